/*
 * Connects the views of PollDetailActivity's layout, such as the question, due date, options, vote
 * button and notification link, to the activity's fields and handlers. The parent binding has
 * already set up the shared detail views. Several handlers here go on views the parent already
 * stores as fields, such as totalViewers, authorPicture, groupInfoContainer, submitAddComment and
 * tagWithContainer, so one view can be both a parent field and a poll click target. Each listened
 * view and watcher is kept so unbind can detach it, and unbind then passes to the parent unbind.
 * It must run once, after the constructor.
 */
package co.norrilin.android.ui.poll;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import co.norrilin.android.ui.widget.PollOptionGroup;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that PollDetailActivity's annotations name.
 */
public class PollDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * The activity being bound. It is nulled on unbind, and that null is what makes a repeated
   * unbind throw.
   */
  private PollDetailActivity target;

  /**
   * Each viewXxx0 field keeps the view that one handler's listener sits on, so unbind can remove
   * that listener directly.
   */
  private View viewOnSendNotificationClick0;

  private View viewOnVoteButtonClick0;

  private View viewOnTotalViewersClick0;

  private View viewAuthorPictureClick0;

  private View viewCloseReplyInfoBox0;

  private View viewCommentButtonClick0;

  private View viewCommentCharacterCounterClick0;

  private View viewCommentInputTextChanged0;

  /**
   * The watcher is kept because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher viewCommentInputTextChanged0TextWatcher;

  private View viewCommentInputAfterTextChanged0;

  private TextWatcher viewCommentInputAfterTextChanged0TextWatcher;

  private View viewGroupClick0;

  private View viewSubmitCommentClick0;

  private View viewTagWithContainerClick0;

  private View viewShareLink0;

  public PollDetailActivity_ViewBinding(final PollDetailActivity target, View source) {
    // The parent binding runs before any line here. Every shared field on the activity is already
    // set when the poll views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // Every required lookup throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.imgRibbonHeader = Utils.findRequiredViewAsType(source, R.id.img_header_ribbon, "field 'imgRibbonHeader'", ImageView.class);
    target.imgRibbonFooter = Utils.findRequiredViewAsType(source, R.id.img_footer_ribbon, "field 'imgRibbonFooter'", ImageView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tvSurveyTitle, "field 'mQuestion'", TextView.class);
    target.mDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'mDueDate'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mNote'", TextView.class);
    target.mNoteSeparator = Utils.findRequiredView(source, R.id.note_separator, "field 'mNoteSeparator'");
    // The options group, the radio group and a single radio button are all required, so the layout
    // must contain each of them even if only one is shown at a time.
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.pollOptions, "field 'mOptions'", PollOptionGroup.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_options, "field 'mRadioGroup'", RadioGroup.class);
    target.radioOption = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioOption'", RadioButton.class);
    target.mTotalVotersView = Utils.findRequiredViewAsType(source, R.id.tv_total_voters, "field 'mTotalVotersView'", TextView.class);
    target.mSendNotification = Utils.findRequiredViewAsType(source, R.id.tv_send_notification, "field 'mSendNotification'", TextView.class);
    // poll_btn_vote is kept both as mVoteButton and, below, as the onVoteButtonClick target.
    target.mVoteButton = Utils.findRequiredViewAsType(source, R.id.poll_btn_vote, "field 'mVoteButton'", Button.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentButton'", LinearLayout.class);
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.textViewRepost, "field 'textViewRepost'", TextView.class);
    // share_btn is kept as shareButton here and later gets the shareLink listener.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareButton'", LinearLayout.class);
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.btn_submit_comment, "field 'submitComment'", Button.class);
    target.ivClockPoll = Utils.findRequiredViewAsType(source, R.id.clockPoll, "field 'ivClockPoll'", ImageView.class);
    target.totalVotersFrame = Utils.findRequiredViewAsType(source, R.id.total_viewer_frame_poll, "field 'totalVotersFrame'", ViewGroup.class);
    // Clicks use DebouncingOnClickListener, which ignores a click that arrives before the main
    // thread runs the re-enable posted after the previous debounced click. This applies across all
    // such listeners, so a fast double tap on send notification calls the handler once.
    view = Utils.findRequiredView(source, R.id.tv_send_notification, "method 'onSendNotificationClick'");
    viewOnSendNotificationClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_btn_vote, "method 'onVoteButtonClick'");
    viewOnVoteButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteButtonClick();
      }
    });
    // totalViewers is the view the parent binding stores as mTotalViewers. The poll screen adds a
    // click on it, while the field itself is left as the parent set it.
    view = Utils.findRequiredView(source, R.id.totalViewers, "method 'onTotalViewersClick'");
    viewOnTotalViewersClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalViewersClick();
      }
    });
    // authorPicture is the parent's mAuthorPicture, so the author image gets its click handler
    // here and its field from the parent.
    view = Utils.findRequiredView(source, R.id.authorPicture, "method 'authorPictureClick'");
    viewAuthorPictureClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.comment_btn, "method 'commentButtonClick'");
    viewCommentButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentButtonClick();
      }
    });
    // commentCharacterCounterContainer is the parent's mCommentCharacterCounterContainer. Only the
    // click is added here.
    view = Utils.findRequiredView(source, R.id.commentCharacterCounterContainer, "method 'commentCharacterCounterClick'");
    viewCommentCharacterCounterClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentCharacterCounterClick();
      }
    });
    // commentInput, which the parent stores as a MentionEditText, is cast to TextView to take two
    // watchers. Android calls all watchers' onTextChanged before any afterTextChanged, so for each
    // edit commentInputTextChanged runs before commentInputAfterTextChanged.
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
    // groupInfoContainer is the parent's field of the same name, so the group row that the parent
    // fills also opens groupClick.
    view = Utils.findRequiredView(source, R.id.groupInfoContainer, "method 'groupClick'");
    viewGroupClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    // submitAddComment is the view the parent stores as mSubmitComment. The poll screen adds its
    // submit handler.
    view = Utils.findRequiredView(source, R.id.submitAddComment, "method 'submitCommentClick'");
    viewSubmitCommentClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCommentClick();
      }
    });
    // tagWithContainer is the parent's mTagWithContainer, which becomes clickable here.
    view = Utils.findRequiredView(source, R.id.tagWithContainer, "method 'tagWithContainerClick'");
    viewTagWithContainerClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagWithContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'shareLink'");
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
    PollDetailActivity target = this.target;
    // The target is nulled before anything else is cleared, so a second unbind throws here instead
    // of calling into listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding set are nulled here. The shared ones are left to the parent
    // unbind at the end.
    target.imgRibbonHeader = null;
    target.imgRibbonFooter = null;
    target.mQuestion = null;
    target.mDueDate = null;
    target.mNote = null;
    target.mNoteSeparator = null;
    target.mOptions = null;
    target.mRadioGroup = null;
    target.radioOption = null;
    target.mTotalVotersView = null;
    target.mSendNotification = null;
    target.mVoteButton = null;
    target.commentButton = null;
    target.textViewRepost = null;
    target.shareButton = null;
    target.submitComment = null;
    target.ivClockPoll = null;
    target.totalVotersFrame = null;

    // Each listener captures the final target. Detaching them stops a view that outlives the
    // activity from keeping it reachable or calling into it.
    viewOnSendNotificationClick0.setOnClickListener(null);
    viewOnSendNotificationClick0 = null;
    viewOnVoteButtonClick0.setOnClickListener(null);
    viewOnVoteButtonClick0 = null;
    viewOnTotalViewersClick0.setOnClickListener(null);
    viewOnTotalViewersClick0 = null;
    viewAuthorPictureClick0.setOnClickListener(null);
    viewAuthorPictureClick0 = null;
    viewCloseReplyInfoBox0.setOnClickListener(null);
    viewCloseReplyInfoBox0 = null;
    viewCommentButtonClick0.setOnClickListener(null);
    viewCommentButtonClick0 = null;
    viewCommentCharacterCounterClick0.setOnClickListener(null);
    viewCommentCharacterCounterClick0 = null;
    ((TextView) viewCommentInputTextChanged0).removeTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    // The watcher is nulled only after it has been used for removal, since a different instance
    // would not match the one attached.
    viewCommentInputTextChanged0TextWatcher = null;
    viewCommentInputTextChanged0 = null;
    ((TextView) viewCommentInputAfterTextChanged0).removeTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    viewCommentInputAfterTextChanged0TextWatcher = null;
    viewCommentInputAfterTextChanged0 = null;
    viewGroupClick0.setOnClickListener(null);
    viewGroupClick0 = null;
    viewSubmitCommentClick0.setOnClickListener(null);
    viewSubmitCommentClick0 = null;
    viewTagWithContainerClick0.setOnClickListener(null);
    viewTagWithContainerClick0 = null;
    viewShareLink0.setOnClickListener(null);
    viewShareLink0 = null;

    // The parent unbind goes last, reversing the constructor order, so the shared fields are
    // cleared after this class's own.
    super.unbind();
  }
}
