/*
 * Connects MyProfileFragment to its layout. The constructor looks up seventeen views into the
 * fragment's fields, then attaches five click listeners that call four distinct handlers. Each
 * listener view is kept in a field so unbind can detach it. unbind clears the target first, so a
 * second call throws, then nulls the fragment's fields and removes the listeners. There is no
 * superclass binding to chain to.
 */
package co.norrilin.android.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds MyProfileFragment's views and its four click handlers (edit profile, chat, period filter,
 * pictures); unbind undoes exactly what the constructor set up.
 */
public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to reject a second call.
   */
  private MyProfileFragment target;

  /**
   * Each of these holds a view whose id its name echoes; each is set in the constructor, then
   * detached and cleared in unbind.
   */
  private View view_frag_prof_editProfileTF;
  private View view_frag_prof_chatTF;
  private View view_frag_prof_editRangeTF;
  private View view_frag_prof_profilePicIV;
  private View view_frag_prof_coverPicIV;

  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // mChatView, mCoverProfile, mEditProfileView and mProfilePicture are also click targets below;
    // in each case the field and the listener share one view.
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.frag_prof_chatTF, "field 'mChatView'", ImageView.class);
    target.mCoverProfile = Utils.findRequiredViewAsType(source, R.id.frag_prof_coverPicIV, "field 'mCoverProfile'", ImageView.class);
    target.mEditProfileView = Utils.findRequiredViewAsType(source, R.id.frag_prof_editProfileTF, "field 'mEditProfileView'", TextView.class);
    // The description string in each lookup names the field in the exception raised when the id is
    // missing from the layout or the view has another class.
    target.mFakeCoverPicture = Utils.findRequiredViewAsType(source, R.id.act_user_profile_co_coverPicIV, "field 'mFakeCoverPicture'", ImageView.class);
    target.mFeelingIcon = Utils.findRequiredViewAsType(source, R.id.frag_prof_statusIconIV, "field 'mFeelingIcon'", RoundedImageView.class);
    target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.frag_prof_jobTV, "field 'mJobTitle'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.ac_user_profile_loadingPB, "field 'mLoading'", ProgressBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.frag_prof_nameTV, "field 'mName'", TextView.class);
    // mOtherView is bound as a plain View without a type check, unlike the other fields, which are
    // cast to the class given.
    target.mOtherView = Utils.findRequiredView(source, R.id.frag_prof_other_ll, "field 'mOtherView'");
    target.mProfilePicture = Utils.findRequiredViewAsType(source, R.id.frag_prof_profilePicIV, "field 'mProfilePicture'", ImageView.class);
    target.mRecognitionGiven = Utils.findRequiredViewAsType(source, R.id.frag_prof_recognition_givenTF, "field 'mRecognitionGiven'", TextView.class);
    target.mRecognitionReceived = Utils.findRequiredViewAsType(source, R.id.frag_prof_recognition_receivedTF, "field 'mRecognitionReceived'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.frag_prof_tab_tl, "field 'mTabs'", TabLayout.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.frag_prof_emailTF, "field 'mUserEmail'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.frag_prof_phoneTF, "field 'mUserPhone'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_prof_vp_vp, "field 'mViewPager'", ViewPager.class);
    target.textViewPeriod = Utils.findRequiredViewAsType(source, R.id.text_view_select_month, "field 'textViewPeriod'", TextView.class);
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread has
    // handled the current one, so a quick double tap runs editProfile once.
    view = Utils.findRequiredView(source, R.id.frag_prof_editProfileTF, "method 'editProfile'");
    view_frag_prof_editProfileTF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_prof_chatTF, "method 'chatClick'");
    view_frag_prof_chatTF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_prof_editRangeTF, "method 'editFilter'");
    view_frag_prof_editRangeTF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editFilter();
      }
    });
    // The profile picture and the cover picture both call profilePictureClick. The view passed in
    // is the only thing that differs between the two calls.
    view = Utils.findRequiredView(source, R.id.frag_prof_profilePicIV, "method 'profilePictureClick'");
    view_frag_prof_profilePicIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profilePictureClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_prof_coverPicIV, "method 'profilePictureClick'");
    view_frag_prof_coverPicIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profilePictureClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // Clearing this.target before anything else means a repeated unbind fails with this message
    // instead of calling setOnClickListener on fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views; fragment code that reads them after unbind
    // gets null.
    target.mChatView = null;
    target.mCoverProfile = null;
    target.mEditProfileView = null;
    target.mFakeCoverPicture = null;
    target.mFeelingIcon = null;
    target.mJobTitle = null;
    target.mLoading = null;
    target.mName = null;
    target.mOtherView = null;
    target.mProfilePicture = null;
    target.mRecognitionGiven = null;
    target.mRecognitionReceived = null;
    target.mTabs = null;
    target.mUserEmail = null;
    target.mUserPhone = null;
    target.mViewPager = null;
    target.textViewPeriod = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment through the anonymous listeners.
    view_frag_prof_editProfileTF.setOnClickListener(null);
    view_frag_prof_editProfileTF = null;
    view_frag_prof_chatTF.setOnClickListener(null);
    view_frag_prof_chatTF = null;
    view_frag_prof_editRangeTF.setOnClickListener(null);
    view_frag_prof_editRangeTF = null;
    view_frag_prof_profilePicIV.setOnClickListener(null);
    view_frag_prof_profilePicIV = null;
    view_frag_prof_coverPicIV.setOnClickListener(null);
    view_frag_prof_coverPicIV = null;
  }
}
