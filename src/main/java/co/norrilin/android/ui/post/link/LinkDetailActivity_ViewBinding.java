/*
 * Connects a link post's detail screen to its layout. The constructor finds each required view
 * under the given root, stores it in the activity's fields, and attaches click listeners and two
 * text watchers that forward to the activity's handler methods. Each view that received a listener
 * is kept in a field here, so unbind can detach exactly those listeners and null every activity
 * field it set. The order of calls is one constructor call, then one unbind; a second unbind
 * throws.
 */
package co.norrilin.android.ui.post.link;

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
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that LinkDetailActivity's annotations name.
 */
public class LinkDetailActivity_ViewBinding extends LoveableDetailActivity_ViewBinding {
  /**
   * The activity whose fields and handlers this binding fills. It is non-null from construction
   * until unbind, and unbind treats null here as a sign it has already run.
   */
  private LinkDetailActivity target;

  /**
   * Each View field from here on holds the single view a listener was attached to, so unbind can
   * remove that listener without searching the layout again.
   */
  private View viewGroupClick0;

  private View viewLinkInfoClick0;

  private View viewLoveButtonClick0;

  private View viewOnTotalViewersClick0;

  private View viewOnTotalLikesClick0;

  private View viewAuthorPictureClick0;

  private View viewCommentButtonClick0;

  /**
   * The comment input is stored twice, once per watcher, so each watcher is removed from the same
   * view it was added to.
   */
  private View viewCommentInputTextChanged0;

  /**
   * Kept because removeTextChangedListener only finds the exact instance that was added; a new
   * watcher would not match it.
   */
  private TextWatcher viewCommentInputTextChanged0TextWatcher;

  private View viewCommentInputAfterTextChanged0;

  private TextWatcher viewCommentInputAfterTextChanged0TextWatcher;

  private View viewCommentCharacterCounterClick0;

  private View viewSubmitCommentClick0;

  private View viewCloseReplyInfoBox0;

  private View viewShareLink0;

  /**
   * Binds immediately, with source as the root to search. A missing id or a view of the wrong
   * class makes the lookup throw IllegalStateException, quoting the field or method named in the
   * description string.
   */
  public LinkDetailActivity_ViewBinding(final LinkDetailActivity target, View source) {
    // The parent binding runs first, so the views it binds exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class. For example, if linkTitle
    // were an ImageView, binding would fail here rather than at the first use of mTitle.
    target.imgRibbonHeader = Utils.findRequiredViewAsType(source, R.id.imgRibbonHeader, "field 'imgRibbonHeader'", ImageView.class);
    target.imgRibbonFooter = Utils.findRequiredViewAsType(source, R.id.imgRibbonFooter, "field 'imgRibbonFooter'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.linkTitle, "field 'mTitle'", TextView.class);
    target.submitComment = Utils.findRequiredViewAsType(source, R.id.submitAddComment, "field 'submitComment'", Button.class);
    target.loveButton = Utils.findRequiredViewAsType(source, R.id.loveButton, "field 'loveButton'", NewLoveButton.class);
    target.mDomain = Utils.findRequiredViewAsType(source, R.id.linkDomain, "field 'mDomain'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.linkDescription, "field 'mDescription'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", ImageView.class);
    target.mLinkImageDivider = Utils.findRequiredView(source, R.id.linkImageDivider, "field 'mLinkImageDivider'");
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", LinearLayout.class);
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.textViewRepost, "field 'textViewRepost'", TextView.class);
    // From here on, each lookup is keyed by the handler method, and its description names that
    // method so a missing view's error points at it.
    view = Utils.findRequiredView(source, R.id.groupInfoContainer, "method 'groupClick'");
    viewGroupClick0 = view;
    // The debouncing listener lets the first click through and drops others until it re-arms after
    // the current main-thread work, so a fast double tap calls groupClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkInfo, "method 'linkInfoClick'");
    viewLinkInfoClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkInfoClick();
      }
    });
    // The love button is looked up again here for its click handler; the same view also backs the
    // loveButton field set above.
    view = Utils.findRequiredView(source, R.id.loveButton, "method 'loveButtonClick'");
    viewLoveButtonClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveButtonClick();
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
    view = Utils.findRequiredView(source, R.id.totalLikes, "method 'onTotalLikesClick'");
    viewOnTotalLikesClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalLikesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.authorPicture, "method 'authorPictureClick'");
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
    // commentInput must be a TextView or one of its subclasses, or the cast when the watcher is
    // added fails with ClassCastException during binding.
    view = Utils.findRequiredView(source, R.id.commentInput, "method 'commentInputTextChanged'");
    viewCommentInputTextChanged0 = view;
    viewCommentInputTextChanged0TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Forwards the whole current text; the start, before and count arguments that locate the
        // change are dropped.
        target.commentInputTextChanged(p0);
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    // This is a second watcher on the same view. The text view calls every watcher's onTextChanged
    // before any afterTextChanged, so on each edit commentInputTextChanged runs before
    // commentInputAfterTextChanged.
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
        // Hands over the Editable itself. If the handler changes the text here, both watchers fire
        // again for that change.
        target.commentInputAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    view = Utils.findRequiredView(source, R.id.commentCharacterCounterContainer, "method 'commentCharacterCounterClick'");
    viewCommentCharacterCounterClick0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentCharacterCounterClick();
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
    view = Utils.findRequiredView(source, R.id.closeReplyInfoBox, "method 'closeReplyInfoBox'");
    viewCloseReplyInfoBox0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReplyInfoBox();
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
  }

  @Override
  public void unbind() {
    LinkDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a failure further down still leaves this binding marked as
    // unbound.
    this.target = null;

    target.imgRibbonHeader = null;
    target.imgRibbonFooter = null;
    target.mTitle = null;
    target.submitComment = null;
    target.loveButton = null;
    target.mDomain = null;
    target.mDescription = null;
    target.mPicture = null;
    target.mLinkImageDivider = null;
    target.shareButton = null;
    target.textViewRepost = null;

    // Each anonymous listener captures target. Dropping it keeps a view that outlives the screen
    // from holding the activity reachable.
    viewGroupClick0.setOnClickListener(null);
    viewGroupClick0 = null;
    viewLinkInfoClick0.setOnClickListener(null);
    viewLinkInfoClick0 = null;
    viewLoveButtonClick0.setOnClickListener(null);
    viewLoveButtonClick0 = null;
    viewOnTotalViewersClick0.setOnClickListener(null);
    viewOnTotalViewersClick0 = null;
    viewOnTotalLikesClick0.setOnClickListener(null);
    viewOnTotalLikesClick0 = null;
    viewAuthorPictureClick0.setOnClickListener(null);
    viewAuthorPictureClick0 = null;
    viewCommentButtonClick0.setOnClickListener(null);
    viewCommentButtonClick0 = null;
    ((TextView) viewCommentInputTextChanged0).removeTextChangedListener(viewCommentInputTextChanged0TextWatcher);
    viewCommentInputTextChanged0TextWatcher = null;
    viewCommentInputTextChanged0 = null;
    ((TextView) viewCommentInputAfterTextChanged0).removeTextChangedListener(viewCommentInputAfterTextChanged0TextWatcher);
    viewCommentInputAfterTextChanged0TextWatcher = null;
    viewCommentInputAfterTextChanged0 = null;
    viewCommentCharacterCounterClick0.setOnClickListener(null);
    viewCommentCharacterCounterClick0 = null;
    viewSubmitCommentClick0.setOnClickListener(null);
    viewSubmitCommentClick0 = null;
    viewCloseReplyInfoBox0.setOnClickListener(null);
    viewCloseReplyInfoBox0 = null;
    viewShareLink0.setOnClickListener(null);
    viewShareLink0 = null;

    // The parent is released last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
