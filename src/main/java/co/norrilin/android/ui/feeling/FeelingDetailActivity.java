/*
 * Shows one feeling post with its comments and lets the user comment, reply, share, delete and
 * open related screens. onCreate reads the intent extras, sets up buttons and calls refreshPost,
 * which fetches the feeling and hands it to populateFeelingViews to fill the card, author row,
 * group row and counters. Changes made here are recorded as bits in the inherited refreshFlags:
 * bit value 1 means comments changed and 3 means the post was deleted. finish turns those bits
 * into result extras, or into a fresh main-screen stack when the screen was opened from a
 * notification.
 */
package co.norrilin.android.ui.feeling;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.modelhandler.FeelingDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.CommentOptionsDialogFragment;
import co.norrilin.android.ui.post.BaseDetailActivity;
import co.norrilin.android.ui.post.photo.PhotoDetailActivity;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.ImageTransform;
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
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity;
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity;
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.viewmodel.FeelingViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FeelingDetailActivity extends BaseDetailActivity implements CommentOptionsDialogFragment.Callback
{
    /**
     * Tag passed to AppLogger for every error this screen logs.
     */
    private static final String logTag = FeelingDetailActivity.class.getSimpleName();
    @BindView(R.id.feelingName)
    TextView feelingName;

    @BindView(R.id.sticker)
    ImageView sticker;
    @BindView(R.id.reasonText)
    TextView reasonText;
    /**
     * The coloured feeling card; it is hidden when the feeling is locked.
     */
    @BindView(R.id.view_gradient)
    View container;
    @BindView(R.id.textViewRepost)
    protected TextView textViewRepost;
    @BindView(R.id.comment_button)
    LinearLayout commentButton;
    @BindView(R.id.share_button)
    LinearLayout shareButton;

    @BindView(R.id.group_name)
    protected TextView groupName;

    @BindView(R.id.submit_comment)
    protected Button submitComment;

    @BindView(R.id.group_info_container)
    protected View groupInfoContainer;

    /**
     * Shown instead of the card when the feeling is locked, inviting the user to share their own
     * feeling.
     */
    @BindView(R.id.tap_to_share_container)
    View mTapToShareFeelingContainer;

    @BindView(R.id.tap_to_share_button)
    Button mTapToShareFeelingButton;

    @BindView(R.id.ivLock)
    View mLockIcon;

    /**
     * Id of the shown feeling, taken from the "id" extra; -1 when the extra is absent.
     */
    private int feelingId;
    /**
     * List position passed in by the caller and returned unchanged in the result so the caller can
     * update that row.
     */
    private int position;
    /**
     * Shared by refreshPost, reportComment and submitCommentClick; each replaces it with a new
     * dialog before starting its request.
     */
    private ProgressDialog progressDialog;
    /**
     * Subscription of the current comment load; onDestroy disposes it and sets it to null, which
     * the load callbacks check.
     */
    private Disposable disposable;
    /**
     * Null until the first refreshPost result arrives, so handlers that run before then must check
     * it.
     */
    private FeelingViewModel feelingViewModel;
    private boolean fromNotification;
    private boolean fromSavedPostList;
    private FeelingDetailModelHandler feelingModelHandler;
    private StringProvider stringProvider2;
    /**
     * "saved list" or "direct", sent to trackView as where the view came from.
     */
    private String entrySource;

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        // Keeps the pending change bits under "changes" so they are part of the saved state.
        bundle.putInt("changes", refreshFlags);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void finish()
    {
        // A notification launch has no caller waiting for a result, so the main screen is started
        // with its parent stack instead.
        if(fromNotification)
        {
            Intent intent = MainActivity.Companion.newIntent(this);

            // Both low bits set means the post was deleted; deletePost sets refreshFlags to
            // include 3.
            if((refreshFlags & 3) == 3)
                intent.putExtra("deleted", true);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            taskStackBuilder.startActivities();
        }
        else
        {
            // Nothing changed, so no result is set and the caller gets its default result.
            if(refreshFlags != 0)
            {
                Intent intent = new Intent();
                intent.putExtra("id", feelingViewModel.getId());
                intent.putExtra("position", position);

                // Bit 1 is set by reportComment; for example flags 1 adds totalComments only,
                // since 1 & 3 is 1, not 3.
                if((refreshFlags & 1) == 1)
                    intent.putExtra("totalComments", feelingViewModel.getTotalComments());
                // After deletePost flags become at least 3, so both totalComments and deleted are
                // sent.
                if((refreshFlags & 3) == 3)
                    intent.putExtra("deleted", true);

                setResult(RESULT_OK, intent);
            }

            super.finish();
        }
    }

    /**
     * Creates a dialog to confirm post deletion
     */
    private void confirmDeletePost()
    {
        // The positive button calls deletePost; the negative button only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(stringProvider2.getString("Delete") + " " + stringProvider2.getString("Post"))
                .setMessage(stringProvider2.getString("MessageDeleteConfirmation"))
                .setPositiveButton(stringProvider2.getString("Yes"), (_dialog, which) -> deletePost())
                .setNegativeButton(stringProvider2.getString("No"), (_dialog, which) -> _dialog.dismiss())
                .create();

        // Button colours can only be set once the dialog is shown and its buttons exist, hence the
        // show listener.
        dialog.setOnShowListener(dialogInterface -> {
            Button pos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            pos.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
            Button neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            neg.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        });
        dialog.show();
        // Must run after show(), when the window exists; the width is the screen width less a 32dp
        // margin, with height fitting the content.
        dialog.getWindow().setLayout(ViewUtils
                .getScreenWidth(this) - ViewUtils.dpToPx(32, this), WindowManager
                .LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared error handler for all three comment submit paths in submitCommentClick; it closes the
     * dialog they opened.
     */
    private void onSubmitCommentError(Throwable error)
    {
        error.printStackTrace();
        progressDialog.dismiss();
        AppLogger.INSTANCE.logError(logTag, "Failed submitting comment");
        Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
    }

    private void readIntentExtras()
    {
        // Missing extras give -1 for id and position and false for both source flags.
        feelingId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
        fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);

        setSourceFromSavedList(fromSavedPostList);

        // The character counter is only useful when a minimum comment length is set, so a zero
        // minimum hides it.
        if(minCommentLength != 0)
        {
            mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
        }
    }

    private void setupActionBarAndButtons()
    {
        ColorUtil.tintButton(mTapToShareFeelingButton);
        mTapToShareFeelingButton.setText(stringProvider2.getString("ShareYourFeelings"));
        ColorUtil.tintSubmitButton(submitComment);
        submitComment.setText(stringProvider2.getString("Send"));
        ((TextView) findViewById(R.id.image_author)).setText(stringProvider2.getString("ViewProfile"));
        ((TextView) findViewById(R.id.total_viewers_container)).setText(stringProvider2.getString("Viewers"));

        // The send button starts disabled and half transparent; the text-change handlers pass it
        // to EditTextBinding.bindCommentInput together with minCommentLength.
        mSubmitComment.setEnabled(false);

        ViewHelper.setAlpha(mSubmitComment, 0.5f);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void reportComment(String commentId)
    {
        // Despite its name this removes the comment through deleteComment, then reloads both
        // comments and the post.
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider2.getString("MessageDeleting"));
        feelingModelHandler.deleteComment(feelingId, commentId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    progressDialog.dismiss();
                    // Marks the comments for a reload and rebuilds the adapter; clearing
                    // pendingPostId makes the next comment load start from the beginning.
                    commentsRefreshPending = true;
                    setUpAdapter();
                    pendingPostId = null;
                    refreshPost(true);
                    // Integer.parseInt throws NumberFormatException if commentId is not numeric
                    // text; postId is the group id set in populateFeelingViews.
                    AnalyticProvider.trackCommentDeleted(feelingId, postId, Integer.parseInt(commentId));
                    // Bit 1 tells finish to return the new totalComments to the caller.
                    refreshFlags = refreshFlags | 1;
                }, error -> {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    AppLogger.INSTANCE.logError(logTag, "Failed deleting comment");
                    Toast.makeText(this, stringProvider2.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void shareContent(int position)
    {

    }

    @Override
    protected void shareToTwitter()
    {

    }

    @Override
    protected void deletePost()
    {
        ProgressDialog progressDialog = ViewUtils.showProgressDialog(this, stringProvider2
                .getString("MessageDeleting"));
        progressDialog.show();
        feelingModelHandler.deleteFeeling(feelingId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    progressDialog.dismiss();
                    // Setting bits 1 and 2 (value 3) makes finish report both deleted and the
                    // comment count.
                    refreshFlags = refreshFlags | 3;
                    // Closes the screen straight away since the feeling no longer exists.
                    finish();
                }, error -> {
                    progressDialog.dismiss();
                    AppLogger.INSTANCE.logError(logTag, "Failed deleting feeling");
                    Toast.makeText(getApplicationContext(), stringProvider2.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected int getPostId()
    {
        // The id BaseDetailActivity uses for requests about this post.
        return feelingId;
    }

    @OnClick(R.id.image_author)
    void authorPictureClick()
    {
        if(feelingViewModel != null)
        {
            startActivity(UserProfileV2Activity.Companion.createIntent(this, feelingViewModel.getUser().getUserKey()));
        }
    }

    @OnClick(R.id.close_reply)
    void closeReplyInfoBox()
    {
        // Leaving reply mode also clears the typed text so it is not sent as a top-level comment.
        replyInfoBoxContainer.setVisibility(View.GONE);
        isReplying = false;
        mCommentInput.setText("");
    }

    @OnClick(R.id.comment_button)
    void commentButtonClick()
    {
        // Focusing the input and showing the keyboard is all the comment button does; sending
        // happens in submitCommentClick.
        mCommentInput.requestFocus();
        ColorUtil.tintEditText(mCommentInput);

        ViewUtils.showKeyboard(mCommentInput);
    }

    @OnClick(R.id.comment_character_counter_container)
    void commentCharacterCounterClick()
    {
        // Only explains why the comment is not ready; when the minimum is already met the tap does
        // nothing.
        if(commentCountObservable.get() < minCommentLength)
        {
            Toast.makeText(this, stringProvider2.getString("Type more characters to complete this mission"), Toast.LENGTH_SHORT).show();
        }
    }

    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void commentInputAfterTextChanged(CharSequence charSequence)
    {
        // Runs again after the text is applied so the counter and send button match the final
        // text.
        EditTextBinding.bindCommentInput(mCommentInput, charSequence, mSubmitComment, mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
    }

    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void commentInputTextChanged(CharSequence charSequence)
    {
        // Stores the current length first, so commentCharacterCounterClick compares against the
        // latest count.
        commentCountObservable.set(charSequence.length());
        EditTextBinding.bindCommentInput(mCommentInput, charSequence, mSubmitComment, mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
    }

    @OnClick(R.id.group_info_container)
    void groupClick()
    {
        if(feelingViewModel != null)
        {
            // A group id of -1 opens the general feed instead of a specific group's page.
            if(feelingViewModel.getGroup().getId() == -1)
                startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
            else
                startActivity(GroupDetailV2Activity.Companion.newIntent(this, feelingViewModel.getGroup().getId(), false, null));
        }
    }

    @OnClick(R.id.share_link)
    void shareLink()
    {
        // The share payload combines the organisation from preferences with this feeling, its
        // creator and its group. Link errors are shown as a toast.
        Organization organization = new Organization(PrefShareUtil.INSTANCE.getOrgName(), PrefShareUtil.INSTANCE.getOrgLogoUrl());
        Post post = new Post(feelingId, "feeling");
        User user = new User(feelingViewModel.getCreator().getDisplayName(), feelingViewModel.getCreator().getBio());
        Group group = new Group(feelingViewModel.getGroup().getId(), feelingViewModel.getGroup().getName());

        SharePayload sharePayload = new SharePayload(organization, post, user, group);

        // The post type, "feeling", selects the link endpoint; on success the returned token is
        // shared together with the feeling id.
        feelingModelHandler.createShareLink(sharePayload.getPost().getType(), sharePayload)
                .compose(bindToLifecycle())
                .subscribe(res -> ShareUtil.shareToken(res.getData(), this, sharePayload.getPost().getId()), throwable -> Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(throwable), Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void reloadPost()
    {
    }

    @Override
    protected void loadComments(boolean loadLast)
    {
        super.loadComments(loadLast);
        mCommentsLoading.setVisibility(View.VISIBLE);
        // Requests the comments that come after pendingPostId, the id of the last comment already
        // shown.
        disposable = FeedProvider
                .getInstance(this)
                .showComment2(feelingId, pendingPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedResp -> {
                    updatePreviousCommentsInfo(feedResp.getPreviousCommentsCount());
                    ArrayList<CommentDataModel> comments = feedResp.getData();

                    // onDestroy nulls the disposable, so a result arriving after that is ignored
                    // instead of touching released views.
                    if(disposable == null)
                        return;

                    // Leaves pendingPostId at the last comment's id, the cursor for the next page;
                    // for comment ids 10, 11 and 12 it ends at 12.
                    for(CommentDataModel commentDataModel : comments)
                    {
                        pendingPostId = commentDataModel.getId();
                    }

                    commentAdapter.addComments(comments);

                    // An empty page means there is nothing more to fetch, so the load-more control
                    // is hidden.
                    if(comments.size() == 0)
                        moreComments.setVisibility(View.GONE);

                    mCommentsLoading.setVisibility(View.GONE);

                    // Runs after the new comments are in the adapter, so a pending reply can find
                    // its target.
                    handlePendingReply();
                }, error -> {
                    if(disposable == null)
                        return;
                    error.printStackTrace();
                    mCommentsLoading.setVisibility(View.GONE);
                    Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void refreshPost(boolean forceRequest)
    {
        // Returns early both before and after the request so no dialogs or views are touched while
        // the screen is closing.
        if(isFinishing())
            return;
        // Only a forced request shows a blocking dialog; non-forced calls refresh quietly.
        if(forceRequest)
            progressDialog = ViewUtils.showProgressDialog(this, stringProvider2.getString("MessageRefreshing"));
        feelingModelHandler.getFeeling(feelingId, forceRequest)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(modelDataModel -> {
                    if(isFinishing())
                        return;
                    if(progressDialog != null)
                        progressDialog.dismiss();
                    feelingViewModel = modelDataModel.getViewModel();

                    // Passes the hidden flag to view tracking, then rebuilds the options menu
                    // because its content depends on ownership, which is only known now.
                    setViewTrackingEnabled(feelingViewModel.isHidden());
                    supportInvalidateOptionsMenu();
                    populateFeelingViews(forceRequest);

                    showContent();

                    // Loaded after the content is shown, once the feeling is known.
                    loadAdminStatus();
                }, error -> {
                    if(progressDialog != null)
                    progressDialog.dismiss();

                    error.printStackTrace();

                    // HTTP 404 shows the server's error message, 422 calls injectDependencies, and
                    // every other failure shows a generic message.
                    if(error instanceof HttpException)
                    {
                        int statusCode = ((HttpException)error).code();

                        switch(statusCode)
                        {
                            case 404:
                                Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                                break;
                            case 422:
                                injectDependencies();
                                break;
                            default:
                                Toast.makeText(this, stringProvider2.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(this, stringProvider2.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void submitReport(String comment)
    {

    }

    protected void populateFeelingViews(boolean forceRequest)
    {
        if(isFinishing())
            return;
        // The avatar URL is taken from the user's getBio value.
        final UserViewModel author = feelingViewModel.getUser();

        String avatar = author.getBio();

        mAuthorPicture.setVisibility(View.VISIBLE);

        // The view's tag holds the URL last loaded successfully, so the same picture is not
        // fetched again on each refresh.
        if(avatar != null && !avatar.equals(mAuthorPicture.getTag()))
        {
            RequestCreator requestCreator = Picasso.get().load(avatar);
            requestCreator.transform(new ImageTransform());
            requestCreator.resize(ImageTransform.getThumbnailSize(), ImageTransform.getThumbnailSize());
            requestCreator.centerCrop();
            requestCreator.into(mAuthorPicture, new Callback()
            {
                @Override
                public void onSuccess()
                {
                    // The view may be gone by the time Picasso calls back, so it is checked before
                    // the tag is set.
                    if(mAuthorPicture != null)
                    {
                        mAuthorPicture.setTag(author.getBio());
                    }
                }

                @Override
                public void onError(Exception e)
                {

                }
            });
        }

        mAuthorName.setText(author.getDisplayName());

        mJobTitle.setText(author.getHandle());

        // With no handle, both the handle text and the dot before it are hidden.
        if(TextUtils.isEmpty(author.getHandle()))
        {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        }
        else
        {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(author.getHandle()))
        {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        }
        else
        {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }

        // postId holds the group id, which reportComment later sends to analytics.
        if(feelingViewModel.getGroup() != null)
        {
            postId = feelingViewModel.getGroup().getId();
            groupName.setText(feelingViewModel.getGroup().getName());
            groupInfoContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            groupInfoContainer.setVisibility(View.GONE);
        }

        mCreatedAt.setText(Utils.formatDate(feelingViewModel.getCreatedAt()));

        // A locked feeling shows only the tap-to-share prompt; its name, reason and sticker are
        // not loaded.
        if(feelingViewModel.isLocked())
        {
            container.setVisibility(View.GONE);
            mTapToShareFeelingContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            container.setVisibility(View.VISIBLE);
            mTapToShareFeelingContainer.setVisibility(View.GONE);

            container.setBackgroundResource(R.drawable.shape_feeling_rounded);
            GradientDrawable drawable = (GradientDrawable) container.getBackground();
            // The card's background is a GradientDrawable from shape_feeling_rounded, recoloured
            // with the feeling's hex colour.
            drawable.setColor(co.norrilin.android.v2.util.ColorUtil.INSTANCE.parseHexaToColor(feelingViewModel.getColorHex(), ""));

            feelingName.setText(feelingViewModel.getFeelingName().toUpperCase());

            reasonText.setText(feelingViewModel.getReason());

            String stickerUrl = feelingViewModel.getStickerUrl();

            // A missing or failing sticker shows ic_fallback_sticker.
            RequestCreator requestCreator = Picasso.get().load(stickerUrl);
            requestCreator.resize(ImageTransform.getThumbnailSize(), ImageTransform.getThumbnailSize());
            requestCreator.centerInside();
            requestCreator.placeholder(R.drawable.ic_fallback_sticker);
            requestCreator.error(R.drawable.ic_fallback_sticker);
            requestCreator.into(sticker);

            mTapToShareFeelingContainer.setVisibility(View.GONE);

            mLockIcon.setVisibility(View.GONE);
        }

        updateTotalComments(feelingViewModel.getTotalComments(), forceRequest);
        updateTotalViewers(feelingViewModel.getTotalViewers(), feelingId, feelingViewModel);

        if(feelingViewModel.isEdited())
            editedView.setVisibility(View.VISIBLE);
        else
            editedView.setVisibility(View.GONE);

        // A repost shows an underlined link text naming the original author and group.
        if(feelingViewModel.isRepost())
        {
            final String originalPostText = String.format("<u>%s '%s' %s '%s'</u>", "Original post by", feelingViewModel.getOriginalAuthorName(),
                    "from", feelingViewModel.getOriginalGroup().getName());
            textViewRepost.setText(StringHtmlUtil.fromHtml(originalPostText));

            textViewRepost.setVisibility(View.VISIBLE);
            textViewRepost.setOnClickListener(view -> {
                // Opens the original feeling in a new instance of this screen; no position is
                // passed, so it uses -1.
                Intent intent = new Intent(this, FeelingDetailActivity.class);
                intent.putExtra("id", feelingViewModel.getOriginalPostId());
                intent.putExtra("isFromSavedPostList", fromSavedPostList);
                startActivity(intent);
            });
        }
        else
            textViewRepost.setVisibility(View.GONE);

        // When sharing is allowed the share and comment buttons sit side by side; otherwise
        // sharing is hidden and comment moves to the start.
        if(feelingViewModel.isShareable())
        {
            shareButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            commentButton.setGravity(Gravity.CENTER);
        }
        else
        {
            shareButton.setVisibility(View.GONE);
            commentButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // Copied into inherited fields so the base class can offer pin and highlight actions.
        canPinAndHighlight = feelingViewModel.canPinAndHighlight();
        isHighlighted = feelingViewModel.isHighlighted();
        pinOnlyAllowed = feelingViewModel.isPinOnlyAllowed();

        feelingViewModel.isPinned();

        // Gives the overflow menu every permission flag it needs for this feeling and its author.
        setActionMoreListener(feelingId, author.getUserKey(), feelingViewModel.isSaved(),
                feelingViewModel.isEditable(), feelingViewModel.isReportable(), feelingViewModel.isRepost(), feelingViewModel.isPinned(),
                feelingViewModel.isOwner(), feelingViewModel.isPinOnlyAllowed(), false, feelingViewModel.isAnnouncement(), feelingViewModel.canPinAndHighlight(), feelingViewModel.isHighlighted(), 3, feelingViewModel.isFollowing(), feelingViewModel.isAdminPost());

        // Report that the feeling was viewed
        feelingModelHandler.trackView(feelingId, "feeling", !feelingViewModel.isHidden(), feelingViewModel.getGroup() != null ? feelingViewModel.getGroup().getName() : "", feelingViewModel.getGroup() != null ? feelingViewModel.getGroup().getType() : "", entrySource)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {}, Throwable::printStackTrace);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 100 forces a reload of the feeling.
        if(resultCode == RESULT_OK && requestCode == 100)
            refreshPost(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feeling_detail);

        // Views must be bound before readIntentExtras and setupActionBarAndButtons, which use
        // them.
        ButterKnife.bind(this);

        stringProvider2 = StringProvider.getInstance();
        setTitle(stringProvider2.getString("Feeling"));

        feelingModelHandler = new FeelingDetailModelHandler(this);

        readIntentExtras();
        setupActionBarAndButtons();

        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        // Asks the first successful refresh to also load the comments.
        commentsRefreshPending = true;

        refreshPost(true);

        // Set from the saved-list flag read in readIntentExtras.
        entrySource = fromSavedPostList ? "saved list" : "direct";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Only the owner gets the menu with the delete action; before the feeling loads no menu is
        // inflated here and the menu is rebuilt after refreshPost succeeds.
        if(feelingViewModel != null && feelingViewModel.isOwner())
        {
            getMenuInflater().inflate(R.menu.content_detail, menu);
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the comment load and nulls the field so any callback still running returns early.
        if(disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            // The up button goes through finish so the caller still receives the change flags.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_delete_content:
                confirmDeletePost();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.total_viewers_container)
    void onTotalViewersClick()
    {
        showUsersDialog(feelingId, stringProvider2.getString("Viewers"));
    }

    @OnClick(R.id.tap_to_share_button)
    void onTapToShareClick()
    {
        // Saves the feeling's group, then opens feeling-type selection for that same group.
        feelingModelHandler.saveSelectedGroup(feelingViewModel.getGroup());

        Intent intent = FeelingTypeActivity.Companion.createIntent(this, "direct", false, feelingViewModel.getGroup().getId(), feelingViewModel.getGroup().getName(), feelingViewModel.getGroup().getType());
        startActivity(intent);
    }

    @OnClick(R.id.submitAddComment)
    void submitCommentClick()
    {
        String content = mCommentInput.getText().toString();

        // Replaces any previous progressDialog; whichever path runs, its callback dismisses this
        // one.
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider2.getString("MessageSubmitting"));

        // Group name and type are sent with the comment; both stay empty strings when the feeling
        // or its group is missing.
        String dataModel = "";
        String postDetails = "";

        if(feelingViewModel != null)
        {
            if(feelingViewModel.getGroup() != null)
            {
                dataModel = feelingViewModel.getGroup().getName();
                postDetails = feelingViewModel.getGroup().getType();
            }
        }

        // A non-zero replyTargetId with replyTargetPosition -1 sends a reply to replyTargetId.
        boolean isReplyCommentEmptyInvalid = (replyTargetId != 0 && replyTargetPosition == -1);
        if(isReplyCommentEmptyInvalid)
        {
            // Reply
            feelingModelHandler.replyComment(feelingId, replyTargetId, "feeling", content, mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), dataModel, postDetails)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(commentResponse -> onCommentUpdated(commentResponse, replyTargetId, progressDialog), this::onSubmitCommentError);
        }
        else if(isReplying)
        {
            // Otherwise in reply mode, replyTargetPosition is what is sent as the reply target.
            feelingModelHandler.replyComment(feelingId, replyTargetPosition, "feeling", content, mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), dataModel, postDetails)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(commentResponse -> onCommentUpdated(commentResponse, replyTargetPosition, progressDialog), this::onSubmitCommentError);
        }
        // Top level comment
        else
        {
            // With no reply state, the text is posted as a new top-level comment and added through
            // onCommentAdded.
            feelingModelHandler.addComment(feelingId, "feeling", content, mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), dataModel, postDetails)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(commentResponse -> onCommentAdded(commentResponse.getData(), progressDialog), this::onSubmitCommentError);
        }
    }
}
