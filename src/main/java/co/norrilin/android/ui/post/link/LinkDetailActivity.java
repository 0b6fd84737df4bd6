/*
 * Shows one shared link post: its preview image, title, domain, description with hashtags,
 * mentions and tagged users, labels, counters and comments. From this screen the user can love the
 * post, comment or reply, share it to Facebook, Twitter or an in-app share link, edit it in the
 * composer, and delete it or its comments. onCreate reads the intent extras and prepares the
 * views, then loadLink fetches the post through LinkDetailModelHandler; each success stores
 * linkViewModel and calls populateViews, and most other handlers read that model afterwards.
 * Actions that change the post set bits in refreshFlags and may set linkDeleted; finish() turns
 * these into a result intent for the calling list, or starts the main screen with its parent stack
 * when the screen came from a notification.
 */
package co.norrilin.android.ui.post.link;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.modelhandler.LinkDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.post.BaseDetailActivity;
import co.norrilin.android.ui.post.ExternalShareDialogFragment;
import co.norrilin.android.ui.post.LoveableDetailActivity;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.android.util.AppUtils;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.FacebookUtil;
import co.norrilin.android.util.ImageTransform;
import co.norrilin.android.util.LinkClickMovementMethod;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.ShareUtil;
import co.norrilin.android.util.StringHtmlUtil;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.model.share.Group;
import co.norrilin.android.v2.data.model.share.Organization;
import co.norrilin.android.v2.data.model.share.Post;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.model.share.User;
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity;
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity;
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.viewmodel.LabelViewModel;
import co.norrilin.android.viewmodel.LinkViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.facebook.GraphRequest;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LinkDetailActivity extends LoveableDetailActivity {

    /**
     * Tag passed to AppLogger when deleting the link or a comment fails.
     */
    private static final String logTag = LinkDetailActivity.class.getSimpleName();
    /**
     * Null until the first successful fetchLink. populateViews, the share flows, the menu and the
     * click handlers read it after that.
     */
    private LinkViewModel linkViewModel;
    /**
     * From the "sourceNotification" extra. When true, finish() starts MainActivity with its parent
     * stack instead of returning a result.
     */
    private boolean fromNotification;
    /**
     * List position sent by the caller, default -1. finish() echoes it back so the caller can
     * update that row.
     */
    private int position;
    /**
     * Created in onCreate before any request is made. It performs every post and comment network
     * call here, and it supplies the group id, name and key used by openPostComposer.
     */
    private LinkDetailModelHandler modelHandler;
    /**
     * Post id from the "id" extra, -1 when absent. It is passed to every request and returned by
     * getPostId().
     */
    private int postId;

    /**
     * Ribbon images, which populateViews updates only for links whose isShared() is true.
     */
    @BindView(R.id.imgRibbonHeader)
    ImageView imgRibbonHeader;

    @BindView(R.id.imgRibbonFooter)
    ImageView imgRibbonFooter;

    @BindView(R.id.linkTitle)
    TextView mTitle;

    @BindView(R.id.submitAddComment)
    protected Button submitComment;

    @BindView(R.id.loveButton)
    NewLoveButton loveButton;

    @BindView(R.id.linkDomain)
    TextView mDomain;

    @BindView(R.id.linkDescription)
    TextView mDescription;

    @BindView(R.id.picture)
    ImageView mPicture;

    @BindView(R.id.linkImageDivider)
    View mLinkImageDivider;

    @BindView(R.id.shareButton)
    LinearLayout shareButton;

    @BindView(R.id.textViewRepost)
    protected TextView textViewRepost;

    /**
     * Shared by loadLink, submitCommentClick and deleteComment, each of which overwrites it.
     * showError dismisses whichever dialog was stored last.
     */
    private ProgressDialog progressDialog;
    /**
     * From the "isFromSavedPostList" extra. It is handed to the base class and forwarded to the
     * activity opened from the repost line.
     */
    private boolean fromSavedPostList;
    /**
     * Subscription for the current comment page. onDestroy disposes it and sets it to null, and
     * the loadComments callbacks check for null before touching views.
     */
    private Disposable disposable;
    /**
     * Set on a successful delete or on block. finish() then adds "deleted" to whichever intent it
     * sends.
     */
    private boolean linkDeleted;

    /**
     * Must run after ButterKnife.bind, because it sets the visibility of the bound counter views.
     * Missing extras fall back to -1 or false.
     */
    private void readIntentExtras() {
        postId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
        fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
        setSourceFromSavedList(fromSavedPostList);

        // A zero minimum length hides both the counter container and the counter. Otherwise only
        // the container is shown here.
        if (minCommentLength != 0) {
            mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
            mCommentCharacterCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the bound views. On a restart it restores refreshFlags and the loved state from the
     * "changes" and "loved" keys that onSaveInstanceState writes, so result bits collected before
     * a rotation are not lost. A fresh start takes loved from the intent extra and defaults to
     * false.
     */
    private void setUpViews(Bundle savedInstanceState) {
        mDescription.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor",
                getString(R.string.primary_color))));
        ColorUtil.tintButton(submitComment);
        ((TextView) findViewById(R.id.linkInfo)).setText(stringProvider.getString("OpenLink"));
        // Submit starts disabled and at half opacity, so an empty comment cannot be sent before
        // the text-change callbacks run.
        mSubmitComment.setEnabled(false);

        ViewHelper.setAlpha(mSubmitComment, 0.5f);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState != null) {
            refreshFlags = savedInstanceState.getInt("changes");
            setLoved(savedInstanceState.getBoolean("loved", false));
        } else {
            setLoved(getIntent().getBooleanExtra("loved", false));
        }
    }

    /**
     * Gets a token through FacebookUtil, then posts the message, the link URL and the image URL to
     * "me/feed" with an asynchronous Graph request. The local progressDialog shadows the field, so
     * this dialog does not replace the one other handlers dismiss. On success, markShared(id, 0)
     * is sent; its result is ignored and its errors are only printed.
     */
    @Override
    protected void shareToFacebook(final String message) {
        FacebookUtil.requestAccessToken(this, callbackManager, token -> {
            final ProgressDialog progressDialog = ViewUtils.showProgressDialog(LinkDetailActivity.this, stringProvider.getString("LoadingFacebook"));

            GraphRequest request = GraphRequest.newPostRequest(token, "me/feed", null,
                    response -> {
                        progressDialog.dismiss();
                        if (response.getError() == null) {
                            Toast.makeText(LinkDetailActivity.this, stringProvider.getString("SuccessShareFacebook"),
                                    Toast.LENGTH_SHORT).show();
                            //share feed success
                            modelHandler.markShared(getPostId(), 0).compose(bindToLifecycle())
                                    .subscribe(jsonObject -> {

                                    }, Throwable::printStackTrace);
                        } else {
                            Toast.makeText(LinkDetailActivity.this, stringProvider.getString("FailToShareFacebook"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            // The parameters have to be attached before executeAsync, which sends the request.
            Bundle params = new Bundle();
            params.putString("message", message);
            params.putString("link", linkViewModel.getUrl());
            params.putString("picture", linkViewModel.getImageUrl());
            request.setParameters(params);
            request.executeAsync();

        });
    }

    /**
     * Opens the composer to edit this post, with request code 99. Label ids and the primary label
     * name are filled only when a primary label exists; otherwise an empty list and "" are sent.
     * The description, tagged users and mentions are converted by the base class's
     * toUserDataModels and toMetaMentions.
     */
    @Override
    protected void openPostComposer() {
        ArrayList<Integer> selectedLabels = new ArrayList<>();
        String selectedPrimaryLabel = "";

        if (linkViewModel.getPrimaryLabel() != null) {
            // Each entry of getLabels() is cast to LabelViewModel to read its id.
            for (int i = 0; i < linkViewModel.getLabels().size(); i++) {
                selectedLabels.add(((LabelViewModel) linkViewModel.getLabels().get(i)).getId());
            }
            selectedPrimaryLabel = linkViewModel.getPrimaryLabel().getName();
        }

        Intent i = PostComposerV2Activity.Companion.newIntent(this, getPostId(), modelHandler.getGroupId(),
                modelHandler.getGroupName(), modelHandler.getGroupKey(), selectedLabels, selectedPrimaryLabel,
                false, false, true, true,
                linkViewModel.getDescription(), toUserDataModels(linkViewModel.getTaggedUsers()),
                toMetaMentions(linkViewModel.getMentions()), new ArrayList<>(), null, "");

        startActivityForResult(i, 99);
    }

    /**
     * Does nothing before the link has loaded. getGroup() is not null-checked here; populateViews
     * hides this container when the group is null. A group id of -1 opens the general feed, and
     * any other id opens that group's detail screen.
     */
    @OnClick(R.id.groupInfoContainer)
    void groupClick() {

        if (linkViewModel != null) {

            if (linkViewModel.getGroup().getId() == -1) {
                startActivity(GeneralFeedV2Activity.Companion.createIntent(this,
                        false, null));
            } else {
                Intent i = GroupDetailV2Activity.Companion.newIntent(this,
                        linkViewModel.getGroup().getId(),
                        false, null);
                startActivity(i);

            }

        }

    }

    /**
     * The tweet text is the description, a newline, then the URL; for example, description "Worth
     * reading" gives "Worth reading\n" followed by the URL. The composer is started with request
     * code 900.
     */
    @Override
    protected void shareToTwitter() {
        TweetComposer.Builder builder = new TweetComposer.Builder(this)
                .text(linkViewModel.getDescription() + "\n" + linkViewModel.getUrl());
        Intent i = builder.createIntent();
        this.startActivityForResult(i, 900);
    }

    /**
     * Loads one page of comments after pendingPostId, once the base class has run. The id of the
     * last comment in each page becomes pendingPostId, so the next call continues from there. Both
     * callbacks return early when disposable is null, which onDestroy sets.
     */
    @Override
    protected void loadComments(final boolean showPendingReply) {
        super.loadComments(showPendingReply);
        mCommentsLoading.setVisibility(View.VISIBLE);

        disposable = FeedProvider.getInstance(this).showComment2(postId, pendingPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comment -> {
                    int remaining = comment.getPreviousCommentsCount();
                    updatePreviousCommentsInfo(remaining);
                    ArrayList<CommentDataModel> comments = comment.getData();

                    // This check runs after the previous-comments info is updated, so only adding
                    // comments and later steps are skipped.
                    if (disposable == null)
                        return;

                    // Only the last id is kept. For example, a page with ids 10, 11 and 12 leaves
                    // pendingPostId at 12.
                    for (CommentDataModel com : comments) {
                        pendingPostId = com.getId();
                    }
                    commentAdapter.addComments(comments);
                    // An empty page hides the "more comments" control, because paging has reached
                    // the end.
                    if (comments.size() == 0) {
                        moreComments.setVisibility(View.GONE);
                    }
                    mCommentsLoading.setVisibility(View.GONE);

                    // Runs only after the page is in the adapter.
                    handlePendingReply();

                }, e -> {
                    if (disposable == null)
                        return;
                    e.printStackTrace();
                    mCommentsLoading.setVisibility(View.GONE);
                    Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"),
                            Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void loadLink(boolean withComments) {
        // Skips the request when the activity is already finishing. With withComments true
        // (onCreate, after a comment delete) a "refreshing" dialog is shown; false (after a love)
        // refreshes silently.
        if (isFinishing())
            return;

        if (withComments) {
            progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
        }

        modelHandler.fetchLink(postId, withComments)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(model -> {

                    // The success callback checks again, because the activity may have started
                    // finishing while the request was in flight.
                    if (isFinishing())
                        return;

                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // The server's loved state is used only when the intent had no "loved" extra,
                    // so a value from the caller or from saved state is kept.
                    if (!getIntent().getExtras().containsKey("loved")) {
                        setLoved(model.getLink().isLoved());
                    }

                    linkViewModel = model.getLink();
                    setViewTrackingEnabled(linkViewModel.isHidden());
                    // The menu is rebuilt so onCreateOptionsMenu can see the sponsored flag of the
                    // model that just loaded.
                    supportInvalidateOptionsMenu();

                    // populateViews needs linkViewModel, so it runs only after the assignment
                    // above, and before the content is shown and the admin status is loaded.
                    populateViews(withComments);
                    showContent();
                    loadAdminStatus();
                }, e -> {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    e.printStackTrace();

                    // 422 re-runs dependency injection, and 404 shows the not-found message. Every
                    // other HTTP code and every non-HTTP error shows the generic message.
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        switch (httpException.code()) {
                            case 422:
                                injectDependencies();
                                break;
                            case 404:
                                showPostNotFound();
                                break;
                            default:
                                Toast.makeText(LinkDetailActivity.this, stringProvider.getString("MessageSometingWrong"),
                                        Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        Toast.makeText(LinkDetailActivity.this, stringProvider.getString("MessageSometingWrong"),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the link URL with ACTION_VIEW. When no app can handle it, the
     * ActivityNotFoundException is printed and the user sees nothing.
     */
    @OnClick(R.id.linkInfo)
    void linkInfoClick() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkViewModel.getUrl()));
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * On error, the button is reset to isLoved(), which has not changed yet; this undoes the flip
     * made in loveButtonClick. On success, the count moves by one, the new state is stored, the
     * post is reloaded without a dialog, and bit 2 makes finish() return "loved".
     */
    public void onLoveResult(boolean newState, Throwable e) {
        if (e != null) {
            e.printStackTrace();
            updateLoveButton(isLoved());
            return;
        }

        if (newState) {
            modelHandler.increaseLoveCount();
        } else {
            modelHandler.decreaseLoveCount();
        }

        setLoved(newState);
        loadLink(false);

        refreshFlags |= 2;
    }

    @OnClick(R.id.loveButton)
    void loveButtonClick() {
        // The value captured here chooses between love and unlove, and its negation is the state
        // that onLoveResult receives. For example, loved false sends love(), and success calls
        // onLoveResult(true, null). Group name and key stay "" when the link or its group is not
        // loaded.
        boolean loved = isLoved();
        String group = "", groupKey = "";

        if (linkViewModel != null
                && linkViewModel.getGroup() != null) {
            group = linkViewModel.getGroup().getName();
            groupKey = linkViewModel.getGroup().getKey();
        }

        if (!loved) {
            modelHandler.love(postId, "link", group, groupKey)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(loveResponse -> onLoveResult(!loved, null),
                            e -> onLoveResult(!loved, e));
        } else {
            modelHandler.unlove(postId, "link", group, groupKey)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(loveResponse -> onLoveResult(!loved, null),
                            e -> onLoveResult(!loved, e));
        }

        // The button is flipped before the server answers. onLoveResult later sets the state to
        // the value captured here, negated, on success, and restores the button on error. Only
        // success sets the love bit in refreshFlags.
        updateLoveButton(!isLoved());
    }

    /**
     * The order matters. The handler must exist before any request, binding must come before
     * readIntentExtras and setUpViews touch views, and loadLink(true) comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modelHandler = new LinkDetailModelHandler(this);
        setContentView(R.layout.activity_link_detail);
        ButterKnife.bind(this);
        setTitle(stringProvider.getString("Link"));

        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Marks comments as needing a load, for the base class to act on.
        commentsRefreshPending = true;

        readIntentExtras();
        setUpViews(savedInstanceState);
        loadLink(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu options) {
        // Only sponsored links inflate content_detail; otherwise the base class builds the menu.
        // Before the first load linkViewModel is null, and loadLink calls
        // supportInvalidateOptionsMenu to run this again.
        if (linkViewModel != null && linkViewModel.isSponsored()) {
            getMenuInflater().inflate(R.menu.content_detail, options);
            return true;
        }

        return super.onCreateOptionsMenu(options);
    }

    @Override
    protected void onDestroy() {
        // Disposes the comment subscription and sets it to null, so the null checks in the
        // loadComments callbacks return early.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys match those setUpViews reads on restore.
        outState.putInt("changes", refreshFlags);
        outState.putBoolean("loved", isLoved());
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.totalViewers)
    void onTotalViewersClick() {
        // Both counters open the same users dialog for this post; only the title differs.
        showUsersDialog(postId, stringProvider.getString("Viewers"));
    }

    @OnClick(R.id.totalLikes)
    void onTotalLikesClick() {
        showUsersDialog(postId, stringProvider.getString("Likers"));
    }

    /**
     * Used for comment-submit errors. It dismisses the field dialog, which submitCommentClick has
     * just set.
     */
    public void showError(Throwable e) {
        progressDialog.dismiss();
        Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(e), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.authorPicture)
    void authorPictureClick() {
        // Needs a loaded link, since it reads the author's user key.
        startActivity(UserProfileV2Activity.Companion.createIntent(this,
                linkViewModel.getAuthor().getUserKey()));
    }

    @OnClick(R.id.commentButton)
    void commentButtonClick() {
        // Focuses the input, tints it and opens the keyboard, so the comment button leads straight
        // to typing.
        mCommentInput.requestFocus();
        ColorUtil.tintEditText(mCommentInput);
        ViewUtils.showKeyboard(mCommentInput);
    }

    @OnTextChanged(R.id.commentInput)
    void commentInputTextChanged(CharSequence s) {
        // The length is stored so commentCharacterCounterClick can compare it with the minimum.
        commentCountObservable.set(s.length());
        // EditTextBinding handles enabling / disabling of the submit comment button
        EditTextBinding.updateCommentCounter(mCommentInput, s, mSubmitComment, mCommentCharacterCounter,
                mCommentCharacterCounterBackground, minCommentLength);
    }

    /**
     * The counter update runs twice: once while the text changes and again after the change is
     * complete.
     */
    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void commentInputAfterTextChanged(CharSequence s) {
        EditTextBinding.updateCommentCounter(mCommentInput, s, mSubmitComment, mCommentCharacterCounter,
                mCommentCharacterCounterBackground, minCommentLength);
    }

    @OnClick(R.id.commentCharacterCounterContainer)
    void commentCharacterCounterClick() {
        // For example, with a minimum of 20, clicking at 12 characters shows the toast, and
        // clicking at 20 does nothing. The string key is the sentence itself.
        if (commentCountObservable.get() < minCommentLength) {
            Toast.makeText(this, stringProvider.getString("Type more characters to complete this mission"), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.submitAddComment)
    void submitCommentClick() {
        // The dialog is stored in the field and passed on. onCommentUpdated and onCommentAdded
        // receive it on success, and showError dismisses it on failure.
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));
        String content = mCommentInput.getText().toString();
        String group = "", groupKey = "";

        if (linkViewModel != null
                && linkViewModel.getGroup() != null) {
            group = linkViewModel.getGroup().getName();
            groupKey = linkViewModel.getGroup().getKey();
        }

        // Three cases apply. When replyTargetId is non-zero and replyTargetPosition is -1, the
        // reply goes to replyTargetId. Otherwise, while isReplying is true, replyTargetPosition is
        // sent as the target. Otherwise a new comment is added. Each request sends the text, the
        // admin switch, the mentions from the input, and the group name and key.
        if (replyTargetId != 0 & replyTargetPosition == -1) {
            modelHandler.replyComment(postId, replyTargetId, "link", content,
                    mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), group, groupKey)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(comment -> onCommentUpdated(comment, replyTargetId, progressDialog),
                            e -> showError(e));
        } else if (isReplying) {
            modelHandler.replyComment(postId, replyTargetPosition, "link", content,
                    mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), group, groupKey)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(comment -> onCommentUpdated(comment, replyTargetPosition, progressDialog),
                            e -> showError(e));
        } else {
            modelHandler.addComment(postId, "link", content,
                    mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), group, groupKey)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(commentDataModelResponse -> onCommentAdded(commentDataModelResponse.getData(), progressDialog), e -> showError(e));
        }
    }

    @OnClick(R.id.closeReplyInfoBox)
    void closeReplyInfoBox() {
        // Hides the reply box, sets isReplying to false and clears the input.
        replyInfoBoxContainer.setVisibility(View.GONE);
        isReplying = false;
        mCommentInput.setText("");
    }

    @Override
    protected void deleteLink() {
        // The dialog is local, so it does not replace the field used by comment actions.
        final ProgressDialog progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
        progressDialog.show();

        modelHandler.deleteLink(postId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    progressDialog.dismiss();
                    // 3 sets both the comment and love bits. linkDeleted makes finish() report
                    // "deleted" and tell the caller to drop the item.
                    refreshFlags |= 3;
                    linkDeleted = true;
                    finish();
                }, e -> {
                    // On failure the error is logged and a toast is shown, and the activity stays
                    // open.
                    progressDialog.dismiss();
                    AppLogger.INSTANCE.error(logTag, "Failed deleting link");
                    Toast.makeText(getApplicationContext(), stringProvider
                            .getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void deleteComment(final String commentId) {
        // Success resets the adapter and sets pendingPostId to null, so comment paging restarts
        // from the first page, and the post is reloaded with a dialog. commentId must be a decimal
        // integer string, because Integer.parseInt reads it for analytics before bit 1 is set.
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));

        modelHandler.deleteComment(postId, commentId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    progressDialog.dismiss();
                    commentsRefreshPending = true;
                    setUpAdapter();
                    pendingPostId = null;
                    loadLink(true);
                    AnalyticProvider.trackCommentDeleted(postId, groupId, Integer.parseInt(commentId));
                    refreshFlags |= 1;
                }, e -> {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    AppLogger.INSTANCE.error(logTag, "Failed deleting comment");
                    Toast.makeText(LinkDetailActivity.this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void showExternalShareDialog(int cost) {
        // Passes 2, the same constant this class gives setActionMoreListener, together with the
        // loaded link and the cost.
        ExternalShareDialogFragment
                .ForActivity.newInstance(2, linkViewModel, cost)
                .show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected int getPostId() {
        // The id read from the intent, used by the base class and by the share flows.
        return postId;
    }

    @Override
    public void finish() {
        // From a notification, MainActivity is started with its parent stack, and "deleted" is
        // added when the link was deleted. This branch does not call super.finish().
        if (fromNotification) {
            Intent intent = MainActivity.Companion.newIntent(this);
            if (linkDeleted) {
                intent.putExtra("deleted", true);
            }
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            stackBuilder.startActivities();
        } else {
            // For example, after a delete refreshFlags is 3, and the result carries id, position,
            // totalComments, loved and deleted. pin_post needs bit 4, and 3 & 4 is 0. edited needs
            // both bits of 5, and 3 & 5 is 1.
            if (refreshFlags != 0 && linkViewModel != null) {
                Intent intent = new Intent();

                // Any non-zero refreshFlags (including a value restored from saved state) makes
                // this branch read linkViewModel, so the result is sent only when the link is
                // loaded and at least one bit is set.
                intent.putExtra("id", linkViewModel.getId());
                intent.putExtra("position", position);

                if ((refreshFlags & 1) == 1) {
                    // The value comes from getViewCount(), the same getter that populateViews
                    // passes to updateTotalComments.
                    intent.putExtra("totalComments", linkViewModel.getViewCount());
                }

                if ((refreshFlags & 2) == 2) {
                    intent.putExtra("loved", isLoved());
                }

                if (linkDeleted) {
                    intent.putExtra("deleted", true);
                }

                if ((refreshFlags & 4) == 4) {
                    intent.putExtra("pin_post", true);
                }

                // edited is added only when bits 1 and 4 are both set, that is, when refreshFlags
                // includes 5.
                if ((refreshFlags & 5) == 5) {
                    intent.putExtra("edited", true);
                }

                setResult(RESULT_OK, intent);
            }

            super.finish();
        }
    }

    /**
     * Requires linkViewModel to be set; loadLink assigns it before calling this. It returns
     * without changes when the activity is finishing.
     */
    protected void populateViews(boolean withComments) {
        if (isFinishing())
            return;

        UserViewModel author = linkViewModel.getAuthor();

        mAuthorPicture.setVisibility(View.VISIBLE);
        ViewUtils.loadAvatar(author.getDisplayName(), author.getBio(), mAuthorPicture);

        mAuthorName.setText(author.getDisplayName());
        mJobTitle.setText(author.getHandle());

        // An empty handle hides the job title and its separator dot, so no lone dot is shown.
        if (TextUtils.isEmpty(author.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }

        if (linkViewModel.getGroup() != null) {
            // groupId is kept for the analytics call made in deleteComment.
            groupId = linkViewModel.getGroup().getId();
            groupName.setText(linkViewModel.getGroup().getName());
            groupInfoContainer.setVisibility(View.VISIBLE);
        } else {
            groupInfoContainer.setVisibility(View.GONE);
        }

        mCreatedAt.setText(Utils.formatDate(linkViewModel.getCreatedAt()));

        // Loading is skipped when the URL equals the tag on mPicture. Otherwise Picasso loads a
        // square thumbnail, center-cropped, with the same drawable shown as placeholder and on
        // error.
        if (!TextUtils.isEmpty(linkViewModel.getImageUrl()) &&
                !linkViewModel.getImageUrl().equals(mPicture.getTag())) {
            mPicture.setVisibility(View.VISIBLE);
            mLinkImageDivider.setVisibility(View.VISIBLE);

            RequestCreator requestCreator = Picasso.get()
                    .load(linkViewModel.getImageUrl());
            requestCreator.resize(ImageTransform.getThumbnailSize(), ImageTransform.getThumbnailSize());
            requestCreator.centerCrop();
            requestCreator.placeholder(R.drawable.ic_url_thumbnail);
            requestCreator.error(R.drawable.ic_url_thumbnail);
            requestCreator.into(mPicture);
        } else {
            mPicture.setVisibility(View.GONE);
            mLinkImageDivider.setVisibility(View.GONE);
        }

        mTitle.setText(linkViewModel.getTitle());
        mDomain.setText(linkViewModel.getDomain());

        // The description is hidden only when it is empty and the tagged list is null. A non-empty
        // tagged list with a description shows "description — users"; tagged users without a
        // description show the users alone; a description alone is formatted with hashtag and
        // mention listeners; any other case clears the text and hides the view.
        if (TextUtils.isEmpty(linkViewModel.getDescription()) && linkViewModel.getTaggedUserList() == null) {
            mDescription.setVisibility(View.GONE);
        } else {
            if (linkViewModel.getTaggedUserList() != null
                    && !linkViewModel.getTaggedUserList().isEmpty()
                    && !TextUtils.isEmpty(linkViewModel.getDescription())) {
                EmployeeSelected[] mentions = AppUtils.toEmployeeSelected(linkViewModel.getTaggedUserList());

                Spannable description = Utils.formatContent(
                        linkViewModel.getDescription(), new BaseDetailActivity.OnHashtagListenerImpl(), linkViewModel.getMentions(), new BaseDetailActivity.OnMentionListenerImpl());

                CharSequence users = AppUtils.formatTaggedUsers(this, mentions,
                        3, AppUtils.getLinkColor(this),
                        AppUtils.getTextColor(this), linkViewModel.getReactionCount());

                mDescription.setText(TextUtils.concat(description, " — ", users));

            } else if (linkViewModel.getTaggedUserList() != null
                    && !linkViewModel.getTaggedUserList().isEmpty()
                    && TextUtils.isEmpty(linkViewModel.getDescription())) {
                EmployeeSelected[] mentions = AppUtils.toEmployeeSelected(linkViewModel.getTaggedUserList());

                mDescription.setText(
                        AppUtils.formatTaggedUsers(this, mentions,
                                3, AppUtils.getLinkColor(this),
                                AppUtils.getTextColor(this), linkViewModel.getReactionCount()));

            } else if (!TextUtils.isEmpty(linkViewModel.getDescription())) {
                mDescription.setText(Utils.formatContent(
                        linkViewModel.getDescription(),
                        new BaseDetailActivity.OnHashtagListenerImpl(),
                        linkViewModel.getMentions(),
                        new BaseDetailActivity.OnMentionListenerImpl()));
            } else {
                mDescription.setText("");
                mDescription.setVisibility(View.GONE);
            }

            // The movement method makes the hashtag, mention and link spans respond to taps; the
            // callback passed here is empty.
            mDescription.setMovementMethod(
                    LinkClickMovementMethod.getInstance(() -> {
                    })
            );
        }


        // Ribbons are updated only for shared links.
        if (linkViewModel.isShared()) {
            updateLabelIcons(imgRibbonHeader, imgRibbonFooter, linkViewModel.getLabels());
        }

        // Labels are rendered only when a primary label exists; otherwise the label container is
        // hidden.
        if (linkViewModel.getPrimaryLabel() != null) {
            renderLabels(linkViewModel.getLabels());
        } else {
            mLabelContainer.setVisibility(View.GONE);
        }


        if (linkViewModel.isMuted()) {
            editedView.setVisibility(View.VISIBLE);
        } else {
            editedView.setVisibility(View.GONE);
        }

        // Refreshes the comment, like and viewer counters, then calls onPostBound for the base
        // class.
        updateTotalComments(linkViewModel.getViewCount(), withComments);
        updateTotalLikes(linkViewModel.getLikeCount());
        updateTotalViewers(linkViewModel.getShareCount(), postId, linkViewModel);
        onPostBound();

        // For archived links, this builds an underlined line such as "Original post by 'Q3 plan'
        // from 'Sales'" from getContent() and the parent group name; getParentGroup() must then be
        // non-null. Tapping it opens another LinkDetailActivity with getPosition() as the id and
        // the same saved-list flag.
        if (linkViewModel.isArchived()) {
            String link = "<u>%s '%s' %s '%s'</u>";
            String content = String.format(link, "Original post by",
                    linkViewModel.getContent(),
                    "from",
                    linkViewModel.getParentGroup().getName());
            textViewRepost.setText(StringHtmlUtil.fromHtml(content));
            textViewRepost.setVisibility(View.VISIBLE);
            textViewRepost.setOnClickListener(v -> {
                Intent i = new Intent(this, LinkDetailActivity.class);
                i.putExtra("id", linkViewModel.getPosition());
                i.putExtra("isFromSavedPostList", fromSavedPostList);
                startActivity(i);
            });
        } else {
            textViewRepost.setVisibility(View.GONE);
        }

        // Flagged links show the share button and move the love button to the start; otherwise
        // share is hidden and love is centered.
        if (linkViewModel.isFlagged()) {
            shareButton.setVisibility(View.VISIBLE);
            loveButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            shareButton.setVisibility(View.GONE);
            loveButton.setGravity(Gravity.CENTER);
        }

        // Sets inherited fields that the base class reads for pin and highlight actions.
        canPinAndHighlight = linkViewModel.isDeleted();
        isHighlighted = linkViewModel.isVerified();
        pinOnlyAllowed = linkViewModel.isCommentsDisabled();

        linkViewModel.isPinned();

        // Hands the post id, author key and post flags to the base class's more-actions menu,
        // along with the type constant 2.
        setActionMoreListener(postId,
                author.getUserKey(),
                linkViewModel.isEdited(),
                linkViewModel.isReported(),
                linkViewModel.isRestricted(),
                linkViewModel.isArchived(),
                linkViewModel.isPinned(),
                linkViewModel.isSponsored(),
                linkViewModel.isCommentsDisabled(),
                linkViewModel.isBookmarked(),
                linkViewModel.isInteractive(),
                linkViewModel.isDeleted(),
                linkViewModel.isVerified(),
                2,
                linkViewModel.isPromoted(),
                linkViewModel.isStarred());
    }

    @OnClick(R.id.shareButton)
    void shareLink() {
        // Builds a SharePayload from the organization name and logo in PrefShareUtil, the post id
        // with type "link", the author's display name and bio, and the group id and name. The
        // server's share data is passed to ShareUtil.shareToken.
        Organization organization = new Organization(PrefShareUtil.INSTANCE.getOrgName(),
                PrefShareUtil.INSTANCE.getOrgLogoUrl());
        Post post = new Post(postId, "link");
        User user = new User(linkViewModel.getAuthorProfile().getDisplayName(),
                linkViewModel.getAuthorProfile().getBio());
        // Both the author profile and the group must be non-null here. A failed share-link request
        // shows an error message.
        Group group = new Group(linkViewModel.getGroup().getId(),
                linkViewModel.getGroup().getName());

        SharePayload payload = new SharePayload(organization, post, user, group);

        modelHandler.createShareLink(payload.getPost().getId(), payload)
                .compose(this.bindToLifecycle())
                .subscribe(
                        response -> ShareUtil.shareToken(response.getData(), this, payload.getPost().getId()),
                        e -> Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(e),
                                Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onBlock(Integer userId) {
        // Blocking the author drops the post from the caller's list, as a deletion does.
        linkDeleted = true;
        // linkDeleted is set before the base call, so the flag is already in place if the base
        // class finishes the activity.
        super.onBlock(userId);
    }
}
