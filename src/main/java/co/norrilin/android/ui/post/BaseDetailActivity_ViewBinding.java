/*
 * Connects the views common to the detail screens to BaseDetailActivity's fields and three
 * handlers. These include the author header, the comment list and input, edit-comment controls,
 * mention suggestions, the post-as-admin switch, the badge, the scroll containers and the recycler
 * view. The BaseActivity binding runs first. Subclass bindings then call this constructor before
 * adding their own views, and many of them put listeners on views stored here. Unbind nulls these
 * fields, detaches the three listeners and passes to the BaseActivity unbind. It works once.
 */
package co.norrilin.android.ui.post;

import co.norrilin.android.ui.BaseActivity_ViewBinding;
import android.view.View;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import co.norrilin.android.ui.widget.MentionEditText;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that BaseDetailActivity's annotations name.
 */
public class BaseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is nulled on unbind so a second call is caught.
   */
  private BaseDetailActivity target;

  /**
   * These three views keep the listeners added here so unbind can clear them.
   */
  private View viewCancelEdit0;

  private View viewLoadMoreComments0;

  private View viewSubmitEditComment0;

  public BaseDetailActivity_ViewBinding(final BaseDetailActivity target, View source) {
    // The BaseActivity binding runs before these lookups, so its fields are set first.
    super(target, source);

    this.target = target;

    View view;
    // Every required lookup throws if the id is missing from the subclass's layout or the view has
    // the wrong type. Each detail layout must therefore contain all the ids below.
    target.replyInfoBoxContainer = Utils.findRequiredView(source, R.id.replyInfoBoxContainer, "field 'replyInfoBoxContainer'");
    target.mReplyInfoNameTextView = Utils.findRequiredViewAsType(source, R.id.replyInfoNameTextView, "field 'mReplyInfoNameTextView'", TextView.class);
    target.mContent = Utils.findRequiredView(source, R.id.cardContent, "field 'mContent'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.cardLoading, "field 'mLoading'", ProgressBar.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mTotalComments = Utils.findRequiredViewAsType(source, R.id.totalComments, "field 'mTotalComments'", TextView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mComments'", LinearLayout.class);
    // commentInput is bound as a MentionEditText. The feeling and poll bindings later cast the
    // same view to TextView to attach their text watchers.
    target.mCommentInput = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'mCommentInput'", MentionEditText.class);
    // totalViewers is only a field here. The poll binding adds a click to this same view.
    target.mTotalViewers = Utils.findRequiredViewAsType(source, R.id.totalViewers, "field 'mTotalViewers'", TextView.class);
    target.mTotalBar = Utils.findRequiredView(source, R.id.totalBar, "field 'mTotalBar'");
    target.groupInfoContainer = Utils.findRequiredView(source, R.id.groupInfoContainer, "field 'groupInfoContainer'");
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    // submitAddComment is stored as mSubmitComment without a listener. Each subclass binding adds
    // submitCommentClick to it.
    target.mSubmitComment = Utils.findRequiredViewAsType(source, R.id.submitAddComment, "field 'mSubmitComment'", Button.class);
    target.mAddCommentFrame = Utils.findRequiredView(source, R.id.addCommentLayout, "field 'mAddCommentFrame'");
    target.mEditCommentFrame = Utils.findRequiredView(source, R.id.editCommentLayout, "field 'mEditCommentFrame'");
    // cancelEditTextView is stored here and also gets the cancelEdit click below.
    target.mCancelEditTextView = Utils.findRequiredView(source, R.id.cancelEditTextView, "field 'mCancelEditTextView'");
    target.mDoneEditTextView = Utils.findRequiredViewAsType(source, R.id.doneEditTextView, "field 'mDoneEditTextView'", TextView.class);
    target.mEditCommentInput = Utils.findRequiredViewAsType(source, R.id.editCommentInput, "field 'mEditCommentInput'", MentionEditText.class);
    target.mSuggestionListView = Utils.findRequiredViewAsType(source, R.id.mentionSuggestion, "field 'mSuggestionListView'", ListView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mPostAsAdminContainer = Utils.findRequiredView(source, R.id.postAsAdminContainer, "field 'mPostAsAdminContainer'");
    target.mPostAsAdminSwitch = Utils.findRequiredViewAsType(source, R.id.postAsAdminSwitch, "field 'mPostAsAdminSwitch'", Switch.class);
    target.mCommentCharacterCounterContainer = Utils.findRequiredViewAsType(source, R.id.commentCharacterCounterContainer, "field 'mCommentCharacterCounterContainer'", FrameLayout.class);
    target.mCommentCharacterCounterBackground = Utils.findRequiredViewAsType(source, R.id.commentCharacterCounterBackground, "field 'mCommentCharacterCounterBackground'", ImageView.class);
    target.mCommentCharacterCounter = Utils.findRequiredViewAsType(source, R.id.commentCharacterCounter, "field 'mCommentCharacterCounter'", TextFont.class);
    target.mPostAsAdminTextView = Utils.findRequiredViewAsType(source, R.id.postAsAdminTextView, "field 'mPostAsAdminTextView'", TextView.class);
    target.mAuthorPicture = Utils.findRequiredViewAsType(source, R.id.authorPicture, "field 'mAuthorPicture'", ImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'mAuthorName'", TextView.class);
    target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.jobTitle, "field 'mJobTitle'", TextView.class);
    target.mCreatedAt = Utils.findRequiredViewAsType(source, R.id.createdAt, "field 'mCreatedAt'", TextView.class);
    // commentsInfo is both a field and the loadMoreComments click target, so the text that
    // describes the comments also loads more of them.
    target.commentsInfo = Utils.findRequiredViewAsType(source, R.id.commentsInfo, "field 'commentsInfo'", TextView.class);
    target.moreComments = Utils.findRequiredView(source, R.id.moreComments, "field 'moreComments'");
    target.mCommentsLoading = Utils.findRequiredView(source, R.id.commentsFrame, "field 'mCommentsLoading'");
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.labelContainer, "field 'mLabelContainer'", LinearLayout.class);
    target.badgeTitle = Utils.findRequiredViewAsType(source, R.id.badgeTitle, "field 'badgeTitle'", AppCompatTextView.class);
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badgeIcon, "field 'badgeIcon'", AppCompatImageView.class);
    target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.badgeLayout, "field 'badgeLayout'", LinearLayout.class);
    target.mActionMoreDialog = Utils.findRequiredView(source, R.id.actionMoreDialog, "field 'mActionMoreDialog'");
    target.mTagWithContainer = Utils.findRequiredView(source, R.id.tagWithContainer, "field 'mTagWithContainer'");
    target.mTagWith = Utils.findRequiredViewAsType(source, R.id.tagWith, "field 'mTagWith'", TextView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
    target.editedView = Utils.findRequiredView(source, R.id.editedView, "field 'editedView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // DebouncingOnClickListener ignores a click that arrives before the main thread runs the
    // re-enable posted after the previous debounced click. That check is shared with the subclass
    // listeners too.
    view = Utils.findRequiredView(source, R.id.cancelEditTextView, "method 'cancelEdit'");
    viewCancelEdit0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentsInfo, "method 'loadMoreComments'");
    viewLoadMoreComments0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadMoreComments();
      }
    });
    // submitEditComment has no field on the activity. The view is reached only through this
    // listener.
    view = Utils.findRequiredView(source, R.id.submitEditComment, "method 'submitEditComment'");
    viewSubmitEditComment0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEditComment();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDetailActivity target = this.target;
    // The local copy lets the method keep clearing the activity after the field is nulled. The
    // check makes a repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the shared views. This runs after a
    // subclass has already cleared its own fields, because subclasses call this method last.
    target.replyInfoBoxContainer = null;
    target.mReplyInfoNameTextView = null;
    target.mContent = null;
    target.mLoading = null;
    target.mRootLayout = null;
    target.mTotalComments = null;
    target.mComments = null;
    target.mCommentInput = null;
    target.mTotalViewers = null;
    target.mTotalBar = null;
    target.groupInfoContainer = null;
    target.groupName = null;
    target.mSubmitComment = null;
    target.mAddCommentFrame = null;
    target.mEditCommentFrame = null;
    target.mCancelEditTextView = null;
    target.mDoneEditTextView = null;
    target.mEditCommentInput = null;
    target.mSuggestionListView = null;
    target.mScrollView = null;
    target.mPostAsAdminContainer = null;
    target.mPostAsAdminSwitch = null;
    target.mCommentCharacterCounterContainer = null;
    target.mCommentCharacterCounterBackground = null;
    target.mCommentCharacterCounter = null;
    target.mPostAsAdminTextView = null;
    target.mAuthorPicture = null;
    target.mAuthorName = null;
    target.mJobTitle = null;
    target.mCreatedAt = null;
    target.commentsInfo = null;
    target.moreComments = null;
    target.mCommentsLoading = null;
    target.nestedScroll = null;
    target.mLabelContainer = null;
    target.badgeTitle = null;
    target.badgeIcon = null;
    target.badgeLayout = null;
    target.mActionMoreDialog = null;
    target.mTagWithContainer = null;
    target.mTagWith = null;
    target.dot = null;
    target.editedView = null;
    target.recyclerView = null;

    // Each listener captures the final target. Clearing them stops a view that outlives the
    // activity from calling into it or keeping it reachable.
    viewCancelEdit0.setOnClickListener(null);
    viewCancelEdit0 = null;
    viewLoadMoreComments0.setOnClickListener(null);
    viewLoadMoreComments0 = null;
    viewSubmitEditComment0.setOnClickListener(null);
    viewSubmitEditComment0 = null;

    // The BaseActivity unbind runs last, matching the order in which the constructors ran.
    super.unbind();
  }
}
