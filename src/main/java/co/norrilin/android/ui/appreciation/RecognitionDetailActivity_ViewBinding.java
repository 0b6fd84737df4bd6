/*
 * Connects RecognitionDetailActivity's view fields and its click and text handlers to the layout.
 * The constructor lets the superclass bind its own part first. It then looks each id up in source,
 * stores the view in the activity field of the same name and attaches listeners that call the
 * activity's methods. Views that carry a listener are also kept here. unbind uses them to detach
 * those exact listeners after nulling the activity's fields, then hands over to the superclass. A
 * binding can be unbound once; a second call throws.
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
import java.util.List;
import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds the views and handlers that RecognitionDetailActivity's annotations name.
 */
public class RecognitionDetailActivity_ViewBinding extends LoveableDetailActivity_ViewBinding {
  /**
   * Also serves as the flag for unbind: null means the bindings were already cleared.
   */
  private RecognitionDetailActivity target;

  /**
   * Each view that gets a listener is kept so unbind can clear it; a method bound to two ids gets
   * fields ending in 0 and 1.
   */
  private View viewSubmitCommentClick0;

  private View viewCommentCharacterCounterClick0;

  private View viewAuthorPictureClick0;

  private View viewCommentButtonClick0;

  private View viewPictureClick0;

  private View viewCloseReplyInfoBox0;

  private View viewLoveButtonClick0;

  private View viewCommentInputAfterTextChanged0;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher viewCommentInputAfterTextChanged0TextWatcher;

  private View viewCommentInputTextChanged0;

  private TextWatcher viewCommentInputTextChanged0TextWatcher;

  private View viewOnTotalLikesClick0;

  private View viewOnTotalLikesClick1;

  private View viewOnTotalViewersClick0;

  private View viewOnTotalViewersClick1;

  private View viewGroupClick0;

  private View viewGroupClick1;

  private View viewShareLink0;

  public RecognitionDetailActivity_ViewBinding(final RecognitionDetailActivity target, View source) {
    // The superclass binds its own fields and handlers before these.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from source or the
    // view is not of the given class; the quoted text names the field in that message.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tvComment'", TextView.class);
    target.ivRecognition = Utils.findRequiredViewAsType(source, R.id.iv_recognition, "field 'ivRecognition'", ImageView.class);
    target.llContainerSkills = Utils.findRequiredViewAsType(source, R.id.ll_container_skills, "field 'llContainerSkills'", LinearLayout.class);
    target.flSkills = Utils.findRequiredViewAsType(source, R.id.fl_skills, "field 'flSkills'", FlowLayout.class);
    target.ivValueIcon = Utils.findRequiredViewAsType(source, R.id.iv_value, "field 'ivValueIcon'", ImageView.class);
    target.tvValueName = Utils.findRequiredViewAsType(source, R.id.tv_value_name, "field 'tvValueName'", TextView.class);
    target.tvKeyBehaviour = Utils.findRequiredViewAsType(source, R.id.tv_key_behaviour, "field 'tvKeyBehaviour'", TextView.class);
    target.llContainerSpecificContribution = Utils.findRequiredViewAsType(source, R.id.ll_container_specific_contribution, "field 'llContainerSpecificContribution'", LinearLayout.class);
    // Holds the two pictures in id order; listFilteringNull drops nulls, but required lookups
    // throw instead of returning null, so the lists hold 2, 3, 4 and 5 views as their suffixes
    // say.
    target.ivTargetProfilePicture2 = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_2_1, "field 'ivTargetProfilePicture2'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_2_2, "field 'ivTargetProfilePicture2'", ImageView.class));
    target.ivTargetProfilePicture3 = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_3_1, "field 'ivTargetProfilePicture3'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_3_2, "field 'ivTargetProfilePicture3'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_3_3, "field 'ivTargetProfilePicture3'", ImageView.class));
    target.ivTargetProfilePicture4 = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_4_1, "field 'ivTargetProfilePicture4'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_4_2, "field 'ivTargetProfilePicture4'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_4_3, "field 'ivTargetProfilePicture4'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_4_4, "field 'ivTargetProfilePicture4'", ImageView.class));
    target.ivTargetProfilePicture5 = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_5_1, "field 'ivTargetProfilePicture5'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_5_2, "field 'ivTargetProfilePicture5'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_5_3, "field 'ivTargetProfilePicture5'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_5_4, "field 'ivTargetProfilePicture5'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture_5_5, "field 'ivTargetProfilePicture5'", ImageView.class));
    target.ivTargetProfilePicture = Utils.findRequiredViewAsType(source, R.id.iv_target_profile_picture, "field 'ivTargetProfilePicture'", ImageView.class);
    target.tvTargetNames = Utils.findRequiredViewAsType(source, R.id.tv_target_names, "field 'tvTargetNames'", TextView.class);
    // loveButton, iv_recognition and shareButton are looked up again below for click handlers, so
    // each field and its listener sit on the same view.
    target.loveButton = Utils.findRequiredViewAsType(source, R.id.loveButton, "field 'loveButton'", NewLoveButton.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", LinearLayout.class);
    // The layout must give this id to a RelativeLayout or a subclass, or binding fails here.
    target.clImageRecognitionContainer = Utils.findRequiredViewAsType(source, R.id.cl_image_recognition_container, "field 'clImageRecognitionContainer'", RelativeLayout.class);
    target.ivRefreshImageRecognition = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image_recognition, "field 'ivRefreshImageRecognition'", ImageView.class);
    target.pbImageRecognition = Utils.findRequiredViewAsType(source, R.id.pb_image_recognition, "field 'pbImageRecognition'", ProgressBar.class);
    // This submitComment button is a different view from submitAddComment, which gets the
    // submitCommentClick handler below.
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.submitComment, "field 'submitComment'", Button.class);
    // Reused for every view that gets a listener; only the kept fields last beyond the
    // constructor.
    view = Utils.findRequiredView(source, R.id.submitAddComment, "method 'submitCommentClick'");
    viewSubmitCommentClick0 = view;
    // After one click, DebouncingOnClickListener ignores clicks on any debounced view until the
    // main thread's next message runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not the field, so this listener
        // keeps the activity reachable until unbind removes it.
        target.submitCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentCharacterCounter, "method 'commentCharacterCounterClick'");
    viewCommentCharacterCounterClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentCharacterCounterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAuthorPicture, "method 'authorPictureClick'");
    viewAuthorPictureClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorPictureClick();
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
    // The same view as the ivRecognition field; tapping the picture calls pictureClick.
    view = Utils.findRequiredView(source, R.id.iv_recognition, "method 'pictureClick'");
    viewPictureClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureClick();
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
    view = Utils.findRequiredView(source, R.id.loveButton, "method 'loveButtonClick'");
    viewLoveButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveButtonClick();
      }
    });
    // commentInput gets two watchers; this one hands the finished Editable to
    // commentInputAfterTextChanged.
    view = Utils.findRequiredView(source, R.id.commentInput, "method 'commentInputAfterTextChanged'");
    viewCommentInputAfterTextChanged0 = view;
    // TextWatcher needs all three callbacks, so the ones not used stay empty.
    viewCommentInputAfterTextChanged0TextWatcher = new TextWatcher() {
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
    // The second watcher passes the text to commentInputTextChanged from onTextChanged, which runs
    // before afterTextChanged for the same edit.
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
    // The likes icon and the likes count both call onTotalLikesClick, so two views are kept for
    // it.
    view = Utils.findRequiredView(source, R.id.ivTotalLikes, "method 'onTotalLikesClick'");
    viewOnTotalLikesClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalLikesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.totalLikes, "method 'onTotalLikesClick'");
    viewOnTotalLikesClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalLikesClick();
      }
    });
    // The viewers icon and count are paired the same way for onTotalViewersClick.
    view = Utils.findRequiredView(source, R.id.ivTotalViewers, "method 'onTotalViewersClick'");
    viewOnTotalViewersClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalViewersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.totalViewers, "method 'onTotalViewersClick'");
    viewOnTotalViewersClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalViewersClick();
      }
    });
    // The dark overlay and the group info container both lead to groupClick.
    view = Utils.findRequiredView(source, R.id.darkOverlay, "method 'groupClick'");
    viewGroupClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.groupInfoContainer, "method 'groupClick'");
    viewGroupClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    // The share row bound above as shareButton also carries the share handler.
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareLink'");
    viewShareLink0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
  }

  @Override
  public void unbind() {
    RecognitionDetailActivity target = this.target;
    // A repeated unbind ends here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it keeps no references to views of a layout that may be
    // thrown away.
    target.tvComment = null;
    target.ivRecognition = null;
    target.llContainerSkills = null;
    target.flSkills = null;
    target.ivValueIcon = null;
    target.tvValueName = null;
    target.tvKeyBehaviour = null;
    target.llContainerSpecificContribution = null;
    target.ivTargetProfilePicture2 = null;
    target.ivTargetProfilePicture3 = null;
    target.ivTargetProfilePicture4 = null;
    target.ivTargetProfilePicture5 = null;
    target.ivTargetProfilePicture = null;
    target.tvTargetNames = null;
    target.loveButton = null;
    target.shareButton = null;
    target.clImageRecognitionContainer = null;
    target.ivRefreshImageRecognition = null;
    target.pbImageRecognition = null;
    target.submitComment = null;

    // Removing each listener breaks the link from these views to the activity, which the listeners
    // hold through the captured target.
    viewSubmitCommentClick0.setOnClickListener(null);
    viewSubmitCommentClick0 = null;
    viewCommentCharacterCounterClick0.setOnClickListener(null);
    viewCommentCharacterCounterClick0 = null;
    viewAuthorPictureClick0.setOnClickListener(null);
    viewAuthorPictureClick0 = null;
    viewCommentButtonClick0.setOnClickListener(null);
    viewCommentButtonClick0 = null;
    viewPictureClick0.setOnClickListener(null);
    viewPictureClick0 = null;
    viewCloseReplyInfoBox0.setOnClickListener(null);
    viewCloseReplyInfoBox0 = null;
    viewLoveButtonClick0.setOnClickListener(null);
    viewLoveButtonClick0 = null;
    ((TextView) viewCommentInputAfterTextChanged0).removeTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    // Each watcher is removed from the input before its field is nulled, since removal needs the
    // instance.
    viewCommentInputAfterTextChanged0TextWatcher = null;
    viewCommentInputAfterTextChanged0 = null;
    ((TextView) viewCommentInputTextChanged0).removeTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    viewCommentInputTextChanged0TextWatcher = null;
    viewCommentInputTextChanged0 = null;
    viewOnTotalLikesClick0.setOnClickListener(null);
    viewOnTotalLikesClick0 = null;
    viewOnTotalLikesClick1.setOnClickListener(null);
    viewOnTotalLikesClick1 = null;
    viewOnTotalViewersClick0.setOnClickListener(null);
    viewOnTotalViewersClick0 = null;
    viewOnTotalViewersClick1.setOnClickListener(null);
    viewOnTotalViewersClick1 = null;
    viewGroupClick0.setOnClickListener(null);
    viewGroupClick0 = null;
    viewGroupClick1.setOnClickListener(null);
    viewGroupClick1 = null;
    viewShareLink0.setOnClickListener(null);
    viewShareLink0 = null;

    // The superclass clears its own bindings last, the reverse of the constructor, which bound
    // them first.
    super.unbind();
  }
}
