/*
 * Connects RecognitionGroupDetailActivity's view fields and handlers to the layout. After the
 * superclass binds its own part, each id is looked up in source and stored in the activity field
 * of the same name. Click and text listeners are set to call the activity's methods. Views with
 * listeners are kept here so unbind can detach them. unbind nulls the activity's fields, removes
 * the listeners and then lets the superclass clear its own bindings. It may run once; a repeated
 * call throws.
 */
package co.norrilin.android.ui.appreciation;

import co.norrilin.android.ui.post.LoveableDetailActivity_ViewBinding;
import android.view.View;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.culture.reconnect.R;
import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds the views and handlers that RecognitionGroupDetailActivity's annotations name.
 */
public class RecognitionGroupDetailActivity_ViewBinding extends LoveableDetailActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private RecognitionGroupDetailActivity target;

  /**
   * Each view that carries a listener is kept so unbind can detach that listener and let go of the
   * view.
   */
  private View viewAuthorPictureClick0;

  private View viewCloseReplyInfoBox0;

  private View viewCommentButtonClick0;

  private View viewCommentCharacterCounterClick0;

  private View viewCommentInputAfterTextChanged0;

  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener.
   */
  private TextWatcher viewCommentInputAfterTextChanged0TextWatcher;

  private View viewCommentInputTextChanged0;

  private TextWatcher viewCommentInputTextChanged0TextWatcher;

  private View viewGroupClick0;

  private View viewLoveButtonClick0;

  private View viewOnTotalLikesClick0;

  private View viewOnTotalViewersClick0;

  private View viewPictureClick0;

  private View viewShareLink0;

  private View viewSubmitCommentClick0;

  public RecognitionGroupDetailActivity_ViewBinding(final RecognitionGroupDetailActivity target, View source) {
    // Superclass bindings come first here, and unbind undoes them last.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if iv_value_icon is missing from source or is not an ImageView;
    // every required lookup here behaves the same way.
    target.ivValueIcon = Utils.findRequiredViewAsType(source, R.id.iv_value_icon, "field 'ivValueIcon'", ImageView.class);
    target.tvValueName = Utils.findRequiredViewAsType(source, R.id.tv_value_name, "field 'tvValueName'", TextView.class);
    target.tvTargetNames = Utils.findRequiredViewAsType(source, R.id.tv_target_names, "field 'tvTargetNames'", TextView.class);
    target.ivTargetProfilePicture = Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture, "field 'ivTargetProfilePicture'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llContainerSpecificContribution = Utils.findRequiredViewAsType(source, R.id.ll_container_specific_contribution, "field 'llContainerSpecificContribution'", LinearLayout.class);
    target.ivRecognition = Utils.findRequiredViewAsType(source, R.id.iv_recognition, "field 'ivRecognition'", ImageView.class);
    // The layout must give this id to a RelativeLayout or a subclass.
    target.clImageRecognitionContainer = Utils.findRequiredViewAsType(source, R.id.clImageRecognitionContainer, "field 'clImageRecognitionContainer'", RelativeLayout.class);
    target.ivRefreshImageRecognition = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image_recognition, "field 'ivRefreshImageRecognition'", ImageView.class);
    target.pbImageRecognition = Utils.findRequiredViewAsType(source, R.id.pb_image_recognition, "field 'pbImageRecognition'", ProgressBar.class);
    target.flSkills = Utils.findRequiredViewAsType(source, R.id.fl_skills, "field 'flSkills'", FlowLayout.class);
    target.llContainerSkills = Utils.findRequiredViewAsType(source, R.id.ll_container_skills, "field 'llContainerSkills'", LinearLayout.class);
    target.tvKeyBehaviour = Utils.findRequiredViewAsType(source, R.id.tv_key_behaviour, "field 'tvKeyBehaviour'", TextView.class);
    // The ll_share row is the shareButton field and, further down, the shareLink click target.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'shareButton'", LinearLayout.class);
    // loveButton is looked up again below for loveButtonClick; both lookups give the same view.
    target.loveButton = Utils.findRequiredViewAsType(source, R.id.loveButton, "field 'loveButton'", NewLoveButton.class);
    // submit_comment, the field, and submitAddComment, the submitCommentClick target, are separate
    // ids.
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'submitComment'", Button.class);
    // Reused for each view that gets a listener; the kept fields are what survive the constructor.
    view = Utils.findRequiredView(source, R.id.authorPicture, "method 'authorPictureClick'");
    viewAuthorPictureClick0 = view;
    // After one click, clicks on any debounced view are ignored until the main thread's next
    // message runs, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, so the listener keeps the activity
        // reachable until unbind detaches it.
        target.authorPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeReplyInfoBox, "method 'closeReplyInfoBox'");
    viewCloseReplyInfoBox0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReplyInfoBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentButton, "method 'commentButtonClick'");
    viewCommentButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentCharacterCounterContainer, "method 'commentCharacterCounterClick'");
    viewCommentCharacterCounterClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentCharacterCounterClick();
      }
    });
    // commentInput gets two watchers; this one forwards the Editable after each change.
    view = Utils.findRequiredView(source, R.id.commentInput, "method 'commentInputAfterTextChanged'");
    viewCommentInputAfterTextChanged0 = view;
    viewCommentInputAfterTextChanged0TextWatcher = new TextWatcher() {
      // The TextWatcher callbacks not used here are left empty.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.commentInputAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    // This one forwards the text from onTextChanged, which runs before afterTextChanged for the
    // same edit.
    view = Utils.findRequiredView(source, R.id.commentInput, "method 'commentInputTextChanged'");
    viewCommentInputTextChanged0 = view;
    viewCommentInputTextChanged0TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.commentInputTextChanged(p0);
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    // Only the group info container calls groupClick in this binding.
    view = Utils.findRequiredView(source, R.id.groupInfoContainer, "method 'groupClick'");
    viewGroupClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loveButton, "method 'loveButtonClick'");
    viewLoveButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveButtonClick();
      }
    });
    // Likes and viewers each take taps on a single view, their count.
    view = Utils.findRequiredView(source, R.id.totalLikes, "method 'onTotalLikesClick'");
    viewOnTotalLikesClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalLikesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.totalViewers, "method 'onTotalViewersClick'");
    viewOnTotalViewersClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalViewersClick();
      }
    });
    // The same view as the ivRecognition field.
    view = Utils.findRequiredView(source, R.id.iv_recognition, "method 'pictureClick'");
    viewPictureClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'shareLink'");
    viewShareLink0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitAddComment, "method 'submitCommentClick'");
    viewSubmitCommentClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecognitionGroupDetailActivity target = this.target;
    // Reached on a second unbind, since the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so it keeps no references to these views.
    target.ivValueIcon = null;
    target.tvValueName = null;
    target.tvTargetNames = null;
    target.ivTargetProfilePicture = null;
    target.tvComment = null;
    target.llContainerSpecificContribution = null;
    target.ivRecognition = null;
    target.clImageRecognitionContainer = null;
    target.ivRefreshImageRecognition = null;
    target.pbImageRecognition = null;
    target.flSkills = null;
    target.llContainerSkills = null;
    target.tvKeyBehaviour = null;
    target.shareButton = null;
    target.loveButton = null;
    target.submitComment = null;

    // Each listener is detached and its field cleared; the listeners capture the activity, so this
    // releases it from the views.
    viewAuthorPictureClick0.setOnClickListener(null);
    viewAuthorPictureClick0 = null;
    viewCloseReplyInfoBox0.setOnClickListener(null);
    viewCloseReplyInfoBox0 = null;
    viewCommentButtonClick0.setOnClickListener(null);
    viewCommentButtonClick0 = null;
    viewCommentCharacterCounterClick0.setOnClickListener(null);
    viewCommentCharacterCounterClick0 = null;
    ((TextView) viewCommentInputAfterTextChanged0).removeTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    // The watcher is removed from the input before its field is nulled, since removal needs the
    // instance.
    viewCommentInputAfterTextChanged0TextWatcher = null;
    viewCommentInputAfterTextChanged0 = null;
    ((TextView) viewCommentInputTextChanged0).removeTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    viewCommentInputTextChanged0TextWatcher = null;
    viewCommentInputTextChanged0 = null;
    viewGroupClick0.setOnClickListener(null);
    viewGroupClick0 = null;
    viewLoveButtonClick0.setOnClickListener(null);
    viewLoveButtonClick0 = null;
    viewOnTotalLikesClick0.setOnClickListener(null);
    viewOnTotalLikesClick0 = null;
    viewOnTotalViewersClick0.setOnClickListener(null);
    viewOnTotalViewersClick0 = null;
    viewPictureClick0.setOnClickListener(null);
    viewPictureClick0 = null;
    viewShareLink0.setOnClickListener(null);
    viewShareLink0 = null;
    viewSubmitCommentClick0.setOnClickListener(null);
    viewSubmitCommentClick0 = null;

    // The superclass clears its own bindings after these.
    super.unbind();
  }
}
