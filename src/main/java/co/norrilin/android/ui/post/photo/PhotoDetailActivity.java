/*
 * Shows one photo post with its author, caption, tagged users, labels, counters and comment
 * thread, and lets the user love, comment, reply, edit, delete and share it. onCreate binds the
 * views, reads the intent extras and the saved or passed-in loved state, then calls refreshPost,
 * which loads the media model through MediaDetailModelHandler. Each successful load replaces
 * viewModel and redraws the screen through updateView. Actions that change the post OR bits into
 * refreshFlags, and finish() turns those bits and postDeleted into result extras, or starts
 * MainActivity through a TaskStackBuilder when the screen was opened from a notification. Server
 * calls are tied to the activity lifecycle through compose, except the comment subscription, which
 * is kept and disposed by hand in onDestroy.
 */
package co.norrilin.android.ui.post.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import co.norrilin.android.modelhandler.MediaDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.PictureViewActivity;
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
import co.norrilin.android.viewmodel.MediaViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Photo variant of LoveableDetailActivity. Many inherited fields (refreshFlags, pendingPostId,
 * replyTargetId, isReplying, commentAdapter) are read and written here, so their meaning is shared
 * with the parent. Most handlers read viewModel, which is set only after the first successful
 * refreshPost.
 */
public class PhotoDetailActivity extends LoveableDetailActivity {
    private static final String TAG = PhotoDetailActivity.class.getSimpleName();

    @BindView(R.id.caption)
    TextView mCaption;
    @BindView(R.id.picture)
    protected ImageView mPicture;
    @BindView(R.id.photoProgressBar)
    ProgressBar mPhotoProgressBar;
    @BindView(R.id.loveButton)
    NewLoveButton newLoveButton;
    @BindView(R.id.refreshButton)
    View mRefreshButton;
    @BindView(R.id.submitAddComment)
    protected Button submitComment;
    @BindView(R.id.imgRibbonHeader)
    protected ImageView imgRibbonHeader;
    @BindView(R.id.imgRibbonFooter)
    protected ImageView imgRibbonFooter;
    @BindView(R.id.textViewRepost)
    protected TextView textViewRepost;

    @BindView(R.id.shareButton)
    LinearLayout shareButton;

    /**
     * Set from the "sourceNotification" extra. It switches finish() from returning a result to
     * rebuilding the task stack around MainActivity.
     */
    private boolean fromNotification;

    /**
     * Passed to setSourceFromSavedList and forwarded to the repost screen opened from updateView,
     * so a chained detail screen keeps the same source.
     */
    private boolean fromSavedPostList;
    /**
     * Set by a successful deletePhoto or by onBlock. finish() reads it to add the "deleted" extra
     * on either exit path.
     */
    private boolean postDeleted;
    /**
     * Created first in onCreate, before any view setup, because refreshPost and every action
     * handler use it for network calls.
     */
    protected MediaDetailModelHandler modelHandler;
    /**
     * Id of the shown post from the "id" extra, or -1 when the extra is missing. It is used as the
     * key for every load, comment, love and delete call.
     */
    private int postId;
    /**
     * List position from the "position" extra, returned unchanged in the result intent so the
     * caller can update the matching row.
     */
    private int position;
    /**
     * Shared progress dialog. deleteComment, refreshPost and submitCommentClick assign it, and the
     * success and error callbacks (including showSubmitError) dismiss whatever instance it holds
     * at that time.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can dispose the comment request. That request is not bound to the
     * lifecycle like the other calls.
     */
    private Disposable commentSubscription;
    /**
     * Model of the loaded post. It stays null until refreshPost succeeds, and each later refresh
     * replaces it.
     */
    private MediaViewModel viewModel;

    /**
     * Must run after ButterKnife.bind, because it changes the visibility of the bound
     * character-counter container.
     */
    private void readIntentExtras() {
        postId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
        fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
        setSourceFromSavedList(fromSavedPostList);
        // The counter is shown only when a minimum comment length applies. With minCommentLength 0
        // there is no target to count toward.
        if (minCommentLength != 0) {
            mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
        }
    }

    private void setupViews(Bundle savedInstanceState) {
        // Link colour comes from the "primaryColor" preference, with the primary_color resource as
        // the fallback. The same lookup tints the photo spinner below.
        mCaption.setLinkTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        ColorUtil.applyButtonColor(submitComment);
        ((TextView) mRefreshButton).setText(stringProvider.getString("Try again"));
        mPhotoProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);


        // Submit starts disabled and half transparent. The text-change handlers call
        // EditTextBinding.bindCommentInput to update it as the user types.
        mSubmitComment.setEnabled(false);
        ViewHelper.setAlpha(mSubmitComment, 0.5F);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Saved state takes priority over the intent, so refreshFlags and the loved state survive
        // a rotation and finish() still reports earlier changes.
        if (savedInstanceState != null) {
            refreshFlags = savedInstanceState.getInt("changes");
            setLoved(savedInstanceState.getBoolean("loved", false));
        } else {
            setLoved(getIntent().getBooleanExtra("loved", false));
        }
    }

    /**
     * Runs in three stages, each inside the previous callback: publish permission, then a Picasso
     * download of the full image, then a Facebook ShareApi upload with the caption. A share is
     * tracked only after Facebook reports success.
     */
    @Override
    protected void shareToFacebook(String caption) {
        FacebookUtil.requestPublishPermission(this, callbackManager, grantedPermissions -> {
            ProgressDialog progressDialog = ViewUtils.showProgressDialog(PhotoDetailActivity.this, stringProvider.getString("Loading"));

            // The Target is an anonymous object used only for this load. The share flow continues
            // only from onBitmapLoaded.
            Picasso.get().load(viewModel.getImageUrl()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom p2) {
                    progressDialog.dismiss();
                    SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
                    photoBuilder.setBitmap(bitmap);
                    photoBuilder.setCaption(caption);
                    SharePhoto photo = photoBuilder.build();

                    SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
                    contentBuilder.addPhoto(photo);
                    final SharePhotoContent content = contentBuilder.build();

                    final ProgressDialog shareProgressDialog = ViewUtils.showProgressDialog(PhotoDetailActivity.this, stringProvider.getString("LoadingFacebook"));

                    ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onError(FacebookException error) {
                            shareProgressDialog.dismiss();
                            error.printStackTrace();
                            Toast.makeText(PhotoDetailActivity.this, stringProvider.getString("FailToShareFacebook"), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Sharer.Result result) {
                            shareProgressDialog.dismiss();
                            Toast.makeText(PhotoDetailActivity.this, stringProvider.getString("SuccessShareFacebook"), Toast.LENGTH_SHORT).show();
                            // trackShare is called with 0 as its second argument for this Facebook
                            // path. The response is ignored and only errors are printed.
                            modelHandler.trackShare(getPostId(), 0).compose(bindToLifecycle()).subscribe(response -> {
                            }, Throwable::printStackTrace);
                        }

                        @Override
                        public void onCancel() {
                            shareProgressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        });
    }

    /**
     * Opens the composer in edit mode with the current caption, tags, mentions, group and labels.
     * Request code 99 identifies its result.
     */
    @Override
    protected void editPost() {
        ArrayList<Integer> labelIdList = new ArrayList<>();
        String primaryLabelName = "";
        // Label ids and the primary label name are collected only when a primary label exists.
        // Otherwise an empty list and "" are passed.
        if (viewModel.getPrimaryLabel() != null) {
            for (int i = 0; i < viewModel.getLabels().size(); i++) {
                labelIdList.add(viewModel.getLabels().get(i).getId());
            }
            primaryLabelName = viewModel.getPrimaryLabel().getName();
        }

        Intent intent = PostComposerV2Activity.Companion.newIntent(this, getPostId(), modelHandler.getGroupId(), modelHandler.getGroupName(),
                modelHandler.getGroupType(), labelIdList, primaryLabelName, false, false, true,
                true, viewModel.getCaption(), toUserDataModels(viewModel.getTaggedEmployees()),
                toMetaMentions(viewModel.getMentions()), new ArrayList<>(), null, "");
        startActivityForResult(intent, 99);
    }

    /**
     * On success, comments are reloaded from scratch: pendingPostId is cleared so paging restarts,
     * the adapter is rebuilt, the post is refreshed with a dialog, and bit 1 marks the comment
     * count as changed.
     */
    @Override
    protected void deleteComment(final String commentId) {
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
        modelHandler.deleteComment(postId, commentId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(successResponse -> {
                    progressDialog.dismiss();
                    commentsRefreshPending = true;
                    setUpAdapter();
                    pendingPostId = null;
                    refreshPost(true);
                    // commentId is parsed as an int here, so it must be numeric for the analytics
                    // call.
                    AnalyticProvider.trackDeleteComment(postId, groupId, Integer.parseInt(commentId));
                    refreshFlags |= 1;
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();

                    AppLogger.INSTANCE.error(TAG, "Failed deleting comment");
                    Toast.makeText(PhotoDetailActivity.this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                }
        );
    }

    @Override
    protected void deletePhoto() {
        final ProgressDialog progressDialog = ViewUtils.showProgressDialog(PhotoDetailActivity.this, stringProvider.getString("MessageDeleting"));
        progressDialog.show();
        // Bound until DESTROY, so neither callback runs after the activity is destroyed.
        modelHandler.deleteMedia(postId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(successResponse -> {
            progressDialog.dismiss();
            // 3 sets bits 1 and 2, and postDeleted makes finish() report "deleted" before the
            // activity closes.
            refreshFlags |= 3;
            postDeleted = true;
            PhotoDetailActivity.this.finish();
        }, error -> {
            progressDialog.dismiss();
            AppLogger.INSTANCE.error(TAG, "Failed deleting photo");
            Toast.makeText(PhotoDetailActivity.this.getApplicationContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Opens the external share sheet for this post, with 1 passed as the first factory argument.
     */
    @Override
    protected void showShareDialog(int currentUserId) {
        ExternalShareDialogFragment.ForActivity.newInstance(1, viewModel, currentUserId).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected int getPostId() {
        return postId;
    }

    /**
     * Opens the author's profile by user key. It needs a loaded viewModel.
     */
    @OnClick(R.id.authorPicture)
    void authorPictureClick() {
        startActivity(UserProfileV2Activity.Companion.createIntent(this, viewModel.getAuthor().getUserKey()));
    }


    /**
     * Leaves reply mode and clears the typed text, so the next submit posts a top-level comment.
     */
    @OnClick(R.id.closeReplyInfoBox)
    void closeReplyInfoBox() {
        replyInfoBoxContainer.setVisibility(View.GONE);
        isReplying = false;
        mCommentInput.setText("");
    }

    /**
     * Focuses the comment box, applies the theme colour to it and opens the keyboard.
     */
    @OnClick(R.id.commentButton)
    void commentButtonClick() {
        mCommentInput.requestFocus();
        ColorUtil.applyEditTextColor(mCommentInput);
        ViewUtils.showKeyboard(mCommentInput);
    }

    /**
     * The counter only gives a hint while the typed length is below minCommentLength. At or above
     * the minimum, tapping it does nothing.
     */
    @OnClick(R.id.commentCharacterCounterContainer)
    void commentCharacterCounterClick() {
        if (commentCountObservable.get() < minCommentLength) {
            Toast.makeText(this, stringProvider.getString("Type more characters to complete this mission"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after each edit and re-binds the submit button and counter to the final text.
     */
    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void commentInputAfterTextChanged(CharSequence s) {
        EditTextBinding.bindCommentInput(mCommentInput, s, mSubmitComment, mCommentCharacterCounter,
                mCommentCharacterCounterBackground, minCommentLength);
    }

    /**
     * Runs on each text change. It stores the length that commentCharacterCounterClick compares
     * with minCommentLength, then updates the same views as the after-change handler.
     */
    @OnTextChanged(R.id.commentInput)
    void commentInputTextChanged(final CharSequence s) {
        commentCountObservable.set(s.length());
        EditTextBinding.bindCommentInput(mCommentInput, s, mSubmitComment, mCommentCharacterCounter,
                mCommentCharacterCounterBackground, minCommentLength);
    }

    /**
     * Overridden so every way of closing, including a delete success and the up button, reports
     * changes through the same path.
     */
    @Override
    public void finish() {
        // Opened from a notification, no result is set. Instead a MainActivity intent goes to a
        // TaskStackBuilder, flagged "deleted" under the same postDeleted rule as below.
        if (fromNotification) {
            final Intent intent = MainActivity.Companion.newIntent(this);
            if (postDeleted) {
                intent.putExtra("deleted", true);
            }

            final TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(intent);
            builder.startActivities();
        } else {
            // A result is set only when some action set a bit. With refreshFlags 0 the caller gets
            // no result data.
            if (refreshFlags != 0) {
                final Intent intent = new Intent();
                // The "id" extra holds viewModel.getReactionCountText(), and this finish path
                // reads viewModel without a null check.
                intent.putExtra("id", viewModel.getReactionCountText());
                intent.putExtra("position", position);

                // Bit 1 comes from comment changes. Its extra carries viewModel.getViewCount(),
                // the same value updateView passes to updateTotalComments.
                if ((refreshFlags & 1) == 1) {
                    intent.putExtra("totalComments", viewModel.getViewCount());
                }

                if ((refreshFlags & 2) == 2) {
                    intent.putExtra("loved", isLoved());
                }

                // A delete ORs in 3, so the two checks above also put totalComments and loved.
                if (postDeleted) {
                    intent.putExtra("deleted", true);
                }

                // Bit 4 is not set anywhere in the code shown, so this extra depends on the parent
                // class or other callers.
                if ((refreshFlags & 4) == 4) {
                    intent.putExtra("pin_post", true);
                }

                // The mask 5 needs bits 1 and 4 together. With refreshFlags 5 or 7 "edited" is
                // added; with 4 alone or 1 alone it is not.
                if ((refreshFlags & 5) == 5) {
                    intent.putExtra("edited", true);
                }
                setResult(Activity.RESULT_OK, intent);
            }

            super.finish();
        }
    }

    /**
     * Does nothing until the post has loaded. A group id of -1 opens the general feed instead of a
     * group's detail screen.
     */
    @OnClick(R.id.groupInfoContainer)
    void groupClick() {
        if (viewModel != null) {
            if (viewModel.getGroup().getId() == -1) {
                startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
            } else {
                startActivity(GroupDetailV2Activity.Companion.newIntent(this, viewModel.getGroup().getId(), false, null));
            }
        }
    }

    /**
     * Downloads the image with Picasso, turns the bitmap into a Uri with Utils.getImageUri, and
     * opens the tweet composer with the caption. Request code 900 identifies its result.
     */
    @Override
    protected void shareToTwitter() {
        final ProgressDialog progressDialog = ViewUtils.showProgressDialog(PhotoDetailActivity.this, stringProvider.getString("Loading"));
        Picasso.get().load(viewModel.getImageUrl()).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom p2) {
                progressDialog.dismiss();
                TweetComposer.Builder builder = new TweetComposer.Builder(PhotoDetailActivity.this)
                        .text(viewModel.getCaption())
                        .image(Utils.getImageUri(PhotoDetailActivity.this, bitmap));
                startActivityForResult(builder.createIntent(), 900);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    /**
     * Loads one page of comments after the parent's reset handling. pendingPostId serves as the
     * paging cursor and is sent with each request.
     */
    @Override
    protected void loadComments(boolean reset) {
        super.loadComments(reset);

        mCommentsLoading.setVisibility(View.VISIBLE);
        // Runs on the io scheduler and delivers on the main thread. The handle is stored so
        // onDestroy can cancel it.
        commentSubscription = FeedProvider.getInstance(this).showComment2(postId, pendingPostId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
                    updatePreviousCommentsInfo(resp.getPreviousCommentsCount());

                    ArrayList<CommentDataModel> comments = resp.getData();
                    // After the loop, pendingPostId holds the id of the last comment in the batch,
                    // which becomes the cursor for the next page. An empty batch leaves it
                    // unchanged.
                    for (CommentDataModel comment : comments) {
                        pendingPostId = comment.getId();
                    }
                    commentAdapter.addComments(comments);

                    // An empty page means there is nothing more to load, so the "more comments"
                    // control is hidden.
                    if (comments.size() == 0) {
                        moreComments.setVisibility(View.GONE);
                    }

                    mCommentsLoading.setVisibility(View.GONE);

                    // Runs after the new comments are in the adapter, so any pending reply can
                    // find its target.
                    handlePendingReply();
                }, throwable -> {
                    throwable.printStackTrace();

                    // The null check guards against the view no longer being bound when the error
                    // arrives.
                    if (mCommentsLoading != null) {
                        mCommentsLoading.setVisibility(View.GONE);
                        Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the post and redraws it. showProgress controls both the blocking dialog and whether
     * updateView updates the comment count.
     */
    @Override
    public void refreshPost(final boolean showProgress) {
        if (isFinishing()) {
            return;
        }
        if (showProgress) {
            progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
        }

        modelHandler.loadMedia(postId, showProgress).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(model -> {
                            // Checked again because the response can arrive after finish() was
                            // called during the request.
                            if (isFinishing()) {
                                return;
                            }

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }


                            // The server's loved value is used only when the intent carried no
                            // "loved" extra. A value passed by the caller takes priority on every
                            // refresh.
                            if (!getIntent().getExtras().containsKey("loved")) {
                                setLoved(model.getModel().isLoved());
                            }

                            viewModel = model.getModel();
                            setViewTrackingEnabled(viewModel.isHidden());
                            // Rebuilds the options menu, because onCreateOptionsMenu depends on
                            // the loaded isSponsored flag.
                            supportInvalidateOptionsMenu();
                            updateView(showProgress);
                            showContent();
                            loadAdminStatus();
                        }, throwable -> {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            throwable.printStackTrace();
                            // HTTP 404 shows the not-found state and 422 the inaccessible state.
                            // Any other code, or a non-HTTP error, shows a generic toast.
                            if (throwable instanceof HttpException) {
                                int error = ((HttpException) throwable).code();
                                switch (error) {
                                    case 404:
                                        showPostNotFound();
                                        break;
                                    case 422:
                                        showPostInaccessible();
                                        break;
                                    default:
                                        Toast.makeText(PhotoDetailActivity.this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } else {
                                Toast.makeText(PhotoDetailActivity.this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                            }

                        }
                );
    }

    /**
     * Updates the button before the request finishes. For example, when the post is not loved,
     * love() is sent, the button shows loved at once, and onLoveRequestDone(true, …) then either
     * commits the state and count or, on failure, resets the button to isLoved(), which is still
     * false.
     */
    @OnClick(R.id.loveButton)
    void loveButtonClick() { // request love/unlove
        final boolean lovedBeforeRequest = isLoved();
        String groupName ="";
        String groupType = "";
        // Group name and type default to "" when the post or its group is not loaded yet.
        if (viewModel != null  && viewModel.getGroup() != null){
            groupName = viewModel.getGroup().getName();
            groupType = viewModel.getGroup().getType();
        }
        
        if (!lovedBeforeRequest) {
            modelHandler.love(postId, "media", groupName, groupType)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> PhotoDetailActivity.this.onLoveRequestDone(!lovedBeforeRequest, null),
                            throwable -> PhotoDetailActivity.this.onLoveRequestDone(!lovedBeforeRequest, throwable));


        } else {
            modelHandler.unlove(postId, "media", groupName, groupType)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> PhotoDetailActivity.this.onLoveRequestDone(!lovedBeforeRequest, null),
                            throwable -> PhotoDetailActivity.this.onLoveRequestDone(!lovedBeforeRequest, throwable));
        }

        // isLoved() has not changed yet at this point, so this flips the button to the requested
        // state.
        updateLoveButton(!isLoved());
    }

    /**
     * Order matters: the handler exists before any call, ButterKnife.bind needs the layout, and
     * readIntentExtras and setupViews need bound views. refreshPost runs last, once the views are
     * ready.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.modelHandler = new MediaDetailModelHandler(this);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        setTitle(stringProvider.getString("Photo"));
        readIntentExtras();
        setupViews(savedInstanceState);
        // Nested scrolling is turned off on the comment list so it scrolls with the enclosing
        // layout.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Flags that comments should be loaded again, for use by the parent's comment logic.
        commentsRefreshPending = true;
        refreshPost(true);
    }

    /**
     * Sponsored posts use the content_detail menu. Before the post loads, and for other posts, the
     * parent's menu is used.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (viewModel != null && viewModel.isSponsored()) {
            getMenuInflater().inflate(R.menu.content_detail, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onDestroy() {
        // The handle is cleared after disposing, so a second destroy pass skips it.
        if (commentSubscription != null && !commentSubscription.isDisposed()) {
            commentSubscription.dispose();
            commentSubscription = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        // Keys match the reads in setupViews, so the change bits and loved state come back on
        // recreation.
        bundle.putInt("changes", refreshFlags);
        bundle.putBoolean("loved", isLoved());
        super.onSaveInstanceState(bundle);
    }

    /**
     * Opens the user list dialog for this post with the "Likers" title.
     */
    @OnClick(R.id.totalLikes)
    void onTotalLikesClick() {
        showUsersDialog(postId, stringProvider.getString("Likers"));
    }

    /**
     * Same dialog as the likes handler, with the "Viewers" title.
     */
    @OnClick(R.id.totalViewers)
    void onTotalViewersClick() {
        showUsersDialog(postId, stringProvider.getString("Viewers"));
    }

    /**
     * Opens the full-screen viewer with the image URL, author name and relative time, passing the
     * tapped view.
     */
    @OnClick(R.id.picture)
    void pictureClick(View view) {
        PictureViewActivity.start(this, view, viewModel.getImageUrl(),
                viewModel.getAuthor().getDisplayName(), Utils.formatTimeAgo(viewModel.getCreatedAt()));
    }

    /**
     * done is the requested loved state, not a success flag. exception is null on success.
     */
    public void onLoveRequestDone(final boolean done, final Throwable exception) {
        if (exception == null) {
            if (done) {
                modelHandler.incrementLoveCount();
            } else {
                modelHandler.decrementLoveCount();
            }
            setLoved(done);
            // Bit 2, which finish() turns into the "loved" extra, is set only when the request
            // succeeded. The count and loved state are also applied only on success.
            refreshFlags |= 2;
        } else {
            exception.printStackTrace();
            updateLoveButton(isLoved());
        }
        // Refreshes without a dialog in both outcomes, so counts come from the server even after
        // an optimistic update.
        refreshPost(false);
    }

    @OnClick(R.id.shareButton)
    void shareLink(){
        // The share payload combines organisation name and logo from preferences, the post id with
        // type "photo", the author's name and bio, and the group id and name.
        Organization organization = new Organization(PrefShareUtil.INSTANCE.getOrgName(),PrefShareUtil.INSTANCE.getOrgLogoUrl());
        Post post = new Post(postId,"photo");
        User user = new User(viewModel.getAuthorProfile().getDisplayName(),viewModel.getAuthorProfile().getBio());
        Group group = new Group(viewModel.getGroup().getId(),viewModel.getGroup().getName());
        SharePayload sharePayload = new SharePayload(organization,post,user, group);
        // A link failure shows an error toast. On success the link data and post id go to
        // ShareUtil.
        modelHandler.createShareLink(sharePayload.getPost().getId(),sharePayload).compose(bindToLifecycle()).subscribe(link -> {
            ShareUtil.shareToken(link.getData(),this, sharePayload.getPost().getId());
        }, e -> {
            Toast.makeText(PhotoDetailActivity.this, ErrorUtil.INSTANCE.getErrorMessage(e), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Sends the typed text as a comment or reply, with the admin switch value, extracted mentions
     * and group info. The shared progressDialog is shown until a callback dismisses it.
     */
    @OnClick(R.id.submitAddComment)
    void submitCommentClick() {
        final String reaction = mCommentInput.getText().toString();
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));
        String groupName ="";
        String groupType = "";
        if (viewModel != null  && viewModel.getGroup() != null){
            groupName = viewModel.getGroup().getName();
            groupType = viewModel.getGroup().getType();
        }
       
        // A nonzero replyTargetId with replyTargetPosition -1 is the edit-reply case and uses
        // replyTargetId. Otherwise, in reply mode, replyTargetPosition is sent as the target.
        // Otherwise a new top-level comment is posted.
        boolean isEditCommentReplyRequest = replyTargetId != 0 && replyTargetPosition == -1;

        if (isEditCommentReplyRequest) {
            modelHandler.submitReply(postId, replyTargetId, "media", reaction,
                    mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), groupName, groupType)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(model -> {
                        onCommentUpdated(model, replyTargetId, progressDialog);
                    }, e -> {
                        showSubmitError(e);
                    });
        } else if (isReplying) {
            modelHandler.submitReply(postId, replyTargetPosition, "media", reaction,
                    mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), groupName, groupType)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(model -> {
                        onCommentUpdated(model, replyTargetPosition, progressDialog);
                    }, e -> {
                        showSubmitError(e);
                    });
        } else {
            modelHandler.submitComment(postId, "media", reaction,
                    mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), groupName, groupType)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(response -> {
                        CommentDataModel comment = response.getData();
                        onCommentAdded(comment, progressDialog);
                    }, e -> {
                        showSubmitError(e);
                    });
        }
    }

    /**
     * Dismisses the dialog set by submitCommentClick and shows the error text from ErrorUtil.
     */
    public void showSubmitError(Throwable e) {
        progressDialog.dismiss();
        Toast.makeText(PhotoDetailActivity.this, ErrorUtil.INSTANCE.getErrorMessage(e), Toast.LENGTH_SHORT).show();
    }

    /***
     * Update UI on basic of ViewModel when data get refresh
     *
     * @param shouldUpdateCommentCount
     */
    protected void updateView(boolean shouldUpdateCommentCount) {
        // Skipped once finishing, because a late refresh must not touch views that are being torn
        // down.
        if(isFinishing()){
            return;
        }
        UserViewModel author = viewModel.getAuthor();
        mAuthorPicture.setVisibility(View.VISIBLE);
        ViewUtils.loadAvatar(author.getDisplayName(), author.getBio(), mAuthorPicture
        );
        mAuthorName.setText(author.getDisplayName());

        mJobTitle.setText(author.getHandle());
        if (TextUtils.isEmpty(author.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(author.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }


        // groupId is stored for later calls such as the delete-comment analytics. Without a group
        // the group row is hidden.
        if (viewModel.getGroup() != null) {
            groupId = viewModel.getGroup().getId();
            groupName.setText(viewModel.getGroup().getName());
            groupInfoContainer.setVisibility(View.VISIBLE);
        } else {
            groupInfoContainer.setVisibility(View.GONE);
        }

        mCreatedAt.setText(Utils.formatTimeAgo(viewModel.getCreatedAt()));

        // The image is reloaded only when its URL differs from the tag on mPicture. An empty URL
        // shows the retry button instead of starting a load.
        if (!viewModel.getImageUrl().equals(mPicture.getTag())) {
            if (!TextUtils.isEmpty(viewModel.getImageUrl())) {
                mPhotoProgressBar.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(this, viewModel.getImageUrl(), mPicture, mRefreshButton, mPhotoProgressBar);
            } else {
                mRefreshButton.setVisibility(View.VISIBLE);
            }
        }


        // Retry reads viewModel when tapped, so it uses the latest loaded URL rather than the one
        // seen at bind time.
        mRefreshButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(viewModel.getImageUrl())) {
                mRefreshButton.setVisibility(View.GONE);
                mPhotoProgressBar.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(PhotoDetailActivity.this, viewModel.getImageUrl(), mPicture, mRefreshButton, mPhotoProgressBar);
            } else {
                mRefreshButton.setVisibility(View.VISIBLE);
            }
        });

        // Caption cases: a caption with tagged users shows the linkified caption, " — ", then the
        // tagged text. Tagged users alone show only the tagged text. A caption alone is linkified.
        // Anything else hides the view. For example, caption "hi" with two tagged users gives "hi
        // — " followed by the tagged-users text.
        if (TextUtils.isEmpty(viewModel.getCaption()) && viewModel.getTaggedUserList() == null) {
            mCaption.setVisibility(View.GONE);
        } else {
            if (viewModel.getTaggedUserList() != null && !viewModel.getTaggedUserList().isEmpty() && !TextUtils.isEmpty(viewModel.getCaption())) {
                EmployeeSelected[] array = AppUtils.toEmployeeSelectedArray(viewModel.getTaggedUserList());
                CharSequence taggedUsersText = Utils.linkify(viewModel.getCaption(), new OnHashtagListenerImpl(), viewModel.getMentions(),
                        new OnMentionListenerImpl());
                // buildTaggedUsersText receives 3 as its count argument and
                // viewModel.getReactionCount() as its last argument.
                CharSequence andOtherUsersText = AppUtils.buildTaggedUsersText(this, array, 3, AppUtils.getTagTextColor(this), AppUtils.getTagLinkColor(this),
                        viewModel.getReactionCount());
                mCaption.setText(TextUtils.concat(taggedUsersText, " — ", andOtherUsersText));
            } else if (viewModel.getTaggedUserList() != null && !viewModel.getTaggedUserList().isEmpty() && TextUtils.isEmpty(viewModel.getCaption())) {
                EmployeeSelected[] array = AppUtils.toEmployeeSelectedArray(viewModel.getTaggedUserList());
                CharSequence andOtherUsersText = AppUtils.buildTaggedUsersText(this, array, 3, AppUtils.getTagTextColor(this), AppUtils.getTagLinkColor(this),
                        viewModel.getReactionCount());
                mCaption.setText(andOtherUsersText);
            } else if (!TextUtils.isEmpty(viewModel.getCaption())) {
                mCaption.setText(Utils.linkify(viewModel.getCaption(),
                        new OnHashtagListenerImpl(), viewModel.getMentions(), new OnMentionListenerImpl()));
            } else {
                mCaption.setVisibility(View.GONE);
            }
            // A movement method is needed for the hashtag and mention spans from Utils.linkify to
            // respond to taps.
            mCaption.setMovementMethod(LinkClickMovementMethod.newInstance(() -> {
            }));

        }

        // Ribbon label icons are updated only for shared posts. The label row below depends on a
        // primary label instead.
        if (viewModel.isShared()) {
            updateLabelIcons(imgRibbonHeader, imgRibbonFooter, viewModel.getLabels());
        }

        if (viewModel.getPrimaryLabel() != null) {
            renderLabels(viewModel.getLabels());
        } else {
            mLabelContainer.setVisibility(View.GONE);
        }

        // The comment total comes from getViewCount(), and it is updated only when the caller asks
        // for it.
        updateTotalComments(viewModel.getViewCount(), shouldUpdateCommentCount);


        updateTotalLikes(viewModel.getLikeCount());
        updateTotalViewers(viewModel.getShareCount(), postId, viewModel);


        onPostBound();

        if (viewModel.isMuted()) {
            editedView.setVisibility(View.VISIBLE);
        } else {
            editedView.setVisibility(View.GONE);
        }

        // Archived posts show an underlined reference line. Tapping it opens another
        // PhotoDetailActivity with "id" set to viewModel.getPosition() and the saved-list flag
        // passed on.
        if (viewModel.isArchived()) {
            String photoReference = "Original post by";
            String sourceGroup = "from";

            String strReference = String.format("<u>%s '%s' %s '%s'</u>", photoReference, viewModel.getContent(), sourceGroup, viewModel.getParentGroup().getName());
            textViewRepost.setText(StringHtmlUtil.fromHtml(strReference));
            textViewRepost.setVisibility(View.VISIBLE);
            textViewRepost.setOnClickListener(view -> {
                Intent intent = new Intent(this, PhotoDetailActivity.class);
                intent.putExtra("id", viewModel.getPosition());
                intent.putExtra("isFromSavedPostList", fromSavedPostList);
                startActivity(intent);
            });
        } else {
            textViewRepost.setVisibility(View.GONE);
        }


        // The share button appears only when isFlagged() is true. The love button then moves to
        // the start to make room, and it is centred otherwise.
        if (viewModel.isFlagged()) {
            shareButton.setVisibility(View.VISIBLE);
            newLoveButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            shareButton.setVisibility(View.GONE);
            newLoveButton.setGravity(Gravity.CENTER);
        }
        // Passes the post's state flags to the parent's overflow menu, with 1 as the content type
        // argument.
        setActionMoreListener(postId, author.getUserKey(), viewModel.isEdited(),
                viewModel.isReported(), viewModel.isRestricted(), viewModel.isArchived(), viewModel.isPinned(),
                viewModel.isSponsored(), viewModel.isCommentsDisabled(), viewModel.isBookmarked(),
                viewModel.isInteractive(), viewModel.isDeleted(), viewModel.isVerified(), 1,
                viewModel.isPromoted(), viewModel.isStarred());
    }

    @Override
    public void onBlock(Integer userId) {
        // Blocking the author drops the post from the caller's list, as a deletion does.
        postDeleted = true;
        super.onBlock(userId);
    }
}
