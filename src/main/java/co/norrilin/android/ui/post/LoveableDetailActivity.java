package co.norrilin.android.ui.post;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.MetaMentionDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.viewmodel.BaseCommentViewModel;
import co.norrilin.android.viewmodel.BaseFeedViewModel;
import co.norrilin.android.viewmodel.LabelViewModel;
import co.norrilin.android.viewmodel.MentionViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import java.util.ArrayList;

/**
 * Base of the detail screens of posts that can be loved (photo, link, video, unknown,
 * recognition, group recognition). It keeps the loved state and the love count, the change flags
 * returned to the opener, the group and reply targets, and maps the hooks its screens name in
 * their own words onto the base screen's.
 */
public abstract class LoveableDetailActivity extends BaseDetailActivity {

    /** A count kept while the comment is typed. */
    public static class Counter {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @Nullable
    @BindView(R.id.totalLikes)
    protected TextView mTotalLikes;

    /** Bits of what changed, returned to the opener: 1 comments, 2 loved, 4 pinned, … */
    protected int changes;
    protected int groupId;
    protected String groupSlug;
    /** The id of the last comment loaded, from which older ones are loaded next. */
    protected Integer lastCommentId;
    protected co.norrilin.android.v2.ui.feed.detail.CommentV2Adapter adapter;
    protected final Counter commentCounter = new Counter();
    protected final Counter commentLengthCounter = commentCounter;
    /** Set to reload the comments with the next total count. */
    protected boolean refreshComments;
    protected boolean shouldReloadComments;
    protected boolean shouldResetComments;
    protected boolean firstLoad;
    /** The comment a reply goes under: set when the user picks a comment to reply to. */
    protected int parentCommentId;
    protected int targetCommentId;
    protected int replyCommentId;
    protected boolean deleted;
    protected boolean postDeleted;
    protected boolean postVerified;
    protected boolean verified;
    protected boolean commentsDisabled;
    protected boolean canHide;
    protected boolean isHidden;
    protected boolean canReport;
    private boolean loved;
    private boolean saved;
    private boolean editable;
    private boolean postSettings;
    private boolean fromSavedPostList;

    public boolean isLoved() {
        return loved;
    }

    /** Sets the loved state and shows it on the love button (R.id.loveButton) when there is one. */
    public void setLoved(boolean loved) {
        this.loved = loved;
        updateLoveButton(loved);
    }

    protected void setLovedState(boolean loved) {
        updateLoveButton(loved);
    }

    protected void setLoveButtonState(boolean loved) {
        updateLoveButton(loved);
    }

    /** Shows a loved state on the love button (R.id.loveButton) when there is one. */
    protected void updateLoveButton(boolean loved) {
        View loveButton = findViewById(R.id.loveButton);
        if (loveButton != null) {
            loveButton.setSelected(loved);
        }
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setPostSettings(boolean postSettings) {
        this.postSettings = postSettings;
    }

    public void setFromSavedPostList(boolean fromSavedPostList) {
        this.fromSavedPostList = fromSavedPostList;
        setSourceFromSavedList(fromSavedPostList);
    }

    @Override
    protected void setUpAdapter() {
        super.setUpAdapter();
        adapter = commentAdapter;
    }

    @Override
    protected void updateTotalComments(int totalComments, boolean forceLoadComments) {
        if (refreshComments || shouldReloadComments || shouldResetComments) {
            commentsRefreshPending = true;
            refreshComments = false;
            shouldReloadComments = false;
            shouldResetComments = false;
        }
        super.updateTotalComments(totalComments, forceLoadComments);
    }

    @Override
    public void onToggleReplies(View v, BaseCommentViewModel comment, boolean isReply) {
        super.onToggleReplies(v, comment, isReply);
        parentCommentId = comment.getId();
        targetCommentId = comment.getId();
        replyCommentId = -1;
    }

    @Override
    protected void onCommentUpdated(CommentDataModel updatedComment, int targetPosition, ProgressDialog loadingDialog) {
        super.onCommentUpdated(updatedComment, targetPosition, loadingDialog);
        parentCommentId = 0;
        targetCommentId = 0;
        replyCommentId = 0;
        changes |= 1;
    }

    protected void onCommentSubmitted(CommentDataModel comment, ProgressDialog loadingDialog) {
        onCommentAdded(comment, loadingDialog);
        changes |= 1;
    }

    protected void onReplySubmitted(CommentDataModel reply, int parentId, ProgressDialog loadingDialog) {
        onCommentUpdated(reply, parentId, loadingDialog);
    }

    protected void onCommentsLoaded() {
        handlePendingReply();
    }

    protected void setPreviousCommentsCount(int count) {
        updatePreviousCommentsInfo(count);
    }

    // Totals

    protected void setTotalComments(int totalComments, boolean forceLoadComments) {
        updateTotalComments(totalComments, forceLoadComments);
    }

    protected void bindTotalViews(int totalComments, boolean forceLoadComments) {
        updateTotalComments(totalComments, forceLoadComments);
    }

    protected void bindTotalComments() {
        mComments.setVisibility(View.VISIBLE);
    }

    protected void setTotalViewers(int totalViewers, int postId, BaseFeedViewModel viewModel) {
        updateTotalViewers(totalViewers, postId, viewModel);
    }

    protected void bindTotalShares(int totalViewers, int postId, BaseFeedViewModel viewModel) {
        updateTotalViewers(totalViewers, postId, viewModel);
    }

    /** Shows how many loved the post; the count is hidden at 0. */
    protected void updateTotalLikes(int totalLikes) {
        if (mTotalLikes == null) {
            return;
        }
        if (totalLikes > 0) {
            mTotalLikes.setVisibility(View.VISIBLE);
            mTotalLikes.setText(String.format(stringProvider.getString(totalLikes > 1 ? "TotalLikePluralAndroid" : "TotalLikeAndroid"), totalLikes, totalLikes));
        } else {
            mTotalLikes.setVisibility(View.GONE);
        }
    }

    protected void setTotalLoves(int totalLikes) {
        updateTotalLikes(totalLikes);
    }

    protected void bindTotalLikes(int totalLikes) {
        updateTotalLikes(totalLikes);
    }

    /** Opens the list of the users who viewed ("Viewers") or loved ("Likers") the post. */
    protected void showUserList(int postId, String type) {
        showUsersDialog(postId, type);
    }

    protected void showLabels(ArrayList<LabelViewModel> labels) {
        renderLabels(labels);
    }

    // The options sheet, under the names the screens use.

    protected void setUpPostOptions(int postId, int authorId, boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g,
                                    boolean h, boolean i, boolean j, boolean k, int section, boolean l, boolean m) {
        setActionMoreListener(postId, authorId, a, b, c, d, e, f, g, h, i, j, k, section, l, m);
    }

    protected void setUpPostMenu(int postId, int authorId, boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g,
                                 boolean h, boolean i, boolean j, boolean k, int section, boolean l, boolean m) {
        setActionMoreListener(postId, authorId, a, b, c, d, e, f, g, h, i, j, k, section, l, m);
    }

    protected void setPostOptions(int postId, int authorId, boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g,
                                  boolean h, boolean i, boolean j, boolean k, int section, boolean l, boolean m) {
        setActionMoreListener(postId, authorId, a, b, c, d, e, f, g, h, i, j, k, section, l, m);
    }

    // After a load

    /** Shows the loaded post and checks whether the user may comment as admin. */
    protected void onPostLoaded() {
        showContent();
        loadAdminStatus();
    }

    protected void onRecognitionLoaded() {
        onPostLoaded();
    }

    protected void onDetailLoaded() {
        onPostLoaded();
    }

    protected void setupPostActions() {
        onPostLoaded();
    }

    protected void setupCommentInput() {
        mCommentInput.setEnabled(true);
    }

    /** The comments follow the total count (setTotalComments), so nothing more is needed here. */
    protected void updateCommentViews() {
    }

    protected void refreshCommentSection() {
    }

    protected void showPostNotFound() {
        Toast.makeText(this, stringProvider.getString("PostNotFound"), Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void showPostInaccessible() {
        Toast.makeText(this, stringProvider.getString("PostInaccessible"), Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void onPostNotFound() {
        showPostNotFound();
    }

    protected void showNotFoundError() {
        showPostNotFound();
    }

    protected void onPostUnprocessable() {
        showPostInaccessible();
    }

    protected void showUnprocessableError() {
        showPostInaccessible();
    }

    // For the post composer

    protected ArrayList<UserDataModel> mapTaggedUsers(UserViewModel[] users) {
        return toUserDataModels(users != null ? users : new UserViewModel[0]);
    }

    protected ArrayList<MetaMentionDataModel> mapMentions(ArrayList<MentionViewModel> mentions) {
        return toMetaMentions(mentions != null ? mentions : new ArrayList<>());
    }

    // Hooks the screens name in their own words. Each screen overrides the ones it has; the base
    // screen's actions run them all, so only the screen's own take effect.

    protected void loadRecognition(boolean refresh) {
    }

    protected void loadLink(boolean withComments) {
    }

    protected void refreshData(boolean showProgress) {
    }

    protected void deleteRecognition() {
    }

    protected void deletePhoto() {
    }

    protected void deleteLink() {
    }

    protected void deleteComment(String commentId) {
    }

    protected int getRecognitionId() {
        return -1;
    }

    protected void editPost() {
    }

    protected void openPostComposer() {
    }

    protected void openComposer() {
    }

    protected void shareToFacebook(String message) {
    }

    protected void showShareDialog(int currentUserId) {
    }

    protected void showExternalShareDialog(int currentUserId) {
    }

    protected void onPageSelected(int position) {
    }

    protected void onRetry() {
        refreshPost(true);
    }

    protected void onFilterChanged(String filter) {
    }

    protected void onEmptyState() {
    }

    protected void onCommentUpdated(String message) {
    }

    protected void onCommentsCleared() {
    }

    protected void onCommentRemoved(int count) {
    }

    protected void onRefreshComplete() {
    }

    // The base screen's actions, for the screens that name them otherwise.

    @Override
    protected void refreshPost(boolean refresh) {
        loadRecognition(refresh);
        loadLink(refresh);
        refreshData(refresh);
    }

    @Override
    protected void reloadPost() {
        editPost();
        openPostComposer();
        openComposer();
    }

    @Override
    protected void deletePost() {
        deleteRecognition();
        deletePhoto();
        deleteLink();
    }

    @Override
    protected int getPostId() {
        return getRecognitionId();
    }

    /** The comment options' "report" removes the comment, as on the other detail screens. */
    @Override
    protected void reportComment(String commentId) {
        deleteComment(commentId);
    }

    @Override
    protected void shareContent(int currentUserId) {
        showShareDialog(currentUserId);
        showExternalShareDialog(currentUserId);
    }

    @Override
    protected void submitReport(String reason) {
    }

    @Override
    protected void shareToTwitter() {
    }

    /** The message written for an external share goes to Facebook with the post. */
    @Override
    public void onExternalShare(int type, String message) {
        shareToFacebook(message);
    }
}
