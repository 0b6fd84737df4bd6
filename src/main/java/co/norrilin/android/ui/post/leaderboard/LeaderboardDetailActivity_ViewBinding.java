/*
 * Connects LeaderboardDetailActivity to its layout. The constructor looks up views in source and
 * stores them in the activity's fields, then attaches listeners that forward clicks and
 * comment-text edits to the activity's methods. unbind undoes all of this. The base binding runs
 * first when binding and last when unbinding, so the base screen's fields are set before these and
 * cleared after them. Each listened-to view, and each text watcher, is kept in a field of its own
 * because unbind must remove exactly the listener it added. One instance serves one bind and
 * unbind cycle, and a second unbind throws.
 */
package co.norrilin.android.ui.post.leaderboard;

import co.norrilin.android.ui.post.BaseDetailActivity_ViewBinding;
import android.view.View;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that LeaderboardDetailActivity's annotations name.
 */
public class LeaderboardDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private LeaderboardDetailActivity target;

  /**
   * Each view given a listener is kept so unbind can detach the listener from the same view it was
   * set on.
   */
  private View viewAuthorPictureClick0;

  private View viewCloseReplyInfoBox0;

  private View viewCommentButtonClick0;

  private View viewCommentCharacterCounterClick0;

  private View viewCommentInputAfterTextChanged0;

  /**
   * The watcher instance is kept because removeTextChangedListener matches by reference. A new
   * watcher built in unbind would leave this one attached.
   */
  private TextWatcher viewCommentInputAfterTextChanged0TextWatcher;

  /**
   * commentInput is looked up a second time for the onTextChanged handler, so one EditText ends up
   * carrying two watchers.
   */
  private View viewCommentInputTextChanged0;

  private TextWatcher viewCommentInputTextChanged0TextWatcher;

  private View viewGroupClick0;

  private View viewShareLink0;

  private View viewOnTotalViewersClick0;

  private View viewSubmitCommentClick0;

  /**
   * super runs first so the base screen's fields are bound before this screen's.
   */
  public LeaderboardDetailActivity_ViewBinding(final LeaderboardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view is not of the requested type.
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", ViewGroup.class);
    target.firstImageView = Utils.findRequiredViewAsType(source, R.id.first_first_frame, "field 'firstImageView'", ImageView.class);
    target.secondImageView = Utils.findRequiredViewAsType(source, R.id.second_first_frame, "field 'secondImageView'", ImageView.class);
    target.thirdImageView = Utils.findRequiredViewAsType(source, R.id.third_first_frame, "field 'thirdImageView'", ImageView.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, R.id.periodTextView, "field 'periodTextView'", TextView.class);
    target.name1stTextView = Utils.findRequiredViewAsType(source, R.id.journalistNameText, "field 'name1stTextView'", TextView.class);
    target.name2ndTextView = Utils.findRequiredViewAsType(source, R.id.journalist2ndNameText, "field 'name2ndTextView'", TextView.class);
    target.name3rdTextView = Utils.findRequiredViewAsType(source, R.id.journalist3rdNameText, "field 'name3rdTextView'", TextView.class);
    target.totalRecognition1stTextView = Utils.findRequiredViewAsType(source, R.id.totalRecognition, "field 'totalRecognition1stTextView'", TextView.class);
    target.totalRecognition2ndTextView = Utils.findRequiredViewAsType(source, R.id.totalRecognition2nd, "field 'totalRecognition2ndTextView'", TextView.class);
    target.totalRecognition3rdTextView = Utils.findRequiredViewAsType(source, R.id.totalRecognition3rd, "field 'totalRecognition3rdTextView'", TextView.class);
    // These two are used as plain View, so no cast is made.
    target.secondFrame = Utils.findRequiredView(source, R.id.second_frame, "field 'secondFrame'");
    target.thirdFrame = Utils.findRequiredView(source, R.id.third_frame, "field 'thirdFrame'");
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.periodType, "field 'typeTextView'", TextView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.commentButton, "field 'commentButton'", LinearLayout.class);
    // The same shareButton view also receives the shareLink click handler further down.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", LinearLayout.class);
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.textViewRepost, "field 'textViewRepost'", TextView.class);
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'submitComment'", Button.class);
    view = Utils.findRequiredView(source, R.id.author_picture_iv, "method 'authorPictureClick'");
    viewAuthorPictureClick0 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the current click
    // has been handled, so a quick double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorPictureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_reply_info_box, "method 'closeReplyInfoBox'");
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
    view = Utils.findRequiredView(source, R.id.comment_character_count_container, "method 'commentCharacterCounterClick'");
    viewCommentCharacterCounterClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentCharacterCounterClick();
      }
    });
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
        // For one edit, Android calls every watcher's onTextChanged before any afterTextChanged,
        // so commentInputTextChanged runs before commentInputAfterTextChanged.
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
    view = Utils.findRequiredView(source, R.id.group_info_container, "method 'groupClick'");
    viewGroupClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'shareLink'");
    viewShareLink0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.total_viewer_container, "method 'onTotalViewersClick'");
    viewOnTotalViewersClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalViewersClick();
      }
    });
    // submitAddComment is a different view from submit_comment, which fills the submitComment
    // field and gets no handler here.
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
    LeaderboardDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to these views.
    target.mContentFrame = null;
    target.firstImageView = null;
    target.secondImageView = null;
    target.thirdImageView = null;
    target.periodTextView = null;
    target.name1stTextView = null;
    target.name2ndTextView = null;
    target.name3rdTextView = null;
    target.totalRecognition1stTextView = null;
    target.totalRecognition2ndTextView = null;
    target.totalRecognition3rdTextView = null;
    target.secondFrame = null;
    target.thirdFrame = null;
    target.typeTextView = null;
    target.commentButton = null;
    target.shareButton = null;
    target.textViewRepost = null;
    target.submitComment = null;

    // Listeners are removed before their view fields are nulled, because each listener refers to
    // the target activity and would keep it reachable from the view.
    viewAuthorPictureClick0.setOnClickListener(null);
    viewAuthorPictureClick0 = null;
    viewCloseReplyInfoBox0.setOnClickListener(null);
    viewCloseReplyInfoBox0 = null;
    viewCommentButtonClick0.setOnClickListener(null);
    viewCommentButtonClick0 = null;
    viewCommentCharacterCounterClick0.setOnClickListener(null);
    viewCommentCharacterCounterClick0 = null;
    ((TextView) viewCommentInputAfterTextChanged0).removeTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    // The watcher field is cleared only after removeTextChangedListener has used this exact
    // instance.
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
    viewSubmitCommentClick0.setOnClickListener(null);
    viewSubmitCommentClick0 = null;

    // The base binding is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
