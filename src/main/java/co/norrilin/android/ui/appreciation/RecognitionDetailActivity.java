/*
 * Shows one recognition post, identified by the "id" intent extra, and lets the user comment on
 * it, reply, love it, share it or delete it. loadRecognition fetches the post through
 * RecognitionDetailModelHandler, stores the returned RecognitionViewModel and hands it to
 * populateViews, which fills the author, target-user, image, skill and value views. Comments come
 * in pages from FeedProvider, and each page continues after the last comment id already seen. Each
 * successful change ORs a bit into the inherited changes field, and finish turns those bits into
 * either a result intent for the caller or extras on a rebuilt main-activity task. onCreate must
 * bind views, read extras and initialise views before the first loadRecognition call, because that
 * call reads fields those steps set.
 */
package co.norrilin.android.ui.appreciation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.modelhandler.RecognitionDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.PictureViewActivity;
import co.norrilin.android.ui.post.LoveableDetailActivity;
import co.norrilin.android.ui.util.ImageUtils;
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.ShareUtil;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.model.share.Group;
import co.norrilin.android.v2.data.model.share.Organization;
import co.norrilin.android.v2.data.model.share.Post;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.model.share.User;
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity;
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.android.viewmodel.RecognitionViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Many fields used here but not declared here, such as changes, adapter, lastCommentId, the
 * comment input views and minCommentLength, are inherited from LoveableDetailActivity or its
 * ancestors, and several overrides below are hooks that the superclass calls.
 */
public class RecognitionDetailActivity extends LoveableDetailActivity {

    /**
     * Used as the tag for every AppLogger error entry written by this activity.
     */
    private static final String logTag = RecognitionDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_contents)
    TextView tvComment;

    @BindView(R.id.iv_recognition)
    ImageView ivRecognition;

    @BindView(R.id.ll_container_skills)
    LinearLayout llContainerSkills;

    @BindView(R.id.fl_skills)
    FlowLayout flSkills;

    @BindView(R.id.iv_value)
    ImageView ivValueIcon;

    @BindView(R.id.tv_value_name)
    TextView tvValueName;

    @BindView(R.id.tv_key_behaviour)
    TextView tvKeyBehaviour;

    @BindView(R.id.ll_container_specific_contribution)
    LinearLayout llContainerSpecificContribution;

    /**
     * The four fixed-size avatar groups (2, 3, 4 and 5 slots) and the single
     * ivTargetProfilePicture are alternatives. populateViews hides them all, then shows only the
     * group that matches the number of target users, using the five-slot group for five or more.
     */
    @BindViews({R.id.iv_target_profile_picture_2_1, R.id.iv_target_profile_picture_2_2})
    List<ImageView> ivTargetProfilePicture2;

    @BindViews({R.id.iv_target_profile_picture_3_1, R.id.iv_target_profile_picture_3_2, R.id.iv_target_profile_picture_3_3})
    List<ImageView> ivTargetProfilePicture3;

    @BindViews({R.id.iv_target_profile_picture_4_1, R.id.iv_target_profile_picture_4_2, R.id.iv_target_profile_picture_4_3, R.id.iv_target_profile_picture_4_4})
    List<ImageView> ivTargetProfilePicture4;

    @BindViews({R.id.iv_target_profile_picture_5_1, R.id.iv_target_profile_picture_5_2, R.id.iv_target_profile_picture_5_3, R.id.iv_target_profile_picture_5_4, R.id.iv_target_profile_picture_5_5})
    List<ImageView> ivTargetProfilePicture5;

    @BindView(R.id.iv_target_profile_picture)
    ImageView ivTargetProfilePicture;

    @BindView(R.id.tv_target_names)
    TextView tvTargetNames;

    @BindView(R.id.loveButton)
    NewLoveButton loveButton;

    @BindView(R.id.shareButton)
    LinearLayout shareButton;

    @BindView(R.id.cl_image_recognition_container)
    RelativeLayout clImageRecognitionContainer;

    @BindView(R.id.iv_refresh_image_recognition)
    ImageView ivRefreshImageRecognition;

    @BindView(R.id.pb_image_recognition)
    ProgressBar pbImageRecognition;

    @BindView(R.id.submitComment)
    protected Button submitComment;

    /**
     * Replaced on each successful getRecognition response and null until the first one arrives,
     * which is why several click handlers check it first.
     */
    private RecognitionViewModel viewModel;

    /**
     * Taken from the "id" extra with a default of -1. It is the key for every request this screen
     * makes: loading, comments, love, share and delete.
     */
    private int recognitionId;

    /**
     * When true, finish rebuilds the main task instead of returning a result, because no calling
     * activity is waiting for one.
     */
    private boolean fromNotification;

    /**
     * True from onCreate until the first populateViews, and then false for the rest of the
     * activity's life. It gates the one-time inflation of skill chips.
     */
    private boolean firstLoad;

    /**
     * Shared by the comment-submit, load and comment-delete paths. Each assignment replaces the
     * reference that later callbacks dismiss.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds only the comment-page subscription, which onDestroy disposes by hand. The other
     * requests are bound to the lifecycle through compose.
     */
    private Disposable disposable;

    private RecognitionDetailModelHandler modelHandler;

    private boolean fromSavedPostList ;
    /**
     * Position of the post in the caller's list. It is read from the intent, defaults to -1 and is
     * sent back unchanged in the result so the caller can update that row.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognition_detail);
        // Must run before initViews and readIntentExtras, which touch the bound views.
        ButterKnife.bind(this);
        modelHandler = new RecognitionDetailModelHandler(this);

        setTitle(stringProvider.getString("Recognition"));

        readIntentExtras();
        initViews(savedInstanceState);
        // Turns off the comment list's own nested scrolling so it scrolls together with the rest
        // of the page.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        firstLoad = true;
        refreshComments = true;
        // Passing true shows the "refreshing" dialog and asks the handler for a refreshed copy of
        // the post.
        loadRecognition(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the first load viewModel is null, so the default menu is used. loadRecognition
        // calls supportInvalidateOptionsMenu after each response, so this check runs again once
        // the sponsored flag is known.
        if (viewModel != null && viewModel.isSponsored()) {
            getMenuInflater().inflate(R.menu.content_detail, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void readIntentExtras() {
        // Missing extras fall back to -1 for ids and positions and to false for flags.
        recognitionId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
        fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
        setFromSavedPostList(fromSavedPostList);
        // A minCommentLength of zero means there is no minimum, so the character counter is
        // hidden. Any other value shows it.
        if (minCommentLength != 0) {
            mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
        } else {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
        }
    }

    private void initViews(Bundle savedInstanceState) {
        ColorUtil.applyButtonColor(submitComment);
        submitComment.setText(stringProvider.getString("Send"));
        ((TextView) findViewById(R.id.commentButton)).setText(stringProvider.getString("Comment"));
        ((TextView) findViewById(R.id.ivTotalLikes)).setText(stringProvider.getString("Likers"));
        ((TextView) findViewById(R.id.ivTotalViewers)).setText(stringProvider.getString("Viewers"));
        ((TextView) findViewById(R.id.ivAuthorPicture)).setText(stringProvider.getString("ViewProfile"));
        // The send button starts disabled and half transparent. The text-change handlers pass it
        // to EditTextBinding.updateCommentState together with minCommentLength.
        mSubmitComment.setEnabled(false);
        ViewHelper.setAlpha(mSubmitComment, 0.5f);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Restoring changes and loved from saved state keeps pending result bits and the love
        // state across recreation, for example a rotation. A fresh start takes loved from the
        // intent and uses false when the extra is absent.
        if (savedInstanceState != null) {
            changes = savedInstanceState.getInt("changes");
            setLoved(savedInstanceState.getBoolean("loved", false));
        } else {
            setLoved(getIntent().getBooleanExtra("loved", false));
        }
    }

    @Override
    public void finish() {
        // Only the deleted and endorsed bits are forwarded to the rebuilt main activity. The
        // comment count and loved state are not sent on this path.
        if (fromNotification) {
            Intent intent = MainActivity.Companion.createIntent(this);
            // The changes field is a bit set: 1 means the comment count changed, 2 means the loved
            // state changed, 4 means endorsed, and 8 means deleted. A deletion also sets both low
            // bits, so every test on 1 or 2 also passes after it.
            if ((changes & 8) == 8) {
                intent.putExtra("deleted", true);
            }

            if ((changes & 4) == 4) {
                intent.putExtra("endorsed", true);
            }
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            taskStackBuilder.startActivities();
        } else {
            // With no recorded change no result is set, so the caller gets the default result and
            // has nothing to update.
            if (changes != 0) {
                Intent intent = new Intent();
                // Uses viewModel.getId() rather than recognitionId, so this relies on at least one
                // successful load having set viewModel.
                intent.putExtra("id", viewModel.getId());
                intent.putExtra("position", position);
                if ((changes & 1) == 1) {
                    intent.putExtra("totalComments", viewModel.getTotalComments());
                }
                if ((changes & 2) == 2) {
                    intent.putExtra("loved", isLoved());
                }
                // After deleteRecognition sets changes |= 3 | 8, the result carries totalComments,
                // loved and deleted together, because the tests at 1 and 2 match as well.
                if ((changes & 8) == 8) {
                    intent.putExtra("deleted", true);
                }

                // pin_post is set only when bits 1 and 4 are both set. For example, changes of 5
                // or 7 add pin_post, while 4 alone adds only endorsed.
                if ((changes & 5) == 5) {
                    intent.putExtra("pin_post", true);
                }

                if ((changes & 4) == 4) {
                    intent.putExtra("endorsed", true);
                }
                setResult(RESULT_OK, intent);
            }
            super.finish();
        }
    }

    @OnClick(R.id.submitAddComment)
    void submitCommentClick() {
        // Three paths are possible: a reply to parentCommentId when there is no reply target but a
        // parent exists, a reply to replyCommentId while in reply mode, or else a new top-level
        // comment. All three send the text, the admin-switch state and the mentions extracted from
        // the input.
        String comment = mCommentInput.getText().toString();
        progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));

        // The group's name and category go to the handler as the label and group names. Both stay
        // empty strings when the post or its group has not loaded.
        String postLabelName = "";
        String postGroupName = "";

        if (viewModel != null && viewModel.getGroup() != null) {
            postLabelName = viewModel.getGroup().getName();
            postGroupName = viewModel.getGroup().getCategory();
        }

        if (replyCommentId == -1 & parentCommentId != 0) {
            modelHandler.postReply(recognitionId, parentCommentId, "recognition", comment, mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), postLabelName, postGroupName)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(model -> onReplySubmitted(model, parentCommentId, progressDialog), this::handleCommentSubmitError);
        } else if (isReplying) {
            modelHandler.postReply(recognitionId, replyCommentId, "recognition", comment, mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), postLabelName, postGroupName)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(model -> onReplySubmitted(model, replyCommentId, progressDialog), this::handleCommentSubmitError);
        } else {
            modelHandler.postComment(recognitionId, "recognition", comment, mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), postLabelName, postGroupName)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(model -> onCommentSubmitted(model.getData(), progressDialog), this::handleCommentSubmitError);
        }
    }

    @Override
    protected void loadComments(boolean isPulldownRefresh) {
        // The superclass step runs first, then the spinner stays visible until this page succeeds
        // or fails.
        super.loadComments(isPulldownRefresh);
        mCommentsLoading.setVisibility(View.VISIBLE);

        // Requests the page that follows lastCommentId on an IO thread and handles the result on
        // the main thread. A null lastCommentId, as set after a comment is deleted, is passed
        // as-is.
        disposable = FeedProvider.getInstance(this)
                .showComment2(recognitionId, lastCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    setPreviousCommentsCount(model.getPreviousCommentsCount());
                    ArrayList<CommentDataModel> list = model.getData();

                    // Leaves lastCommentId at the id of the last comment in the page, so the next
                    // request continues after it. An empty page leaves it unchanged.
                    for (CommentDataModel comment : list) {
                        lastCommentId = comment.getId();
                    }

                    adapter.addComments(list);

                    // Only an empty page hides the "more" control, so a full final page keeps it
                    // visible until one more request comes back empty.
                    if (list.size() == 0) {
                        moreComments.setVisibility(View.GONE);
                    }

                    mCommentsLoading.setVisibility(View.GONE);
                    onCommentsLoaded();
                }, throwable -> {
                    // An error that arrives while disposable is null is dropped without a toast.
                    // onDestroy nulls the field after disposing it.
                    if (disposable == null) {
                        return;
                    }
                    throwable.printStackTrace();
                    mCommentsLoading.setVisibility(View.GONE);
                    Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"),
                            Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void onDestroy() {
        // Only the comment-page request needs manual disposal here. The other subscriptions use
        // bindUntilEvent or bindToLifecycle.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.commentCharacterCounter)
    void commentCharacterCounterClick() {
        // commentCounter is updated by commentInputTextChanged, so this compares the current input
        // length against the minimum and warns only when it is still too short.
        if (commentCounter.getCount() < minCommentLength) {
            Toast.makeText(this, stringProvider.getString("Type more characters to complete this mission"), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ivAuthorPicture)
    void authorPictureClick() {
        // The author's user key is used to build the profile intent.
        if (viewModel != null) {
            startActivity(UserProfileV2Activity.Companion.createIntent(
                    this,
                    viewModel.getAuthorProfile().getUserKey()
            ));
        }
    }

    @OnClick(R.id.commentButton)
    void commentButtonClick() {
        mCommentInput.requestFocus();
        ColorUtil.applyCursorColor(mCommentInput);
        ViewUtils.showKeyboard(mCommentInput);
    }

    @OnClick(R.id.iv_recognition)
    void pictureClick() {
        // The post's description is used as the image file name here, as it is in populateViews.
        // Once populateViews has set its own listener on ivRecognition, that listener replaces
        // this one, and clicks then open the viewer without the shared-element transition.
        String recognitionImageFileName = viewModel.getDescription();
        if (recognitionImageFileName == null) {
            return;
        }
        PictureViewActivity.startWithTransition(
                this,
                ivRecognition,
                recognitionImageFileName,
                viewModel.getAuthor().getDisplayName(),
                Utils.formatDate(viewModel.getCreatedAt())
        );
    }

    @OnClick(R.id.closeReplyInfoBox)
    void closeReplyInfoBox() {
        // Leaves reply mode and clears the input. replyCommentId and parentCommentId are not reset
        // here.
        replyInfoBoxContainer.setVisibility(View.GONE);

        isReplying = false;
        mCommentInput.setText("");
    }

    @OnClick(R.id.loveButton)
    void loveButtonClick() {
        // The state before the click is captured once. Both callbacks pass its negation, so
        // success and failure refer to the same target state.
        boolean isLoved = isLoved();

        String postLabelName = "";
        String postGroupName = "";

        if (viewModel != null && viewModel.getGroup() != null) {
            postLabelName = viewModel.getGroup().getName();
            postGroupName = viewModel.getGroup().getCategory();
        }

        // When the post is not loved, this sends love. When it is loved, it sends unlove. The
        // group name and category go along, as they do for comments.
        if (!isLoved) {
            modelHandler.love(recognitionId, "recognition", postLabelName, postGroupName)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> onLoveUpdated(!isLoved, null), throwable -> onLoveUpdated(!isLoved, throwable));
        } else {
            modelHandler.unlove(recognitionId, "recognition", postLabelName, postGroupName)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> onLoveUpdated(!isLoved, null), throwable -> onLoveUpdated(!isLoved, throwable));
        }
        // Flips the button at once, before the request finishes, because setLoved has not run yet.
        // onLoveUpdated later confirms the new state or restores the old one.
        setLoveButtonState(!isLoved());
    }

    /**
     * This is called on both success and failure with the toggled state. On failure the local
     * loved state is kept and the button is restored. Only a successful request records bit 2.
     */
    public void onLoveUpdated(boolean isLiked, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            setLoveButtonState(isLoved());
            return;
        }
        // The handler's local counters are told first, then the stored state is updated.
        // loadRecognition(false) then refetches the post without a dialog so the love total
        // refreshes.
        if (isLiked) {
            modelHandler.onLoved();
        } else {
            modelHandler.onUnloved();
        }
        setLoved(isLiked);
        loadRecognition(false);

        if (throwable == null) {
            changes |= 2;
        } else {
            throwable.printStackTrace();
        }
    }

    @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void commentInputAfterTextChanged(CharSequence text) {
        // Both text callbacks refresh the send button and counter display. Only
        // commentInputTextChanged also updates commentCounter, which commentCharacterCounterClick
        // reads.
        EditTextBinding.updateCommentState(
                mCommentInput, text,
                mSubmitComment,
                mCommentCharacterCounter,
                mCommentCharacterCounterBackground,
                minCommentLength
        );
    }

    @OnTextChanged(R.id.commentInput)
    void commentInputTextChanged(CharSequence text) {
        commentCounter.setCount(text.length());
        EditTextBinding.updateCommentState(
                mCommentInput, text,
                mSubmitComment,
                mCommentCharacterCounter,
                mCommentCharacterCounterBackground,
                minCommentLength
        );
    }

    @OnClick({R.id.ivTotalLikes, R.id.totalLikes})
    void onTotalLikesClick() {
        // The icon and the count both open the same list of users who loved the post.
        showUserList(recognitionId, stringProvider.getString("Likers"));
    }

    @OnClick({R.id.ivTotalViewers, R.id.totalViewers})
    void onTotalViewersClick() {
        showUserList(recognitionId, stringProvider.getString("Viewers"));
    }

    @OnClick({R.id.darkOverlay, R.id.groupInfoContainer})
    void groupClick() {
        if (viewModel != null) {
            // A group id of -1 opens the general feed. Any other id opens that group's detail
            // screen.
            if (viewModel.getGroup().getId() == -1) {
                startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
            } else {
                startActivity(GroupDetailV2Activity.Companion.newIntent(this, Integer.valueOf(viewModel.getGroup().getId()), false, null));
            }
        }
    }

    @Override
    public void loadRecognition(boolean refresh) {
        // Skips the request, and with it the progress dialog, once the activity is already
        // finishing.
        if (isFinishing()) {
            return;
        }

        // Only a refresh shows a dialog. Background reloads after a love change reuse whatever
        // progressDialog already refers to.
        if (refresh) progressDialog = ViewUtils.showProgressDialog(
                this,
                stringProvider.getString("MessageRefreshing")
        );

        modelHandler.getRecognition(recognitionId, refresh)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(model -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // The server's loved flag is used only when the launching intent did not
                    // supply one. Otherwise the intent value, or the restored state, wins.
                    if (!getIntent().getExtras().containsKey("loved")) {
                        setLoved(model.getViewModel().isLoved());
                    }
                    // viewModel is assigned inside this expression, so every later step, including
                    // the menu rebuild, sees the new response.
                    setEditable((viewModel = model.getViewModel()).isEditable());
                    supportInvalidateOptionsMenu();
                    populateViews(refresh);
                    updateCommentViews();
                    onRecognitionLoaded();
                }, throwable -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // 404 means the post no longer exists and 422 means the server refused to
                    // process it. Each has its own handler, and every other error, HTTP or not,
                    // gets the generic toast.
                    if (throwable instanceof HttpException) {
                        int code = ((HttpException) throwable).code();
                        if (code == 404) {
                            onPostNotFound();
                        } else if (code == 422) {
                            onPostUnprocessable();
                        } else {
                            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The flag is the refresh argument of loadRecognition and is passed on to setTotalComments.
     */
    protected void populateViews(boolean isLoadMoreTriggered) {
        if (isFinishing()) {
            return;
        }

        UserViewModel authorProfile = viewModel.getAuthor();

        /* Set author profile picture */
        ViewUtils.loadProfilePicture(
                authorProfile.getDisplayName(),
                authorProfile.getBio(),
                mAuthorPicture
        );

        /* Set author name */
        mAuthorName.setText(authorProfile.getDisplayName());

        /* Set author job title */
        mJobTitle.setText(authorProfile.getHandle());

        // When the author has no handle, both the separator dot and the job-title text are hidden,
        // so an empty title leaves no stray dot.
        if (TextUtils.isEmpty(authorProfile.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(authorProfile.getHandle())) {
            dot.setVisibility(View.GONE);
            mJobTitle.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
            mJobTitle.setVisibility(View.VISIBLE);
        }

        /* Set author group name. */
        if (viewModel.getGroup() != null) {
            // The group id kept here is what deleteComment later sends to analytics.
            groupId = viewModel.getGroup().getId();
            groupName.setText(viewModel.getGroup().getName());
            groupInfoContainer.setVisibility(View.VISIBLE);
        } else {
            groupInfoContainer.setVisibility(View.GONE);
        }

        /* Set createAt text */
        mCreatedAt.setText(Utils.formatDate(viewModel.getCreatedAt()));
        showTaggedUsers(recognitionId, viewModel.getTaggedUsers());

        // Every avatar slot is hidden first, so a reload with a different number of targets leaves
        // no stale avatars from an earlier layout.
        ivTargetProfilePicture.setVisibility(View.GONE);

        for (int i = 0; i < 2; i++) {
            ivTargetProfilePicture2.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < 3; i++) {
            ivTargetProfilePicture3.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < 4; i++) {
            ivTargetProfilePicture4.get(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < 5; i++) {
            ivTargetProfilePicture5.get(i).setVisibility(View.GONE);
        }

        if (viewModel.getUsers() != null && viewModel.getUsers().size() > 0) {

            final int userSize = viewModel.getUsers().size();
            final StringBuilder sb = new StringBuilder();
            // Joins the names in natural-language form. No separator comes before the first name,
            // middle names get ", " and the last name gets " and ". For [A, B, C], i=0 adds "A",
            // i=1 adds ", B" and i=2 adds " and C", giving "A, B and C". A single target gives
            // just "A".
            for (int i = 0; i < userSize; i++) {
                if (i == 0 || i == userSize - 1) {
                    if (i != 0 && i == userSize - 1) {
                        sb.append(" and ");
                    }
                } else {
                    sb.append(", ");
                }
                String targetName = viewModel.getUsers().get(i).getDisplayName();
                sb.append(ViewUtils.formatName(targetName));
            }
            tvTargetNames.setText(sb.toString());

            // A single target uses the separate, standalone image view rather than one of the
            // multi-slot groups.
            if (userSize == 1) {
                UserViewModel userViewModel = viewModel
                        .getUsers()
                        .get(0);

                ivTargetProfilePicture.setVisibility(View.VISIBLE);

                ivTargetProfilePicture.setOnClickListener(v -> {
                    openProfile(viewModel.getUsers().get(0).getUserKeyText());
                });
                ViewUtils.loadProfilePicture(
                        userViewModel.getDisplayName(),
                        userViewModel.getBio(),
                        ivTargetProfilePicture
                );
            } else if (userSize == 2) {
                for (int i = 0; i < userSize; i++) {

                    UserViewModel userViewModel = viewModel
                            .getUsers()
                            .get(i);

                    ivTargetProfilePicture2.get(i).setVisibility(View.VISIBLE);

                    // The loop index is copied into a final local for the lambda. The click reads
                    // viewModel when it happens, so it uses the most recently loaded user list.
                    final int position = i;
                    ivTargetProfilePicture2.get(i).setOnClickListener(v -> {
                        openProfile(viewModel.getUsers().get(position).getUserKeyText());
                    });

                    ViewUtils.loadProfilePicture(
                            userViewModel.getDisplayName(),
                            userViewModel.getBio(),
                            ivTargetProfilePicture2.get(i)
                    );
                }
            } else if (userSize == 3) {
                for (int i = 0; i < userSize; i++) {

                    UserViewModel userViewModel = viewModel
                            .getUsers()
                            .get(i);

                    ivTargetProfilePicture3.get(i).setVisibility(View.VISIBLE);

                    final int position = i;
                    ivTargetProfilePicture3.get(i).setOnClickListener(v -> {
                        openProfile(viewModel.getUsers().get(position).getUserKeyText());
                    });

                    ViewUtils.loadProfilePicture(
                            userViewModel.getDisplayName(),
                            userViewModel.getBio(),
                            ivTargetProfilePicture3.get(i)
                    );
                }
            } else if (userSize == 4) {
                for (int i = 0; i < userSize; i++) {

                    UserViewModel userViewModel = viewModel
                            .getUsers()
                            .get(i);

                    ivTargetProfilePicture4.get(i).setVisibility(View.VISIBLE);

                    final int position = i;
                    ivTargetProfilePicture4.get(i).setOnClickListener(v -> {
                        openProfile(viewModel.getUsers().get(position).getUserKeyText());
                    });

                    ViewUtils.loadProfilePicture(
                            userViewModel.getDisplayName(),
                            userViewModel.getBio(),
                            ivTargetProfilePicture4.get(i)
                    );
                }
            } else if (userSize >= 5) {
                // With five or more targets only the first five get avatars, while the name line
                // above still lists all of them.
                for (int i = 0; i < 5; i++) {

                    UserViewModel userViewModel = viewModel
                            .getUsers()
                            .get(i);

                    ivTargetProfilePicture5.get(i).setVisibility(View.VISIBLE);

                    final int position = i;
                    ivTargetProfilePicture5.get(i).setOnClickListener(v -> {
                        openProfile(viewModel.getUsers().get(position).getUserKeyText());
                    });

                    ViewUtils.loadProfilePicture(
                            userViewModel.getDisplayName(),
                            userViewModel.getBio(),
                            ivTargetProfilePicture5.get(i)
                    );
                }
            }
        }

        // The contribution block starts hidden. Either a non-empty image description or a
        // non-empty title turns it back on.
        llContainerSpecificContribution.setVisibility(View.GONE);

        /* Set recognition picture */
        if (!TextUtils.isEmpty(viewModel.getDescription())) {
            llContainerSpecificContribution.setVisibility(View.VISIBLE);
            clImageRecognitionContainer.setVisibility(View.VISIBLE);

            // ImageUtils receives the refresh icon and progress bar along with the target view, so
            // it can drive the loading state and retry icon itself.
            ImageUtils.loadImage(
                    this,
                    viewModel.getDescription(),
                    ivRecognition,
                    ivRefreshImageRecognition,
                    pbImageRecognition
            );

            // This replaces the @OnClick listener bound to ivRecognition, so later taps open the
            // viewer without a transition.
            ivRecognition.setOnClickListener(v -> {
                PictureViewActivity.start(
                        this,
                        viewModel.getDescription(),
                        viewModel.getAuthor().getDisplayName(),
                        Utils.formatDate(viewModel.getCreatedAt())
                );
            });
        } else {
            clImageRecognitionContainer.setVisibility(View.GONE);
        }

        /* Set recognition comment */
        if (!TextUtils.isEmpty(viewModel.getTitle())) {
            llContainerSpecificContribution.setVisibility(View.VISIBLE);

            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(viewModel.getTitle());
        } else {
            tvComment.setVisibility(View.GONE);
        }

        /* Skills are only added once so repeated refreshes don't duplicate them */
        if (firstLoad) {
            if (viewModel.getAttributes() != null && viewModel.getAttributes().size() > 0) {
                llContainerSkills.setVisibility(View.VISIBLE);
                for (AttributeViewModel attr : viewModel.getAttributes()) {
                    final ViewGroup skillView = (ViewGroup) inflater.inflate(R.layout.item_skill, flSkills, false);
                    ((TextView) skillView.findViewById(R.id.name)).setText(attr.getValue());
                    flSkills.addView(skillView);
                }
                // requestLayout is posted to run after the chips are attached, so FlowLayout
                // measures again once all the children are present.
                new Handler().post(() -> flSkills.requestLayout());
            } else {
                llContainerSkills.setVisibility(View.GONE);
            }
        }

        // The flag is cleared even when there were no attributes, so a later refresh that brings
        // attributes does not add chips.
        firstLoad = false;

        // Only the first extra attribute is shown. If the list is empty or that entry is null, the
        // value icon and texts keep whatever they showed before.
        if (viewModel.getExtraAttributes() != null && viewModel.getExtraAttributes().size() > 0) {
            final AttributeViewModel attr = viewModel.getExtraAttributes().get(0);
            if (attr != null) {

                // Without a parent, the attribute itself is the value: its title is loaded as the
                // icon and its value is shown as the name, with no key behaviour. With a parent,
                // the parent supplies the icon and name, and this attribute's value is shown as
                // the key behaviour.
                if (attr.getParent() == null) {
                    final RequestCreator request = Picasso.get().load(
                            attr.getTitle()
                    );
                    request
                            .placeholder(R.drawable.gray_circle)
                            .error(R.drawable.gray_circle)
                            .into(ivValueIcon);
                    tvValueName.setText(attr.getValue());
                    tvKeyBehaviour.setVisibility(View.GONE);
                } else {
                    final RequestCreator request = Picasso.get().load(
                            attr.getParent().getTitle()
                    );
                    request
                            .placeholder(R.drawable.gray_circle)
                            .error(R.drawable.gray_circle)
                            .into(ivValueIcon);
                    tvValueName.setText(attr.getParent().getValue());
                    tvKeyBehaviour.setVisibility(View.VISIBLE);
                    tvKeyBehaviour.setText(attr.getValue());
                }
            }
        }

        setTotalComments(viewModel.getTotalComments(), isLoadMoreTriggered);
        setTotalLoves(viewModel.getTotalLoves());
        setTotalViewers(viewModel.getTotalViewers(), recognitionId, viewModel);

        if (viewModel.isMuted()) {
            editedView.setVisibility(View.VISIBLE);

        } else {
            editedView.setVisibility(View.GONE);
        }

        // The share button appears only when isFlagged is true. The love button moves to the start
        // of the row when it shares the row with the share button, and is centered when it is
        // alone.
        if (viewModel.isFlagged()) {
            shareButton.setVisibility(View.VISIBLE);
            loveButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            shareButton.setVisibility(View.GONE);
            loveButton.setGravity(Gravity.CENTER);
        }

        // These inherited flags are refreshed on every load, so superclass logic that reads them
        // sees the latest server state.
        deleted = viewModel.isDeleted();
        verified = viewModel.isVerified();
        commentsDisabled = viewModel.isCommentsDisabled();

        viewModel.isPinned();
        setUpPostOptions(recognitionId, authorProfile.getUserKey(),
                viewModel.isEdited(), viewModel.isReported(),
                viewModel.isRestricted(), viewModel.isArchived(),
                viewModel.isPinned(), viewModel.isSponsored(),
                viewModel.isCommentsDisabled(), false,
                viewModel.isInteractive(),
                viewModel.isDeleted(), viewModel.isVerified(),
                4, viewModel.isPromoted(),viewModel.isStarred());
    }

    /**
     * targetId must be a numeric string. Integer.valueOf throws NumberFormatException for anything
     * else. Nothing opens until viewModel has loaded.
     */
    public void openProfile(String targetId) {
        if (viewModel != null) {
            startActivity(UserProfileV2Activity.Companion.createIntent(
                    this,
                    Integer.valueOf(targetId)
            ));
        }
    }

    @OnClick(R.id.shareButton)
    void shareLink() {
        // The share payload combines the organization name and logo from shared preferences, the
        // post id with type "recognition", the author's display name and bio, and the group's id
        // and name.
        Organization organization = new Organization(
                PrefShareUtil.INSTANCE.getOrgName(),
                PrefShareUtil.INSTANCE.getOrgLogoUrl()
        );

        Post post = new Post(
                recognitionId,
                "recognition"
        );

        User user = new User(
                viewModel.getAuthorProfile().getDisplayName(),
                viewModel.getAuthorProfile().getBio()
        );

        Group group = new Group(
                viewModel.getGroup().getId(),
                viewModel.getGroup().getName()
        );

        SharePayload shareData = new SharePayload(
                organization,
                post,
                user,
                group
        );

        // Errors from creating the share link are logged and shown to the user as a toast.
        modelHandler.createShareLink(
                shareData.getPost().getType(),
                shareData
        )
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    // On success the returned data and the post id are handed to
                    // ShareUtil.shareToken. On failure the error is logged and a toast is shown.
                    ShareUtil.shareToken(
                            response.getData(),
                            this,
                            shareData.getPost().getId()
                    );
                }, error -> {
                    AppLogger.INSTANCE.error(logTag, "Failed creating share link");
                    Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are read back by initViews when the activity is recreated.
        outState.putInt("changes", changes);
        outState.putBoolean("loved", isLoved());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void deleteRecognition() {
        ProgressDialog dialog = ViewUtils.showProgressDialog(
                this,
                stringProvider.getString("MessageDeleting")
        );
        dialog.show();
        modelHandler.deleteRecognition(recognitionId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // ORs in 1, 2 and 8, giving 11 on a fresh screen. finish then runs
                    // immediately, so the caller receives the deletion together with the comment
                    // count and loved state.
                    dialog.dismiss();
                    changes |= 3 | 8;
                    finish();
                }, throwable -> {
                    dialog.dismiss();
                    AppLogger.INSTANCE.error(logTag, "Failed deleting recognition");
                    Toast.makeText(getApplicationContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void deleteComment(String activityFeedId) {
        progressDialog = ViewUtils.showProgressDialog(
                this,
                stringProvider.getString("MessageDeleting")
        );
        modelHandler.deleteComment(recognitionId, activityFeedId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // The adapter is rebuilt and lastCommentId is cleared, so the following load
                    // fetches the comments from the start instead of appending after the deleted
                    // one.
                    progressDialog.dismiss();
                    refreshComments = true;
                    setUpAdapter();
                    lastCommentId = null;
                    loadRecognition(true);
                    // activityFeedId must be numeric for Integer.parseInt. groupId comes from the
                    // last populateViews.
                    AnalyticProvider.trackDeleteComment(recognitionId, groupId, Integer.parseInt(activityFeedId));
                    // Marks the comment count as changed, so finish sends totalComments back to
                    // the caller.
                    changes |= 1;
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    AppLogger.INSTANCE.error(logTag, "Failed deleting comment");
                    Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected int getRecognitionId() {
        // Gives the superclass the id read from the intent.
        return recognitionId;
    }

    /**
     * This activity does nothing for these four superclass hooks.
     */
    @Override
    protected void onPageSelected(int position) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onFilterChanged(String filter) {

    }

    @Override
    protected void onEmptyState() {

    }

    /**
     * Shared failure path for all three comment-submit requests. It dismisses the dialog created
     * in submitCommentClick and shows the message that ErrorUtil derives from the error.
     */
    private void handleCommentSubmitError(Throwable throwable) {
        throwable.printStackTrace();
        progressDialog.dismiss();
        AppLogger.INSTANCE.error(logTag, "Failed submitting comment");
        Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
    }
}
