/*
 * Shows one video post and lets the user play, like, comment on, share, download, edit or delete
 * it, or open the original of a repost. onCreate reads the post id and flags from the launching
 * intent. refreshPost then fetches the detail through VideoDetailModelHandler, stores it in
 * viewModel and calls bindVideo, which fills the author header, caption, labels, counters and
 * action menu. Most later handlers read that viewModel. Likes, comment deletions and post deletion
 * set bits in refreshFlags, and finish turns those bits and postDeleted into a result intent, or
 * into a MainActivity task stack when the screen was opened from a notification.
 */
package co.norrilin.android.ui.post.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import androidx.appcompat.app.ActionBar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.modelhandler.VideoDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.post.ExternalShareDialogFragment;
import co.norrilin.android.ui.post.LoveableDetailActivity;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.util.ImageUtils;
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.android.util.AppUtils;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.FacebookUtil;
import co.norrilin.android.util.LinkClickMovementMethod;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.ShareUtil;
import co.norrilin.android.util.StringHtmlUtil;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.DownloadService;
import co.norrilin.android.v2.data.model.share.Group;
import co.norrilin.android.v2.data.model.share.Organization;
import co.norrilin.android.v2.data.model.share.Post;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.model.share.User;
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity;
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity;
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity;
import co.norrilin.android.v2.ui.feed.videoplayer.VideoPlayerV2Activity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.android.viewmodel.VideoViewModel;
import co.norrilin.culture.reconnect.R;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoDetailActivity extends LoveableDetailActivity {

    /**
     * Tag passed to AppLogger when a comment or video deletion fails.
     */
    private static final String logTag = VideoDetailActivity.class.getSimpleName();

    @BindView(R.id.img_ribbon_header)
    ImageView imgRibbonHeader;
    @BindView(R.id.img_ribbon_footer)
    ImageView imgRibbonFooter;
    @BindView(R.id.tv_repost)
    protected TextView textViewRepost;
    @BindView(R.id.img_video_thumbnail)
    ImageView mPicture;
    @BindView(R.id.img_play)
    ImageView mPlayButton;
    @BindView(R.id.tv_caption)
    TextView mCaption;

    @BindView(R.id.loveButton)
    NewLoveButton loveButton;

    @BindView(R.id.buttonShare)
    LinearLayout shareButton;

    @BindView(R.id.submitComment)
    protected Button submitComment;

    /**
     * Kept so onDestroy can dispose the comment load; loadComments' callbacks also drop their
     * result once this has been set to null.
     */
    private Disposable commentsDisposable;
    private VideoViewModel viewModel;
    /**
     * Read from the "id" extra, or -1 when absent; every request here takes it through getPostId.
     */
    private int postId;
    /**
     * Caller's list position from the "position" extra, or -1, returned unchanged in the result
     * intent under the same key.
     */
    private int position;
    /**
     * Shared by reportComment, refreshPost and submitCommentClick; showCommentError dismisses
     * whatever this holds, so a comment request must set it before it can fail.
     */
    private ProgressDialog progressDialog;
    private boolean fromNotification;
    private boolean fromSavedPostList;
    /**
     * Set by deletePost and onBlock; finish reads it to add the deleted extra.
     */
    private boolean postDeleted;

    VideoDetailModelHandler modelHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else because refreshPost and every action handler go through it.
        modelHandler = new VideoDetailModelHandler(this);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        setTitle(stringProvider.getString("Video"));
        // Must run before refreshPost, which needs postId, and before any view logic that reads
        // fromSavedPostList.
        readIntentExtras();
        setupViews(savedInstanceState);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Set the same way reportComment sets it before reloading comments after a deletion.
        shouldResetComments = true;
        // First load; passing true shows the refreshing dialog while the detail is fetched.
        refreshPost(true);

    }

    private void applyBadgeBackground(int color) {
        // A null badgeLayout makes this a no-op; otherwise the tinted drawable is applied and the
        // layout is shown.
        if (badgeLayout == null) return;
        GradientDrawable drawable = createBadgeDrawable(color);
        badgeLayout.setBackground(drawable);
        badgeLayout.setVisibility(View.VISIBLE);
    }

    private void loadBadgeIcon(UserViewModel user) {
        if (badgeIcon == null) return;
        // The user's note string is used as the badge icon's image URL.
        String badgeUrl = user.getNote();
        loadCircleImage(badgeUrl, badgeIcon);
    }

    private void setBadgeTitle(UserViewModel user, int primaryColor) {
        if (badgeTitle == null) return;
        String userTitle = user.getStatus();
        // The status text is drawn in the primary color that updateBadge also uses for the
        // background tint.
        badgeTitle.setText(userTitle);
        badgeTitle.setTextColor(primaryColor);
    }

    private void readIntentExtras() {
        postId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
        fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
        setSourceFromSavedList(fromSavedPostList);

        // The character counter is shown only when a minimum comment length is set; a value of 0
        // hides it.
        if (minCommentLength != 0) {
            mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
        }
    }


    private void setupViews(Bundle savedInstanceState) {
        // Links in the caption take the primaryColor preference, falling back to the resource
        // default; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mCaption.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));

        ColorUtil.applyButtonColor(submitComment);
        submitComment.setText(stringProvider.getString("Send"));
        ((TextView) findViewById(R.id.iconComment)).setText(stringProvider.getString("Comment"));
        ((TextView) findViewById(R.id.tvNewLoversCount)).setText(stringProvider.getString("Likers"));
        ((TextView) findViewById(R.id.tvTotalViewers)).setText(stringProvider.getString("Viewers"));
        // Send starts disabled at half opacity; EditTextBinding.bindCommentInput updates it on
        // each text change.
        mSubmitComment.setEnabled(false);
        ViewHelper.setAlpha(mSubmitComment, .5f);

        ActionBar actionBar = getToolbarActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        // After recreation, refreshFlags and loved come back from onSaveInstanceState so pending
        // result bits survive; a fresh start takes loved from the intent, defaulting to false.
        if (savedInstanceState != null) {
            refreshFlags = savedInstanceState.getInt("changes");
            setLoved(savedInstanceState.getBoolean("loved", false));
        } else {
            setLoved(getIntent().getBooleanExtra("loved", false));
        }
    }


    private void loadCircleImage(String imageUrl, ImageView imageView) {
        // Loads the URL into the view with R.drawable.gray_circle as the only drawable argument
        // and every other option left null.
        ImageViewBinding.loadImage(
                imageView,
                null,
                null,
                imageUrl,
                null,
                null,
                null,
                R.drawable.gray_circle,
                null
        );
    }


    private GradientDrawable createBadgeDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // GradientDrawable alpha runs from 0 to 255, so 25 gives about 10% opacity: the primary
        // color shows only as a faint tint behind the badge.
        drawable.setAlpha(25);
        drawable.setCornerRadius(ViewUtils.dpToPx(4, getApplicationContext()));

        return drawable;
    }


    private void updateBadge(UserViewModel user) {
        // The badge is filled only when the author has both a status and a note; otherwise its
        // views are left as they are.
        if (!user.hasStatusAndNote()) return;
        int color = Color.parseColor(Prefs.getString("primaryColor", getApplicationContext().getResources().getString(R.string.primary_color)));
        setBadgeTitle(user, color);
        loadBadgeIcon(user);
        applyBadgeBackground(color);
    }


    @Override
    protected void shareToFacebook(String reason) {
        // All of the sharing runs inside the callback, so nothing happens until FacebookUtil
        // supplies an access token.
        FacebookUtil.withAccessToken(this, callbackManager, (accessToken) -> {
            ProgressDialog progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("Loading"));
            // The video URL is turned into a local cache Uri on the io scheduler, and the result
            // comes back on the main thread, where the dialogs and the share call run.
            Observable.create((ObservableEmitter<Uri> e) -> {
                e.onNext(
                        Utils.createCacheUri(this, viewModel.getVideoUrl())
                );

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoUri -> {

                        progressDialog.dismiss();
                        ShareVideo video = new ShareVideo.Builder()
                                .setLocalUrl(videoUri)
                                .build();

                        ShareVideoContent content = new ShareVideoContent.Builder()
                                .setVideo(video)
                                .setContentDescription(reason)
                                .build();

                        // The first dialog is already dismissed; this second one covers the share
                        // request until one of the three callbacks dismisses it.
                        ProgressDialog sharePd = ViewUtils.showProgressDialog(this, stringProvider.getString("LoadingFacebook"));
                        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
                            private final VideoDetailActivity activity = VideoDetailActivity.this;
                            private final ProgressDialog dialog = sharePd;

                            @Override
                            public void onError(FacebookException error) {
                                dialog.dismiss();
                                error.printStackTrace();
                                Toast.makeText(activity, activity.stringProvider.getString("FailToShareFacebook"), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(Sharer.Result result) {
                                dialog.dismiss();
                                Toast.makeText(activity, activity.stringProvider.getString("SuccessShareFacebook"), Toast.LENGTH_SHORT).show();
                                // A successful share is reported with the post id and 0; the
                                // response is ignored and errors are only printed.
                                activity.modelHandler.reportShare(activity.getPostId(), 0)
                                        .compose(activity.bindToLifecycle())
                                        .subscribe(User -> {

                                        }, e -> {
                                            e.printStackTrace();
                                        });
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });


                    }, e -> {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(this, stringProvider.getString("FailToShareFacebook"), Toast.LENGTH_SHORT).show();
                    });


        });
    }

    @Override
    protected void reloadPost() {
        ArrayList<Integer> labelsIds = new ArrayList<>();
        String labelType = "";
        // Label ids and type are collected only when a label group exists; otherwise the composer
        // gets an empty list and an empty type.
        if (viewModel.getLabelGroup() != null) {
            for (int i = 0; i < viewModel.getLabels().size(); i++)
                labelsIds.add(viewModel.getLabels().get(i).getId());

            labelType = viewModel.getLabelGroup().getType();
        }
        Intent intent = PostComposerV2Activity.Companion.newIntent(
                this,
                getPostId(),
                modelHandler.getGroupId(),
                modelHandler.getGroupName(),
                modelHandler.getGroupSlug(),
                labelsIds,
                labelType,
                false,
                false,
                true,
                true,
                viewModel.getCaption(),
                toUserDataModels(viewModel.getTaggedUsers()),
                toMetaMentions(viewModel.getMentions()),
                new ArrayList<>(),
                null,
                ""
        );


        // The composer opens for this post with request code 99, carrying caption, tagged users
        // and mentions.
        startActivityForResult(intent, 99);
    }

    protected void bindVideo(boolean fromPublish) {
        // A detail response can arrive after finishing has begun; binding is skipped then.
        if (isFinishing()) {
            return;
        }

        UserViewModel user = viewModel.getAuthor();

        mAuthorPicture.setVisibility(View.VISIBLE);

        ViewUtils.loadAvatar(user.getDisplayName(), user.getBio(), mAuthorPicture);
        mAuthorName.setText(user.getDisplayName());

        mJobTitle.setText(user.getHandle());
        updateBadge(user);

        if (TextUtils.isEmpty(user.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(user.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }

        if (viewModel.getGroup() != null) {
            // Group id and slug are cached in fields that downloadVideo and videoClick read later.
            groupId = viewModel.getGroup().getId();
            groupSlug = viewModel.getGroup().getSlug();
            groupName.setText(viewModel.getGroup().getName());
            groupInfoContainer.setVisibility(View.VISIBLE);
        } else {
            groupInfoContainer.setVisibility(View.GONE);
        }

        mCreatedAt.setText(Utils.formatDate(viewModel.getCreatedAt()));

        ImageUtils.loadImage(this, viewModel.getThumbnailUrl(), mPicture, null, null);

        // Check employees and video's description booleans
        boolean checkVideoDescription = TextUtils.isEmpty(viewModel.getCaption());
        // The caption counts as empty when blank, but employees only when null. With caption ""
        // and an empty employee list, the first check fails, the first three branches fail, and
        // the last else hides the caption. With caption "Hi" and employees [a], both parts are
        // joined with " — ".
        boolean checkVideoEmployees = viewModel.getEmployees() == null;

        // Check employees and video's description presence
        if (checkVideoDescription && checkVideoEmployees) {
            mCaption.setVisibility(View.GONE);
        } else {
            // Description and employees both present
            if (viewModel.getEmployees() != null && !viewModel.getEmployees().isEmpty() && !TextUtils.isEmpty(viewModel.getCaption())) {
                EmployeeSelected[] employees = AppUtils.toEmployeeArray(viewModel.getEmployees());
                Spannable description = Utils.parseCaption(viewModel.getCaption(), new OnHashtagListenerImpl(), viewModel.getMentions(), new OnMentionListenerImpl());
                CharSequence employeesTitle = AppUtils.buildEmployeeCaption(this, employees, 3,
                        AppUtils.getAndLabel(this), AppUtils.getOthersLabel(this), viewModel.getFeedId());
                mCaption.setText(TextUtils.concat(description, " — ", employeesTitle));
            }
            // Just employees present
            else if (viewModel.getEmployees() != null && !viewModel.getEmployees().isEmpty() && TextUtils.isEmpty(viewModel.getCaption())) {
                EmployeeSelected[] employees = AppUtils.toEmployeeArray(viewModel.getEmployees());
                mCaption.setText(AppUtils.buildEmployeeCaption(
                        this, employees, 3,
                        AppUtils.getAndLabel(this),
                        AppUtils.getOthersLabel(this),
                        viewModel.getFeedId()));
            }
            // Just description present
            else if(!TextUtils.isEmpty(viewModel.getCaption())) {
                mCaption.setText(Utils.parseCaption(viewModel.getCaption(), new OnHashtagListenerImpl(), viewModel.getMentions(), new OnMentionListenerImpl()));
            }
            // Neither description nor employees present
            else {
                mCaption.setVisibility(View.GONE);
            }

            // The movement method makes parsed hashtags and mentions clickable; it is set whenever
            // the caption is not hidden by the first check.
            mCaption.setMovementMethod(LinkClickMovementMethod.getInstance());
        }

        if (viewModel.hasLabels()) {
            updateLabelIcons(imgRibbonHeader, imgRibbonFooter, viewModel.getLabels());
        }

        if (viewModel.getLabelGroup() != null)
            renderLabels(viewModel.getLabels());
        else
            mLabelContainer.setVisibility(View.GONE);

        // fromPublish is passed on to updateTotalComments with the comment count.
        updateTotalComments(viewModel.getTotalComments(), fromPublish);
        updateTotalLikes(viewModel.getTotalLikes());
        updateTotalViewers(viewModel.getTotalViewers(), postId, viewModel);
        onPostBound();

        if (viewModel.isEdited()) {
            editedView.setVisibility(View.VISIBLE);
        } else {
            editedView.setVisibility(View.GONE);
        }

        if (viewModel.isRepost()) {
            // The sentence is wrapped in an HTML underline tag before conversion; a repost must
            // have a non-null original group here.
            String sentence = String.format("<u>%s '%s' %s '%s'</u>", "Original post by", viewModel.getOriginalAuthorName(), "from", viewModel.getOriginalGroup().getName());
            textViewRepost.setText(StringHtmlUtil.fromHtml(sentence));
            textViewRepost.setVisibility(View.VISIBLE);
            // Tapping opens a new instance for the original post id, carrying fromSavedPostList
            // but not the notification flag.
            textViewRepost.setOnClickListener(view -> {
                Intent intent = new Intent(this, VideoDetailActivity.class);
                intent.putExtra("id", viewModel.getOriginalPostId());
                intent.putExtra("isFromSavedPostList", fromSavedPostList);
                startActivity(intent);
            });
        } else {
            textViewRepost.setVisibility(View.GONE);
        }

        // With sharing allowed, the love button moves to the start to leave room for the share
        // button; otherwise it is centered.
        if (viewModel.isShareable()) {
            shareButton.setVisibility(View.VISIBLE);
            loveButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            shareButton.setVisibility(View.GONE);
            loveButton.setGravity(Gravity.CENTER);
        }

        // These permission fields are stored for use outside this method, alongside the flags
        // passed to setActionMoreListener below.
        canPinAndHighlight = viewModel.canPinAndHighlight();
        isHighlighted = viewModel.isHighlighted();
        pinOnlyAllowed = viewModel.isPinOnlyAllowed();
        viewModel.isLikesHidden();

        // Passes the author's user key and the post's permission flags, plus the same 8 that
        // shareContent gives the share dialog.
        setActionMoreListener(postId,
                user.getUserKey(),
                viewModel.isOwnPost(),
                viewModel.isSaved(),
                viewModel.isPinned(),
                viewModel.isRepost(),
                viewModel.isLikesHidden(),
                viewModel.isEditable(),
                viewModel.isPinOnlyAllowed(),
                viewModel.isDeletable(),
                viewModel.isDownloadable(),
                viewModel.canPinAndHighlight(),
                viewModel.isHighlighted(),
                8,
                viewModel.isReportable(),
                viewModel.isCommentable()
        );
    }


    @Override
    protected void reportComment(String commentId) {
        // Despite its name, this deletes the comment through modelHandler.deleteComment behind a
        // deleting dialog.
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
        modelHandler.deleteComment(postId, commentId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    progressDialog.dismiss();
                    // The adapter is rebuilt and pendingPostId cleared so the comment list loads
                    // again rather than continuing from the old last id.
                    shouldResetComments = true;
                    setUpAdapter();
                    pendingPostId = null;
                    refreshPost(true);
                    // Integer.parseInt requires commentId to be a numeric string.
                    AnalyticProvider.trackComment(this.postId, groupId, Integer.parseInt(commentId));
                    // Bit 1 makes finish return the new totalComments.
                    refreshFlags |= 1;
                }, error -> {
                    progressDialog.dismiss();
                    error.printStackTrace();
                    AppLogger.INSTANCE.logError(logTag, "Failed deleting comment");
                    Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void deletePost() {
        // A local dialog, so this flow doesn't touch the shared progressDialog field.
        ProgressDialog progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));

        progressDialog.show();

        modelHandler.deletePost(getPostId())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    progressDialog.dismiss();
                    // postDeleted is what finish() reads as a deletion, so the caller gets
                    // deleted=true.
                    refreshFlags |= (1 | 2);
                    postDeleted = true;
                    // finish runs only after the flags and postDeleted are set, so its result
                    // includes the deletion.
                    finish();
                }, error -> {
                    progressDialog.dismiss();
                    AppLogger.INSTANCE.logError(logTag, "Failed deleting video");
                    // The toast uses the application context.
                    Toast.makeText(this.getApplicationContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void shareContent(int pos) {
        // Hands the loaded viewModel, the position and 8 to the external share dialog.
        ExternalShareDialogFragment.ForActivity.newInstance(8, viewModel, pos)
                .show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected int getPostId() {
        return postId;
    }


    public void downloadVideo() {
        // The download is tracked and the toast shown as soon as the service is started, not when
        // the file is done.
        AnalyticProvider.trackDownload(getPostId(), groupId, groupSlug);
        startService(DownloadService.Companion.newIntent(this, getPostId(), viewModel.getVideoUrl()));
        Toast.makeText(this, R.string.downloading_video, Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.authorPicture)
    void authorPictureClick() {
        // Reads viewModel, so it needs a loaded post.
        startActivity(UserProfileV2Activity.Companion.createIntent(this, viewModel.getAuthor().getUserKey()));
    }

    @OnClick(R.id.closeReplyInfoBox)
    void closeReplyInfoBox() {
        replyInfoBoxContainer.setVisibility(View.GONE);
        // Leaves reply mode and clears any typed text, so the next submit sends a plain comment
        // unless replyTargetId is set.
        isReplying = false;
        mCommentInput.setText("");
    }

    @OnClick(R.id.iconComment)
    void commentButtonClick() {
        mCommentInput.requestFocus();
        ViewUtils.showKeyboard(mCommentInput);
    }

    @OnClick(R.id.commentCharacterCounterContainer)
    void commentCharacterCounterClick() {
        // The hint toast appears only while the typed length is still below minCommentLength.
        if (commentCountObservable.get() < minCommentLength) {
            Toast.makeText(this, stringProvider.getString("Type more characters to complete this mission"), Toast.LENGTH_SHORT).show();
        }
    }

    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void commentInputAfterTextChanged(CharSequence s) {
        EditTextBinding.bindCommentInput(mCommentInput, s, mSubmitComment, mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
    }

    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void commentInputTextChanged(CharSequence s) {
        // The count is stored on every change before rebinding; the AFTER_TEXT_CHANGED handler
        // rebinds again with the final text.
        commentCountObservable.set(s.length());
        EditTextBinding.bindCommentInput(mCommentInput, s, mSubmitComment, mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
    }

    @Override
    public void finish() {
        // When opened from a notification, there may be no caller to take a result. A task stack
        // rooted at MainActivity is built instead, and the deleted flag is passed to it under the
        // same postDeleted rule.
        if (fromNotification) {
            // The stack built from MainActivity replaces the missing caller.
            Intent intent = MainActivity.Companion.newIntent(this);

            // The result carries only the bits that are set. Bit 1 adds totalComments and bit 2
            // adds loved. deleted is added only when postDeleted is set. For example, deletePost
            // sets 1 | 2 = 3 and postDeleted, so the caller receives totalComments, loved and
            // deleted at once.
            if (postDeleted) {
                intent.putExtra("deleted", true);
            }
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            // addNextIntentWithParentStack adds the manifest parents of MainActivity ahead of it,
            // and startActivities launches the stack.
            builder.addNextIntentWithParentStack(intent);
            builder.startActivities();
        } else {
            // With refreshFlags at 0, no result is set, whatever postDeleted holds. After a like
            // alone, flags are 2, so the result has id, position and loved.
            if (refreshFlags != 0) {
                Intent intent = new Intent();

                intent.putExtra("id", viewModel.getId());
                intent.putExtra("position", position);

                if ((refreshFlags & 1) == 1) {
                    intent.putExtra("totalComments", viewModel.getTotalComments());
                }
                // 1 << 1 is 2, the bit set by onLoveResult.
                if ((refreshFlags & 1 << 1) == 1 << 1) {
                    intent.putExtra("loved", isLoved());
                }
                if (postDeleted) {
                    intent.putExtra("deleted", true);
                }
                // Bit 4 adds pin_post. edited needs both 4 and 1, since 5 is 4 | 1. Flags 4 give
                // only pin_post, while 5 give totalComments, pin_post and edited.
                if ((refreshFlags & (4)) == (4)) {
                    intent.putExtra("pin_post", true);
                }
                if ((refreshFlags & (5)) == (5)) {
                    intent.putExtra("edited", true);
                }
                setResult(RESULT_OK, intent);
            }

            super.finish();
        }
    }

    @OnClick(R.id.groupInfoContainer)
    void groupClick() {
        if (viewModel != null) {
            // A group id of -1 opens the general feed; any other id opens that group's detail
            // page.
            if (viewModel.getGroup().getId() == -1) {
                startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
            } else {
                startActivity(GroupDetailV2Activity.Companion.newIntent(this, viewModel.getGroup().getId(), false, null));
            }
        }
    }

    @Override
    protected void shareToTwitter() {
        ProgressDialog progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("Loading"));
        // Same caching step as the Facebook share: the Uri is made on the io scheduler and used on
        // the main thread.
        Observable.create((ObservableEmitter<Uri> e) -> {
            e.onNext(
                    Utils.createCacheUri(this, viewModel.getVideoUrl())
            );

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoUri -> {
                    progressDialog.dismiss();
                    // The tweet gets the caption as text and the cached Uri as its image, and
                    // opens with request code 900.
                    TweetComposer.Builder builder = new TweetComposer.Builder(this).text(viewModel.getCaption())
                            .image(videoUri);
                    startActivityForResult(builder.createIntent(), 900);

                }, e -> {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(this, stringProvider.getString("FailToShareTwitter"), Toast.LENGTH_SHORT).show();
                });

    }


    @Override
    protected void loadComments(boolean fromPublish) {
        // The superclass step runs first, then the loading indicator is shown until either
        // callback hides it.
        super.loadComments(fromPublish);

        mCommentsLoading.setVisibility(View.VISIBLE);

        // pendingPostId is sent with the post id; reportComment clears it before a reload.
        commentsDisposable = FeedProvider.getInstance(this).showComment2(
                getPostId(),
                pendingPostId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comment2Model -> {
                    updatePreviousCommentsInfo(comment2Model.getPreviousCommentsCount());
                    ArrayList<CommentDataModel> comments = (ArrayList) comment2Model.getData();

                    // Once onDestroy has nulled commentsDisposable, the page is dropped before it
                    // reaches the adapter.
                    if (this.commentsDisposable == null) {
                        return;
                    }
                    // The loop leaves pendingPostId at the last comment's id for the next load. An
                    // empty page leaves it unchanged and hides the more-comments control.
                    Iterator commentsIterator = comments.iterator();
                    while (commentsIterator.hasNext()) {
                        CommentDataModel comment = (CommentDataModel) commentsIterator.next();
                        pendingPostId = comment.getId();
                    }

                    commentAdapter.addComments(comments);

                    if (comments.size() == 0) {
                        moreComments.setVisibility(View.GONE);
                    }

                    if (mCommentsLoading != null) {
                        mCommentsLoading.setVisibility(View.GONE);
                    }

                    // Runs after the new comments are in the adapter.
                    handlePendingReply();
                }, e -> {
                    if (this.commentsDisposable == null) {
                        return;
                    }
                    e.printStackTrace();
                    if (mCommentsLoading != null) {
                        mCommentsLoading.setVisibility(View.GONE);
                    }

                    // Uses the StringProvider singleton rather than the stringProvider field.
                    Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void refreshPost(boolean fromPublish) {
        if (isFinishing()) {
            return;
        }

        // Only a publish refresh shows a dialog; onLoveResult calls refreshPost(false) to update
        // quietly.
        if (fromPublish) {
            progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
        }

        modelHandler.getVideoDetail(getPostId(), fromPublish)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((videoDetailModel) -> {
                    if (isFinishing()) {
                        return;
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // The server's liked state is used only when the launching intent had no loved
                    // extra, so a caller-supplied value wins.
                    if (!getIntent().getExtras().containsKey("loved")) {
                        setLoved(videoDetailModel.getVideo().isLiked());
                    }

                    // viewModel is set before supportInvalidateOptionsMenu so onCreateOptionsMenu
                    // can read isEditable, and before bindVideo, which reads it throughout.
                    viewModel = videoDetailModel.getVideo();
                    setViewTrackingEnabled(viewModel.isHidden());
                    supportInvalidateOptionsMenu();
                    bindVideo(fromPublish);
                    showContent();
                    onPostLoaded();

                }, e -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    e.printStackTrace();

                    // HTTP 404 shows the not-found state and 422 the unprocessable state. Any
                    // other status, or a non-HTTP error such as a timeout, only shows a toast.
                    if (e instanceof HttpException) {
                        int status = ((HttpException) e).code();
                        switch (status) {
                            case 404:
                                showNotFoundError();
                                break;
                            case 422:
                                showUnprocessableError();
                                break;
                            default:
                                Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } else {
                        Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.loveButton)
    void loveButtonClick() {
        // The target state is fixed before the request, so both callbacks report the same intent
        // even if isLoved changes meanwhile.
        boolean isLovable = !isLoved();
        String feedSlug = "";
        String feedName = "";
        // With no loaded post or no group, the request goes out with empty feed name and slug.
        if (viewModel != null && viewModel.getGroup() != null) {
            feedSlug = viewModel.getGroup().getSlug();
            feedName = viewModel.getGroup().getName();
        }

        if (isLovable) {
            modelHandler.likePost(getPostId(), "media", feedName, feedSlug)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(model -> {
                        onLoveResult(isLovable, null);
                    }, e -> {
                        onLoveResult(isLovable, e);
                    });
        } else {
            modelHandler.unlikePost(getPostId(), "media", feedName, feedSlug)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(model -> {
                        onLoveResult(isLovable, null);
                    }, e -> {
                        onLoveResult(isLovable, e);
                    });
        }
        // The button flips at once without waiting for the request; onLoveResult restores it from
        // isLoved on error.
        setLovedState(!isLoved());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the post loads, viewModel is null and the superclass menu is used; refreshPost
        // invalidates the menu once it loads.
        if (viewModel != null && viewModel.isEditable()) {
            getMenuInflater().inflate(R.menu.content_detail, menu);
            return true;
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        // Only the comment load is disposed here; the other requests are bound until DESTROY.
        if (commentsDisposable != null && !commentsDisposable.isDisposed()) {
            commentsDisposable.dispose();
            commentsDisposable = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys "changes" and "loved" match what setupViews reads back.
        outState.putInt("changes", refreshFlags);
        outState.putBoolean("loved", isLoved());
        super.onSaveInstanceState(outState);
    }


    @OnClick(R.id.tvNewLoversCount)
    void onTotalLikesClick() {
        // Both counters open the same users dialog for this post, differing only in title.
        showUsersDialog(getPostId(), stringProvider.getString("Likers"));
    }

    @OnClick(R.id.tvTotalViewers)
    void onTotalViewersClick() {
        showUsersDialog(getPostId(), stringProvider.getString("Viewers"));
    }

    @OnClick(R.id.buttonShare)
    void shareLink() {
        // The share payload pairs the organization name and logo from preferences with the post id
        // and type, the author and the group.
        Organization organization = new Organization(
                PrefShareUtil.INSTANCE.getOrgName(),
                PrefShareUtil.INSTANCE.getOrgLogoUrl());
        Post post = new Post(this.getPostId(), "video");
        User user = new User(viewModel.getUser().getDisplayName(), viewModel.getUser().getBio());
        Group group = new Group(viewModel.getGroup().getId(), viewModel.getGroup().getName());

        SharePayload sharePayload = new SharePayload(
                organization,
                post,
                user,
                group
        );
        // The server creates the share link, and the returned data is passed to
        // ShareUtil.shareToken with the post id.
        modelHandler.createShareLink(sharePayload.getPost().getId(), sharePayload)
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    ShareUtil.shareToken(s.getData(), this, sharePayload.getPost().getId());
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @OnClick(R.id.submitAddComment)
    void submitCommentClick() {
        // The raw text and Utils.getTextValue of the same input are both sent.
        String message = mCommentInput.getText().toString();
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));
        String feedSlug = "";
        String feedName = "";

        if (viewModel != null && viewModel.getGroup() != null) {
            feedSlug = viewModel.getGroup().getSlug();
            feedName = viewModel.getGroup().getName();
        }

        // With replyTargetId 42 and replyTargetPosition -1, the reply goes to 42. With
        // replyTargetId 0, isReplying true and position 7, the reply targets 7. Otherwise a new
        // comment is posted.
        if (replyTargetId != 0 & replyTargetPosition == -1) {
            modelHandler.sendReply(
                    getPostId(),
                    replyTargetId,
                    "media",
                    message, mPostAsAdminSwitch.isChecked(),
                    Utils.getTextValue(mCommentInput),
                    feedName, feedSlug)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((result) -> {
                        onCommentUpdated(result, replyTargetId, progressDialog);
                    }, e -> showCommentError(e));
        } else if (isReplying) {
            modelHandler.sendReply(
                    getPostId(),
                    replyTargetPosition,
                    "media",
                    message, mPostAsAdminSwitch.isChecked(),
                    Utils.getTextValue(mCommentInput), feedName, feedSlug)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((result) -> {
                        onCommentUpdated(result, replyTargetPosition, progressDialog);
                    }, e -> showCommentError(e));

        } else {
            modelHandler.sendComment(
                    getPostId(),
                    "media",
                    message,
                    mPostAsAdminSwitch.isChecked(),
                    Utils.getTextValue(mCommentInput),
                    feedName,
                    feedSlug)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(re -> {
                        onCommentAdded(re.getData(), progressDialog);
                    }, e -> showCommentError(e));
        }
    }


    @OnClick(R.id.frame_video)
    void videoClick(View view) {
        // Opens the player with the author name, formatted date, video URL, feed id and the cached
        // group id and slug.
        startActivity(VideoPlayerV2Activity.Companion.newIntent(
                this,
                viewModel.getUser().getDisplayName(),
                Utils.formatDate(viewModel.getCreatedAt()).toString(),
                viewModel.getVideoUrl(),
                viewModel.getFeedId(),
                groupId,
                groupSlug)
        );
    }

    public void onLoveResult(boolean isLovable, Throwable e) {
        // On failure, the model handler isn't updated, no flag is set, and the button is redrawn
        // from the stored loved state.
        if (e != null) {
            e.printStackTrace();
            updateLoveButton(isLoved());
            return;
        }
        if (isLovable) {
            // The model handler records the new like state before the post is quietly refreshed.
            modelHandler.markLiked();
        } else {
            modelHandler.markUnliked();
        }

        // The target state is applied only when the request succeeded, and bit 2 tells the caller.
        setLoved(isLovable);
        refreshPost(false);

        // Bit 2 makes finish return loved.
        refreshFlags |= (1 << 1);
    }

    public void showCommentError(Throwable throwable) {
        // Dismisses the shared field that submitCommentClick set before sending.
        progressDialog.dismiss();
        Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBlock(Integer userId) {
        // Blocking the author drops the post from the caller's list, as a deletion does.
        postDeleted = true;
        super.onBlock(userId);
    }
}
