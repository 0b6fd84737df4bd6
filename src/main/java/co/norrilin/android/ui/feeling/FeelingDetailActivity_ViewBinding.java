/*
 * Connects the views of FeelingDetailActivity's layout to the activity's fields and click and text
 * handlers, on top of the shared detail-screen views that the parent binding sets up first. The
 * constructor looks up each view by its id and stores in the activity the ones the activity keeps
 * as fields. Every view that gets a listener is also kept in this class, so unbind can detach that
 * listener later. Unbind clears the activity's fields and listeners and then passes to the parent
 * unbind. It must follow the constructor and works only once.
 */
package co.norrilin.android.ui.feeling;

import co.norrilin.android.ui.post.BaseDetailActivity_ViewBinding;
import android.view.View;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that FeelingDetailActivity's annotations name.
 */
public class FeelingDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * The activity being bound. It is kept so unbind can reach its fields, and it is set to null
   * there, which is how a second unbind is detected.
   */
  private FeelingDetailActivity target;

  /**
   * Each viewXxx0 field holds the view that one handler's listener was put on, so unbind can
   * remove exactly that listener without looking the view up again.
   */
  private View viewAuthorPictureClick0;

  private View viewCloseReplyInfoBox0;

  private View viewCommentButtonClick0;

  private View viewCommentCharacterCounterClick0;

  private View viewCommentInputAfterTextChanged0;

  /**
   * The watcher instance itself is stored because removeTextChangedListener only removes the very
   * object that was added.
   */
  private TextWatcher viewCommentInputAfterTextChanged0TextWatcher;

  private View viewCommentInputTextChanged0;

  private TextWatcher viewCommentInputTextChanged0TextWatcher;

  private View viewGroupClick0;

  private View viewShareLink0;

  private View viewOnTotalViewersClick0;

  private View viewOnTapToShareClick0;

  private View viewSubmitCommentClick0;

  public FeelingDetailActivity_ViewBinding(final FeelingDetailActivity target, View source) {
    // The parent binding runs first and fills the fields shared by all detail screens. The
    // assignments below come after it, so they run on a target whose common views are already set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout or the view is not
    // of the requested type. The quoted text names the field in that error.
    target.feelingName = Utils.findRequiredViewAsType(source, R.id.feelingName, "field 'feelingName'", TextView.class);
    target.sticker = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'sticker'", ImageView.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reasonText, "field 'reasonText'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.view_gradient, "field 'container'");
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.textViewRepost, "field 'textViewRepost'", TextView.class);
    // comment_button is kept here as a field and further down gets the commentButtonClick
    // listener, so one LinearLayout serves both roles.
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", LinearLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", LinearLayout.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'submitComment'", Button.class);
    target.groupInfoContainer = Utils.findRequiredView(source, R.id.group_info_container, "field 'groupInfoContainer'");
    target.mTapToShareFeelingContainer = Utils.findRequiredView(source, R.id.tap_to_share_container, "field 'mTapToShareFeelingContainer'");
    target.mTapToShareFeelingButton = Utils.findRequiredViewAsType(source, R.id.tap_to_share_button, "field 'mTapToShareFeelingButton'", Button.class);
    target.mLockIcon = Utils.findRequiredView(source, R.id.ivLock, "field 'mLockIcon'");
    // Clicks go through DebouncingOnClickListener, which ignores a click that arrives before the
    // main thread has run the re-enable it posts after the previous debounced click. That holds
    // across all such listeners, so a quick double tap calls authorPictureClick once.
    view = Utils.findRequiredView(source, R.id.image_author, "method 'authorPictureClick'");
    viewAuthorPictureClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_reply, "method 'closeReplyInfoBox'");
    viewCloseReplyInfoBox0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReplyInfoBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_button, "method 'commentButtonClick'");
    viewCommentButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_character_counter_container, "method 'commentCharacterCounterClick'");
    viewCommentCharacterCounterClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentCharacterCounterClick();
      }
    });
    // commentInput gets two separate watchers, one for each handler. Android calls every watcher's
    // onTextChanged before any watcher's afterTextChanged. So for each edit,
    // commentInputTextChanged runs before commentInputAfterTextChanged, even though this watcher
    // is added first.
    view = Utils.findRequiredView(source, R.id.commentInput, "method 'commentInputAfterTextChanged'");
    viewCommentInputAfterTextChanged0 = view;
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
    // group_info_container is the same view stored above as groupInfoContainer, so the container
    // that shows the group also opens groupClick.
    view = Utils.findRequiredView(source, R.id.group_info_container, "method 'groupClick'");
    viewGroupClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link, "method 'shareLink'");
    viewShareLink0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.total_viewers_container, "method 'onTotalViewersClick'");
    viewOnTotalViewersClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalViewersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tap_to_share_button, "method 'onTapToShareClick'");
    viewOnTapToShareClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapToShareClick();
      }
    });
    // submitAddComment is the view the parent binding stores as mSubmitComment. Only the click
    // handler is added here.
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
    // The field is copied to a local before it is nulled so the rest of the method can still clear
    // the activity. The null check makes a repeated unbind fail at once instead of calling into
    // listener views that are already null.
    FeelingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets the view tree be collected even if the
    // activity object outlives it.
    target.feelingName = null;
    target.sticker = null;
    target.reasonText = null;
    target.container = null;
    target.textViewRepost = null;
    target.commentButton = null;
    target.shareButton = null;
    target.groupName = null;
    target.submitComment = null;
    target.groupInfoContainer = null;
    target.mTapToShareFeelingContainer = null;
    target.mTapToShareFeelingButton = null;
    target.mLockIcon = null;

    // Each anonymous listener captures the final target. Detaching them keeps a view that stays
    // alive elsewhere from keeping the activity reachable or calling into it after unbind.
    viewAuthorPictureClick0.setOnClickListener(null);
    viewAuthorPictureClick0 = null;
    viewCloseReplyInfoBox0.setOnClickListener(null);
    viewCloseReplyInfoBox0 = null;
    viewCommentButtonClick0.setOnClickListener(null);
    viewCommentButtonClick0 = null;
    viewCommentCharacterCounterClick0.setOnClickListener(null);
    viewCommentCharacterCounterClick0 = null;
    ((TextView) viewCommentInputAfterTextChanged0).removeTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    // The stored watcher is nulled only after it was used for removal. A fresh instance would not
    // match, and the old watcher would stay attached.
    viewCommentInputAfterTextChanged0TextWatcher = null;
    viewCommentInputAfterTextChanged0 = null;
    ((TextView) viewCommentInputTextChanged0).removeTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    viewCommentInputTextChanged0TextWatcher = null;
    viewCommentInputTextChanged0 = null;
    viewGroupClick0.setOnClickListener(null);
    viewGroupClick0 = null;
    viewShareLink0.setOnClickListener(null);
    viewShareLink0 = null;
    viewOnTotalViewersClick0.setOnClickListener(null);
    viewOnTotalViewersClick0 = null;
    viewOnTapToShareClick0.setOnClickListener(null);
    viewOnTapToShareClick0 = null;
    viewSubmitCommentClick0.setOnClickListener(null);
    viewSubmitCommentClick0 = null;

    // The parent unbind runs last, the reverse of the constructor, so the shared fields are
    // cleared after this class's own.
    super.unbind();
  }
}
