/*
 * Abstract base for the screens that show one post with its comments. It connects two comment
 * boxes (new comment and edit) to a mention and hashtag tokenizer whose results appear in one
 * shared suggestion list. It also runs every action from the option sheet and the comment options
 * dialog: save, pin, highlight, pop-up, subscribe, share, repost, block, report and edit. Each
 * action that changes the post ORs a bit into refreshFlags and usually calls the subclass's
 * refreshPost. Call order matters: injection happens before super.onCreate, the comment adapter is
 * built in onPostCreate before any reply target is applied, and the repost bus subscription opened
 * in onCreate is disposed in onDestroy.
 */
package co.norrilin.android.ui.post;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import co.norrilin.android.Happy5Application;
import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.databinding.V2ItemLabelBinding;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.MetaMentionDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.model.datamodel.requestmodel.RepostItemRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.SavedPostItemRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel;
import co.norrilin.android.modelhandler.BaseModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.BaseActivity;
import co.norrilin.android.ui.CommentOptionsDialogFragment;
import co.norrilin.android.ui.CommonContentShownAnimation;
import co.norrilin.android.ui.HashtagSpan;
import co.norrilin.android.ui.MentionUserSpan;
import co.norrilin.android.ui.adapter.MentionAdapter;
import co.norrilin.android.ui.appreciation.RecognitionDetailActivity;
import co.norrilin.android.ui.composer.label.LabelSelected;
import co.norrilin.android.ui.feed.AbstractFeedFragment;
import co.norrilin.android.ui.feed.HashtagFeedActivity;
import co.norrilin.android.ui.feeling.FeelingDetailActivity;
import co.norrilin.android.ui.poll.PollDetailActivity;
import co.norrilin.android.ui.post.leaderboard.LeaderboardDetailActivity;
import co.norrilin.android.ui.post.link.LinkDetailActivity;
import co.norrilin.android.ui.post.photo.PhotoDetailActivity;
import co.norrilin.android.ui.post.video.VideoDetailActivity;
import co.norrilin.android.ui.report.ReportPostActivity;
import co.norrilin.android.ui.search.HashtagAdapter;
import co.norrilin.android.ui.widget.MentionEditText;
import co.norrilin.android.util.AppUtils;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.Utils;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.event.SelectGroupRepostEvent;
import co.norrilin.android.v2.ui.ItemLabelV2ViewModel;
import co.norrilin.android.v2.ui.feed.UsersDialog;
import co.norrilin.android.v2.ui.feed.detail.CommentV2Adapter;
import co.norrilin.android.v2.ui.feed.label.LabelFeedV2Activity;
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment;
import co.norrilin.android.v2.ui.group.SelectGroupV2Activity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.android.viewmodel.BaseCommentViewModel;
import co.norrilin.android.viewmodel.BaseFeedViewModel;
import co.norrilin.android.viewmodel.HashtagViewModel;
import co.norrilin.android.viewmodel.LabelViewModel;
import co.norrilin.android.viewmodel.MentionViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.facebook.CallbackManager;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the callback target for the comment options dialog, the option menu sheet, the comment
 * adapter, the external share dialog, EasyPermissions and the mention tokenizer, so all of their
 * events come back to this activity. Subclasses provide the post-specific loading, refreshing,
 * deletion, sharing and reporting through the abstract methods.
 */
public abstract class BaseDetailActivity extends BaseActivity implements CommentOptionsDialogFragment.Callback,
        QueryTokenReceiver, SuggestionsVisibilityManager,
        ExternalShareDialogFragment.Callback, EasyPermissions.PermissionCallbacks, HasAndroidInjector, OptionMenuBSDFragment.Callback, CommentV2Adapter.ItemClickListener {

    /**
     * Log tag used by the warning that onCommentOption writes for action ids it does not handle.
     */
    private static final String TAG = BaseDetailActivity.class.getSimpleName();

    /**
     * Shown by onToggleReplies when a reply starts and hidden again by onCommentAdded and
     * onCommentUpdated once the comment is posted.
     */
    @BindView(R.id.replyInfoBoxContainer)
    protected View replyInfoBoxContainer;

    @BindView(R.id.replyInfoNameTextView)
    protected TextView mReplyInfoNameTextView;

    /**
     * mContent and mLoading are the two views that CommonContentShownAnimation switches between
     * when showContent runs for the first time.
     */
    @BindView(R.id.cardContent)
    protected View mContent;

    @BindView(R.id.cardLoading)
    protected ProgressBar mLoading;

    @BindView(R.id.root)
    protected View mRootLayout;
    @BindView(R.id.totalComments)
    protected TextView mTotalComments;
    @BindView(R.id.comments)
    protected LinearLayout mComments;
    /**
     * Box for new comments and replies. Suggestion picks go here while editing is false, and to
     * mEditCommentInput while it is true.
     */
    @BindView(R.id.commentInput)
    protected MentionEditText mCommentInput;
    @BindView(R.id.totalViewers)
    protected TextView mTotalViewers;
    @BindView(R.id.totalBar)
    protected View mTotalBar;
    @BindView(R.id.groupInfoContainer)
    protected View groupInfoContainer;
    @BindView(R.id.groupName)
    protected TextView groupName;
    @BindView(R.id.submitAddComment)
    protected Button mSubmitComment;
    @BindView(R.id.addCommentLayout)
    protected View mAddCommentFrame;
    @BindView(R.id.editCommentLayout)
    protected View mEditCommentFrame;
    @BindView(R.id.cancelEditTextView)
    protected View mCancelEditTextView;
    @BindView(R.id.doneEditTextView)
    protected TextView mDoneEditTextView;
    /**
     * Box shown only during an edit. startEditComment rebuilds the comment text in it, and
     * submitEditComment reads its text and mention spans.
     */
    @BindView(R.id.editCommentInput)
    protected MentionEditText mEditCommentInput;
    /**
     * Shared by mention and hashtag suggestions. Its visibility is what isDisplayingSuggestions
     * reports, and it has an empty header view, so adapter positions are one less than list
     * positions.
     */
    @BindView(R.id.mentionSuggestion)
    protected ListView mSuggestionListView;
    @BindView(R.id.scrollView)
    protected ScrollView mScrollView;
    @BindView(R.id.postAsAdminContainer)
    protected View mPostAsAdminContainer;
    @BindView(R.id.postAsAdminSwitch)
    protected Switch mPostAsAdminSwitch;
    /**
     * Holds the character counter that showMentionSuggestions colours against minCommentLength.
     * onCommentAdded and onCommentUpdated hide it when the text meets the minimum.
     */
    @BindView(R.id.commentCharacterCounterContainer)
    protected FrameLayout mCommentCharacterCounterContainer;
    @BindView(R.id.commentCharacterCounterBackground)
    protected ImageView mCommentCharacterCounterBackground;
    @BindView(R.id.commentCharacterCounter)
    protected TextFont mCommentCharacterCounter;
    @BindView(R.id.postAsAdminTextView)
    protected TextView mPostAsAdminTextView;
    @BindView(R.id.authorPicture)
    protected ImageView mAuthorPicture;
    @BindView(R.id.authorName)
    protected TextView mAuthorName;
    @BindView(R.id.jobTitle)
    protected TextView mJobTitle;
    @BindView(R.id.createdAt)
    protected TextView mCreatedAt;
    @BindView(R.id.commentsInfo)
    protected TextView commentsInfo;
    @BindView(R.id.moreComments)
    protected View moreComments;
    @BindView(R.id.commentsFrame)
    protected View mCommentsLoading;
    /**
     * Scrolled by scrollToBottom, which measures its last child to find how far away the end is.
     */
    @BindView(R.id.nestedScroll)
    protected NestedScrollView nestedScroll;
    @BindView(R.id.labelContainer)
    protected LinearLayout mLabelContainer;
    @BindView(R.id.badgeTitle)
    protected AppCompatTextView badgeTitle;
    @BindView(R.id.badgeIcon)
    protected AppCompatImageView badgeIcon;
    @BindView(R.id.badgeLayout)
    protected LinearLayout badgeLayout;
    @BindView(R.id.actionMoreDialog)
    protected View mActionMoreDialog;
    @BindView(R.id.tagWithContainer)
    protected View mTagWithContainer;
    @BindView(R.id.tagWith)
    protected TextView mTagWith;
    @BindView(R.id.dot)
    protected TextView dot;
    @BindView(R.id.editedView)
    protected View editedView;
    /**
     * Comment list. setUpAdapter gives it a reversed LinearLayoutManager, so adapter item 0 sits
     * at the bottom, next to the input.
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    /**
     * Facebook SDK callback manager. onActivityResult forwards every result to it before checking
     * its own request codes.
     */
    protected CallbackManager callbackManager;
    protected HashtagAdapter hashtagAdapter;
    protected MentionAdapter mentionAdapter;
    protected CommentV2Adapter commentAdapter;
    /**
     * Separate from the abstract getPostId(). The user and hashtag searches receive it as context,
     * and the repost and save analytics record it as the second id.
     */
    protected Integer postId;
    protected BaseModelHandler modelHandler;
    protected Disposable busSubscription;
    protected ObservableInt commentCountObservable = new ObservableInt(0);
    public StringProvider stringProvider;
    /**
     * Comment to reply to, read from the launch intent. onPostCreate or handlePendingReply uses
     * it, and handlePendingReply then sets it to null so it applies only once.
     */
    protected BaseCommentViewModel commentReplyTarget;
    protected Integer pendingPostId;
    protected boolean canPinAndHighlight;
    protected boolean isHighlighted;
    /**
     * When true, the next updateTotalComments call with a positive count runs loadComments and
     * then clears the flag.
     */
    protected boolean commentsRefreshPending;
    /**
     * True from startEditComment until cancelEdit or a successful submitEditComment. It decides
     * which box receives suggestion picks and hides the post-as-admin switch.
     */
    protected boolean editing;

    /**
     * Id of the comment a reply targets. onToggleReplies sets it and onCommentUpdated resets it to
     * 0 after the reply is posted.
     */
    protected int replyTargetId;
    /**
     * Id of the comment being edited, sent with the text by submitEditComment.
     */
    protected int editCommentId;
    /**
     * Set from the current user by loadAdminStatus. Together with editing, it controls whether
     * updatePostAsAdminVisibility shows the post-as-admin row.
     */
    protected boolean isAdmin;
    /**
     * Minimum comment length from the launch intent. The default is 0, so without the extra every
     * length counts as meeting it.
     */
    protected int minCommentLength;

    /**
     * Used by the 422 branch of onHighlight: when true the dialog offers only "OK", otherwise it
     * offers "Pin Only", which calls pinPost.
     */
    protected boolean pinOnlyAllowed;
    protected boolean isReplying;
    /**
     * Adapter position of the reply target's parent, passed to addReply. onCommentUpdated sets it
     * to -1 after posting, and onPostCreate sets the launch target's position to -1 too.
     */
    protected int replyTargetPosition;
    protected String sourceLabel;
    /**
     * Group picked in the group selector. The repost bus event writes it, and
     * repostToSelectedGroup reads it, so it must be set before that call.
     */
    private Integer repostGroupId;
    /**
     * Most recent dialog built by showAlertDialog. Callers show it right after building, and only
     * if it is not already showing.
     */
    private AlertDialog alertDialog;
    /**
     * Ensures the content reveal animation in showContent runs only once, even though showContent
     * may be called on every refresh.
     */
    protected boolean contentShown;
    /**
     * Passed negated as the third argument of trackPostView in updateTotalViewers.
     */
    protected boolean viewTrackingEnabled;
    /**
     * Sent as the view source when a view is tracked. It stays null until setSourceFromSavedList
     * is called.
     */
    String viewSource;
    /**
     * Chosen in onCreate from the concrete subclass. It stays null for subclasses not listed
     * there.
     */
    String contentType;

    /**
     * When true, the launch reply target has its replies loaded in handlePendingReply instead of
     * pre-filling the reply box in onPostCreate.
     */
    protected boolean showReplyOnOpen = false;
    protected void setViewTrackingEnabled(boolean viewTrackingEnabled) {
        this.viewTrackingEnabled = viewTrackingEnabled;
    }

    /**
     * Any value other than true, including a saved-list flag of false, records "direct".
     */
    public void setSourceFromSavedList(boolean isSavedPost) {
        if (isSavedPost){
            viewSource = "saved list";
        }else {
            viewSource = "direct";
        }
    }
    /**
     * Filled by AndroidInjection.inject in injectDependencies and handed out by androidInjector()
     * so fragments of this activity can be injected.
     */
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Click handler for hashtag spans. It opens the hashtag feed limited to the group the model
     * handler reports.
     */
    public class OnHashtagListenerImpl implements HashtagSpan.OnClickListener {

        @Override
        public void onClick(View widget, String name) {
            Intent intent = new Intent(BaseDetailActivity.this, HashtagFeedActivity.class);
            intent.putExtra("EXTRA_GROUP_ID", modelHandler.getGroupId());
            intent.putExtra("EXTRA_HASHTAG_NAME", name);
            startActivity(intent);
        }

    }

    /**
     * Click handler for mention spans. The span stores the user id as text, so Integer.valueOf
     * throws NumberFormatException if that text is not a number.
     */
    public class OnMentionListenerImpl implements MentionUserSpan.OnClickListener {

        @Override
        public void onClick(View widget, String id) {
            Intent createIntent = UserProfileV2Activity.Companion.createIntent(widget.getContext(), Integer.valueOf(id));
            startActivity(createIntent);
        }
    }

    /**
     * Bitmask of changes made on this screen. Actions OR in 1, 2, 4, 8 or combinations such as 3,
     * 6 (2|4) and 7 (1|2|4). Nothing in this class ever clears a bit.
     */
    protected int refreshFlags;

    /**
     * Counts how many times the suggestion list was shown in a row and returns to 0 when it is
     * hidden. It is passed to the on*SuggestionsChanged hooks.
     */
    private Integer suggestionIndex = 0;
    protected abstract void reloadPost();

    /**
     * The options menu is rebuilt on every call so menu items follow the latest post state. The
     * reveal animation runs only on the first call.
     */
    protected void showContent() {
        supportInvalidateOptionsMenu();
        if (!contentShown) {
            contentShown = true;
            new CommonContentShownAnimation(this, mContent, mLoading).start();
        }
    }

    protected abstract void refreshPost(boolean refreshListener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();

        super.onCreate(savedInstanceState);

        modelHandler = new BaseModelHandler(this);
        stringProvider = StringProvider.getInstance();

        editing = false;

        callbackManager = CallbackManager.Factory.create();

        // Missing extras give 0, which means every comment length meets the minimum.
        minCommentLength = getIntent().getIntExtra("minCommentCharacterRequired", 0);

        // getParcelableExtra returns null when the extra is absent, and then no reply target is
        // applied.
        commentReplyTarget = (BaseCommentViewModel) getIntent().getParcelableExtra("commentReplyCommentTargetName");
        showReplyOnOpen = getIntent().getBooleanExtra("clickShowReply", false);
        // Chosen by checking the concrete class in order. Photo and video screens both report
        // "media", and any other subclass leaves contentType null.
        if(this instanceof FeelingDetailActivity) {
            contentType ="feeling";
        }else if(this instanceof LeaderboardDetailActivity) {
            contentType = "leaderboard";
        }else if(this instanceof PollDetailActivity) {
            contentType = "poll";
        }else if(this instanceof VideoDetailActivity) {
            contentType = "media";
        }else if(this instanceof PhotoDetailActivity) {
            contentType = "media";
        }else if(this instanceof LinkDetailActivity) {
            contentType = "link";
        }else if(this instanceof RecognitionDetailActivity) {
            contentType = "recognition";
        }
        // Subscribed here and disposed in onDestroy, so repost events arrive for the whole life of
        // the activity.
        subscribeToRepostEvents();
    }

    protected void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the bus from delivering repost events to a destroyed activity. Setting
        // the field to null afterwards makes a second onDestroy harmless.
        if (busSubscription != null) {
            if (!busSubscription.isDisposed()) {
                busSubscription.dispose();
            }
        }
        busSubscription = null;
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so that an open suggestion list is closed first instead
        // of leaving the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_delete_content:
                confirmDeletePost();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Button colours are set in the show listener because AlertDialog buttons exist only once the
     * dialog is shown. After show, the window is made the screen width minus 32dp. On a 1080px
     * screen at 3x density that is 1080 - 96 = 984px.
     */
    private void confirmDeletePost() {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .setTitle(stringProvider.getString("Delete") + " " + stringProvider.getString("Post"))
                .setMessage(stringProvider.getString("MessageDeleteConfirmation"))
                .setPositiveButton(stringProvider.getString("Yes"), (dialog, which) -> {
                    deletePost();
                })
                .setNegativeButton(stringProvider.getString("No"), (dialog, which) -> dialog.dismiss())
                .create();
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        });

        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void deletePost();

    protected abstract int getPostId();

    /**
     * onPostCreate runs after the subclass's onCreate, so the ButterKnife-bound views used here
     * are already available.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The adapter must exist before the reply-target block at the end of this method, which
        // sets the reply target.
        setUpAdapter();

        // Breaks tokens at comma, space and newline. A token starting with @ or # is explicit and
        // is routed by onQueryReceived to the user or hashtag search. There is no limit on the
        // number of keywords per token.
        WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
                .setWordBreakChars(", \n")
                .setExplicitChars("@#")
                .setMaxNumKeywords(Integer.MAX_VALUE)
                .build();

        mSubmitComment.setText(stringProvider.getString("Send"));

        ColorUtil.applyPrimaryColor(mCommentInput);
        // The global layout listener infers from view heights whether the keyboard is open and
        // keeps keyboardHidden up to date.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        mCommentInput.setTokenizer(new WordTokenizer(tokenizerConfig));
        mCommentInput.setQueryTokenReceiver(this);
        mCommentInput.setSuggestionsVisibilityManager(this);
        // Back handling runs in steps: first close suggestions, then, if the keyboard is up, hide
        // it and clear focus, and only with both gone leave the screen.
        mCommentInput.setOnDismissListener(() -> {
            if (isDisplayingSuggestions()) {
                displaySuggestions(false);
            } else if (!keyboardHidden) {
                ViewUtils.hideKeyboard(this);
                // clearFocus is posted so it runs after the keyboard hide request has been
                // handled.
                mCommentInput.post(()->mCommentInput.clearFocus());
            } else {
                onBackPressed();
            }
        });
        mEditCommentInput.setTokenizer(new WordTokenizer(tokenizerConfig));
        mEditCommentInput.setQueryTokenReceiver(this);
        mEditCommentInput.setSuggestionsVisibilityManager(this);
        ColorUtil.applyPrimaryColor(mEditCommentInput);
        mEditCommentInput.setOnDismissListener(() -> {
            if (isDisplayingSuggestions()) {
                displaySuggestions(false);
            } else if (!keyboardHidden) {
                ViewUtils.hideKeyboard(this);
                mCommentInput.post(()->mCommentInput.clearFocus());
            } else {
                onBackPressed();
            }
        });

        // The empty header leaves a gap above the first suggestion. It also shifts list positions
        // by one, which is why the click handlers read the adapter at position - 1.
        mSuggestionListView.addHeaderView(new View(this));
        mSuggestionListView.setHeaderDividersEnabled(true);

        // Gaining focus scrolls to the end so the newest comments stay visible above the keyboard.
        mCommentInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                nestedScroll.post(() -> scrollToBottom());
            }
        });

        mPostAsAdminTextView.setText(StringProvider.getInstance().getString("CommentAsAdmin"));

        mLoading.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);

        // A reply target from the intent pre-fills the box as a top-level reply, with position -1.
        // When showReplyOnOpen is set, handlePendingReply deals with it after the comments load
        // instead.
        if (commentReplyTarget != null && !showReplyOnOpen) {
            commentReplyTarget.setPosition(-1);
            onToggleReplies(mSuggestionListView, commentReplyTarget, Boolean.FALSE);
        }

    }

    /**
     * Captures the post's permission flags when the post is bound. A later call replaces the
     * listener, so the latest flags win.
     */
    protected void setActionMoreListener(int typePost, int postId, boolean allowRepost, boolean allowPin, boolean allowHighlight, boolean allowSave, boolean allowSubscribe, boolean allowEdit,
                                    boolean allowDelete, boolean allowReport, boolean isAppreciation, boolean allowPopUp, boolean allowBlock, int section_id,
                                    boolean allowShare, boolean allowUnShare) {
        mActionMoreDialog.setOnClickListener(view -> showOptionMenu(typePost, postId, allowRepost, allowPin, allowHighlight, allowSubscribe, allowEdit,
                allowDelete, allowReport, isAppreciation, allowPopUp, allowBlock, section_id, allowShare, allowUnShare, view));
    }

    /**
     * The post-as-admin switch appears only for admins and is hidden while an existing comment is
     * being edited.
     */
    protected void updatePostAsAdminVisibility() {
        if (isAdmin && !editing) {
            mPostAsAdminContainer.setVisibility(View.VISIBLE);
        } else {
            mPostAsAdminContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The repost-video flag can be true only on photo, video and link screens, and there it
     * follows the model handler's media-repost setting. Every other screen passes false, as it
     * does for the fixed flag after allowMessage.
     */
    public void showOptionMenu(int typePost, int postId, boolean allowDelete, boolean allowPin, boolean allowHighlight,  boolean isSubscribeToPost, boolean allowEditPost,  boolean allowReport, boolean allowSaveVideo, boolean isPinned, boolean isBlockUser, boolean allowMessage,
                               int section_id, boolean allowShare, boolean allowUnShare, View itemView) {
        boolean shouldShowRepostVideo = false;
        if(this instanceof PhotoDetailActivity || this instanceof VideoDetailActivity || this instanceof LinkDetailActivity){
            shouldShowRepostVideo = BaseModelHandler.getInstance().isMediaRepostEnabled();
        }
        OptionMenuBSDFragment bsdFragment = OptionMenuBSDFragment.Companion.newInstance(typePost, postId, allowDelete, allowPin, allowHighlight, shouldShowRepostVideo, isSubscribeToPost, allowEditPost, allowReport, allowSaveVideo, isPinned, isBlockUser, allowMessage,
                false, section_id, allowShare, allowUnShare);
        bsdFragment.setCallback(this);
        bsdFragment.show(getSupportFragmentManager(), "DialogFragment");
    }

    /**
     * Counts as true whenever the total-comments label is visible, which updateTotalComments does
     * only for counts of 1 or more.
     */
    protected boolean hasVisibleComments() {
        return mTotalComments.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * After a permanent denial the system dialog no longer appears, so the user is sent to the app
     * settings screen instead.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Switches to the edit layout and rebuilds the comment text with real mention spans. Mentions
     * must be sorted by start, must not overlap and must lie inside the content, or substring
     * throws.
     */
    private void startEditComment(BaseCommentViewModel comment) {
        mDoneEditTextView.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        editing = true;
        editCommentId = comment.getId();
        mEditCommentInput.setText("");
        mEditCommentFrame.setVisibility(View.VISIBLE);
        mAddCommentFrame.setVisibility(View.GONE);
        MentionSpanConfig config = new MentionSpanConfig.Builder()
                .setMentionTextColor(Color.BLACK)
                .build();
        mEditCommentInput.setMentionSpanConfig(config);

        updatePostAsAdminVisibility();
        // rebuild the comment text, re-inserting each mention as a span
        if (comment.getMentions().size() > 0) {
            for (int i = 0; i < comment.getMentions().size(); i++) {
                MentionViewModel mention = (MentionViewModel) comment.getMentions().get(i);
                UserViewModel user = new UserViewModel();
                user.setId(mention.getUserId());
                // The display name is taken from the comment text, not from the user record, so
                // the span reads exactly as the comment did.
                user.setFullName(comment.getContent().substring(mention.getStart(), mention.getEnd()));
                Editable editable = mEditCommentInput.getText();
                AppLogger.INSTANCE.debug("test", "current text : " + editable);
                // A mention at offset 0 has no text before it, so only the span is appended.
                if (mention.getStart() != 0) {
                    String needToAddString;
                    int startIndex = 0;
                    if (i == 0) {
                        startIndex = 0;
                    } else {
                        // Plain text is copied from the end of the previous mention, so text
                        // between mentions is never copied twice.
                        startIndex = ((MentionViewModel) comment.getMentions().get(i - 1)).getEnd();
                    }
                    needToAddString = comment.getContent().substring(startIndex, mention.getStart());
                    AppLogger.INSTANCE.debug("test", "start:" + startIndex);
                    AppLogger.INSTANCE.debug("test", "end:" + mention.getStart());
                    AppLogger.INSTANCE.debug("test", "now add : " + needToAddString);
                    editable.append(needToAddString);
                    mEditCommentInput.setText(editable);
                    mEditCommentInput.setSelection(mEditCommentInput.getText().length());
                }
                
                mEditCommentInput.appendMention(user);
            }
            Editable editable = mEditCommentInput.getText();
            AppLogger.INSTANCE.debug("test", "current text : " + editable);
            // Copies whatever follows the last mention. It is empty when the comment ends with a
            // mention.
            int startIndex = ((MentionViewModel) comment.getMentions().get(comment.getMentions().size() - 1)).getEnd();
            String needToAddString = comment.getContent().substring(startIndex);
            editable.append(needToAddString);
            AppLogger.INSTANCE.debug("test", "start:" + ((MentionViewModel) comment.getMentions().get(comment.getMentions().size() - 1)).getEnd());
            AppLogger.INSTANCE.debug("test", "last add :" + needToAddString);

            mEditCommentInput.setText(editable);
        } else {
            // Without mentions the stored content is used as it is.
            mEditCommentInput.setText(comment.getContent());
        }

        mLoading.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Restores the add-comment layout. The edit text and editCommentId are left as they are, and
     * the next startEditComment overwrites both.
     */
    @OnClick(R.id.cancelEditTextView)
    void cancelEdit() {
        mEditCommentFrame.setVisibility(View.GONE);
        mAddCommentFrame.setVisibility(View.VISIBLE);
        editing = false;
        updatePostAsAdminVisibility();
    }

    protected abstract void submitReport(String reason);

    /**
     * Passing the result to EasyPermissions makes it call onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Reverse layout places item 0 at the bottom of the list, nearest the comment box. The adapter
     * reports taps and long presses back to this activity.
     */
    protected void setUpAdapter() {
        commentAdapter = new CommentV2Adapter();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setItemClickListener(this);
    }

    /**
     * Only RESULT_OK results are acted on. Request 99 sets bit 2 and refreshes the post. Request
     * 900 reports a share of type 1, and the result of that call is only logged on failure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 99) {
                refreshFlags |= 2;
                refreshPost(true);
            } else if (requestCode == 900) {
                Toast.makeText(this, stringProvider.getString("SuccessShareTwitter"), Toast.LENGTH_SHORT).show();
                modelHandler.sharePost(getPostId(), 1).compose(bindToLifecycle()).subscribe(success -> {

                }, error -> {
                    error.printStackTrace();
                });
            }
        }
    }

    protected abstract void shareToTwitter();

    /**
     * Empty by default, so screens that do not override it never reload comments from
     * updateTotalComments or from the "load more" tap.
     */
    protected void loadComments(boolean force) {
    }

    /**
     * The loading text appears at once. It stays until the subclass's loadComments replaces it,
     * for example through updatePreviousCommentsInfo.
     */
    @OnClick(R.id.commentsInfo)
    void loadMoreComments() {
        commentsInfo.setText(stringProvider.getString("Loading..."));
        loadComments(true);
    }

    /**
     * Sends the edited text together with the mention spans taken from the edit box. The request
     * is cancelled if the activity is destroyed first. On success the comment is replaced in the
     * adapter and bit 1 is set. On failure the activity stays in edit mode and keeps the text.
     */
    @OnClick(R.id.submitEditComment)
    protected void submitEditComment() {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("MessageSubmitting"));
        modelHandler.editComment(getPostId(), editCommentId, mEditCommentInput.getText().toString(), Utils.getMentions(mEditCommentInput))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(response -> {
            loadingDialog.dismiss();
            mEditCommentInput.setText("");
            // switch back to the add-comment layout
            mEditCommentFrame.setVisibility(View.GONE);
            mAddCommentFrame.setVisibility(View.VISIBLE);
            ViewUtils.hideKeyboard(this);
            commentAdapter.updateComment(response.getData());
            moreComments.setVisibility(View.VISIBLE);
            refreshFlags |= 1;
            editing = false;
            updatePostAsAdminVisibility();
        }, error -> {
            error.printStackTrace();
            loadingDialog.dismiss();
            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
    }

    protected abstract void reportComment(String commentId);

    /**
     * The report screen receives the post id as a string extra named "postId".
     */
    @Override
    public void onReport(Integer postId) {
        String id = String.valueOf(postId);
        Intent intent = new Intent(this, ReportPostActivity.class);
        intent.putExtra("postId", id);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first. The postId argument is not used: deletePost acts on the post
     * this screen shows.
     */
    @Override
    public void onDelete(Integer postId) {
        showDeleteConfirmation(new AbstractFeedFragment.DeleteConfirmationCallback() {
            @Override
            public void onConfirm() {
                deletePost();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onEdit(Integer postId) {
        reloadPost();
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. Success
     * refreshes the post, sets bits 2 and 4 (value 6) and logs both the saved id and this screen's
     * postId field.
     */
    @Override
    public void onSave(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        FeedProvider.getInstance(this).savePost2(new SavedPostRequestModel()
                .setSavedPost(new SavedPostItemRequestModel()
                        .setPostId(postId))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            loadingDialog.dismiss();
            refreshPost(true);
            AnalyticProvider.trackSavePost("save post", postId, String.valueOf(this.postId));
            refreshFlags |= 6;
            Toast.makeText(this, stringProvider.getString("Success Save Post"), Toast.LENGTH_SHORT).show();
        }, error -> {
            loadingDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Mirrors onSave, with the same flags and refresh, but calls the unsave endpoint and logs
     * "unsave post".
     */
    @Override
    public void onUnsave(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        FeedProvider.getInstance(this).unsavePost(postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            loadingDialog.dismiss();
            refreshPost(true);
            refreshFlags |= 6;
            AnalyticProvider.trackSavePost("unsave post", postId, String.valueOf(this.postId));
            Toast.makeText(this, stringProvider.getString("Success Unsave Post"), Toast.LENGTH_SHORT).show();
        }, error -> {
            loadingDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * If the post can also be highlighted, a dialog asks first: the positive button pins only, and
     * the negative button calls onHighlight. Otherwise the post is pinned straight away.
     */
    @Override
    public void onPin(Integer postId) {
        if (canPinAndHighlight) {
            showAlertDialog(
                    String.format(Locale.getDefault(), "%s & %s", "Pin", "Highlight"),
                    "If you choose Pin & Highlight, this post will be pinned in this group and highlighted on homepage banner.",
                    () -> pinPost(postId),
                    "Pin Only",
                    () -> onHighlight(postId),
                    String.format(Locale.getDefault(), "%s & %s", "Pin", "Highlight")
            );
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            pinPost(postId);
        }
    }

    /**
     * The dialog is always built but shown only for highlighted posts, because unpinning those
     * also removes the highlight. Other posts are unpinned without asking.
     */
    @Override
    public void onUnpin(Integer postId) {
        showAlertDialog(
                "UnpinPost",
                "This post is being highlighted. If you unpin this post, it also will be removed from highlighted post.",
                () -> unpinPost(postId),
                "Unpin",
                null,
                "Cancel"
        );
        if (isHighlighted) {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            unpinPost(postId);
        }
    }

    /**
     * Success sets bit 4 and refreshes the post. For HTTP 422 a dialog explains the refusal and,
     * unless pinOnlyAllowed is set, offers to pin instead. Other HTTP codes show a toast. Errors
     * that are not HTTP errors give no message.
     */
    @Override
    public void onHighlight(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));

        modelHandler.highlightPost(postId).subscribe(success -> {
                    refreshFlags |= 4;
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    refreshPost(true);
                    Toast.makeText(this, stringProvider.getString("Success Highlight Post"), Toast.LENGTH_SHORT).show();
                    AnalyticProvider.trackHighlight(postId, "highlighted post");
                },
                error -> {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (error instanceof HttpException) {
                        if (((HttpException) error).code() == 422) {
                            showAlertDialog(
                                    "Can\u2019t Highlight",
                                    ErrorUtil.INSTANCE.getErrorMessage(error),
                                    pinOnlyAllowed ? null : () -> pinPost(postId),
                                    pinOnlyAllowed ? "OK" : "Pin Only",
                                    null,
                                    null
                            );
                            if (!alertDialog.isShowing()) {
                                alertDialog.show();
                            }
                        } else {
                            Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Unlike onHighlight, success sets no refreshFlags bit. All errors are shown as a toast with
     * the parsed error message.
     */
    @Override
    public void onUnhighlight(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));

        modelHandler.unhighlightPost(postId).subscribe(success -> {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    refreshPost(true);
                    Toast.makeText(this, stringProvider.getString("Success Unhighlight Post"), Toast.LENGTH_SHORT).show();
                    AnalyticProvider.trackHighlight(postId, "unhighlighted post");
                },
                error -> {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Opens the group picker. The chosen group comes back as a SelectGroupRepostEvent on RxBus,
     * handled by subscribeToRepostEvents, and not as an activity result.
     */
    @Override
    public void onRepost(Integer postId) {
        startActivity(SelectGroupV2Activity.Companion.createIntent(this, SelectGroupV2Activity.TYPE_REPOST));
    }

    /**
     * Checks first whether the pop-up slot is free. If it is, the post pops up at once. If not,
     * showPopUpReplaceDialog asks to replace the post that currently holds the slot.
     */
    @Override
    public void onTurnOnPopup(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        loadingDialog.show();

        modelHandler.getPopUpAvailability().subscribe(success -> {
                    loadingDialog.dismiss();
                    if (success.getData().getPopUpAvailability()) {
                        popUpPost(postId, null);
                    } else {
                        showPopUpReplaceDialog(postId, success.getData().getPopUpPostId());
                    }
                },
                error -> {
                    loadingDialog.dismiss();
                    error.printStackTrace();
                    Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Turning the pop-up off sets no refreshFlags bit. Only popUpPost sets bit 8.
     */
    @Override
    public void onTurnOffPopup(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        loadingDialog.show();

        modelHandler.turnOffPopUp(postId)
                .subscribe(success -> {
                            loadingDialog.dismiss();
                            refreshPost(true);
                            Toast.makeText(this, stringProvider.getString("Success Turn Off Pop Up Post"), Toast.LENGTH_SHORT).show();
                        }
                        , error -> {
                            loadingDialog.dismiss();
                            error.printStackTrace();
                            Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                        });
    }

    /**
     * Acts only on the video screen. If storage permission is needed and missing, it requests it
     * with code 900 and returns. onPermissionsGranted does nothing, so the download starts only
     * when the action is chosen again.
     */
    @Override
    public void onSaveVideo(Integer postId){
        if(this instanceof VideoDetailActivity) {
            if (AppUtils.isStoragePermissionNeeded() && !EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                EasyPermissions.requestPermissions(this, stringProvider.getString("PermissionReadStorage"), 900, "android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
            ((VideoDetailActivity) this).downloadVideo();
        }
    }

    /**
     * Photo and video screens need storage permission before sharing. Without it the request is
     * made and the share stops. After confirmation shareContent receives type 0.
     */
    @Override
    public void onShareFacebook(Integer postId) {
        if ((this instanceof PhotoDetailActivity || this instanceof VideoDetailActivity) && AppUtils.isStoragePermissionNeeded() && !EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EasyPermissions.requestPermissions(this, stringProvider.getString("PermissionReadStorage"), 900, "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }

        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this, R.style.ThemeDialogCustom)
                .setMessage(stringProvider.getString("ExternalShareMessage"))
                .setPositiveButton(stringProvider.getString("Continue"), (dialog, which) -> {
                    shareContent(0);
                })
                .setNegativeButton(stringProvider.getString("Cancel"), (dialog, which) -> {

                })
                .create();
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        });

        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract void shareContent(int type);

    /**
     * Same permission check as onShareFacebook. On confirmation, getApplicationInfo tells whether
     * the Twitter app is installed: if it is, shareToTwitter runs, otherwise the store page opens.
     */
    @Override
    public void onShareTwitter(Integer postId) {
        if ((this instanceof PhotoDetailActivity || this instanceof VideoDetailActivity) && AppUtils.isStoragePermissionNeeded() && !EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EasyPermissions.requestPermissions(this, stringProvider.getString("PermissionReadStorage"), 900, "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this, R.style.ThemeDialogCustom)
                .setMessage(stringProvider.getString("ExternalShareMessage"))
                .setPositiveButton(stringProvider.getString("Continue"), (dialog, which) -> {
                    PackageManager pm = getPackageManager();
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is
                        // absent, so the catch branch is the "not installed" case.
                        pm.getApplicationInfo("com.twitter.android", 0);
                        shareToTwitter();
                    } catch (PackageManager.NameNotFoundException e) {
                        Utils.openTwitterStorePage(this);
                    }
                })
                .setNegativeButton(stringProvider.getString("Cancel"), (dialog, which) -> {

                })
                .create();
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        });

        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null callback is allowed: the buttons then only close the dialog. The layout and colour
     * setup match confirmDeletePost.
     */
    private void showDeleteConfirmation(AbstractFeedFragment.DeleteConfirmationCallback callback) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .setTitle(stringProvider.getString("Delete") + " " + stringProvider.getString("Post"))
                .setMessage(stringProvider.getString("MessageDeleteConfirmation"))
                .setPositiveButton(stringProvider.getString("Yes"), (dialog, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(stringProvider.getString("No"), (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    dialog.dismiss();
                })
                .create();
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))));
        });

        alertDialog.show();
        alertDialog.getWindow().setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * The length check uses the text before it is cleared below. The new comment goes into the
     * adapter, bit 1 is set, and the total goes up by one. Example: 4 comments becomes 5, with the
     * plural label.
     */
    protected void onCommentAdded(CommentDataModel comment, ProgressDialog loadingDialog) {
        loadingDialog.dismiss();

        if (mCommentInput.getText().length() >= minCommentLength) {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
        }
        replyInfoBoxContainer.setVisibility(View.GONE);
        mCommentInput.setText("");
        ViewUtils.hideKeyboard(this);
        // commentsRefreshPending is set and then cleared before updateTotalComments runs, so that
        // call only updates the label and does not reload the list that already holds the new
        // comment.
        commentsRefreshPending = true;
        commentAdapter.addTopComment(comment);
        moreComments.setVisibility(View.VISIBLE);
        refreshFlags |= 1;
        scrollToBottom();
        commentsRefreshPending = false;
        updateTotalComments(totalComments + 1, false);
    }

    /**
     * Adds a reply under the parent at targetPosition, counts it in the total, and then clears all
     * reply state so the next submission is a top-level comment.
     */
    protected void onCommentUpdated(CommentDataModel updatedComment, int targetPosition, ProgressDialog loadingDialog) {
        loadingDialog.dismiss();

        if (mCommentInput.getText().length() >= minCommentLength) {
            mCommentCharacterCounterContainer.setVisibility(View.GONE);
        }
        replyInfoBoxContainer.setVisibility(View.GONE);
        mCommentInput.setText("");
        ViewUtils.hideKeyboard(this);
        refreshFlags |= 1;
        moreComments.setVisibility(View.VISIBLE);
        commentAdapter.addReply(updatedComment, targetPosition);
        replyTargetPosition = -1;
        commentsRefreshPending = false;
        updateTotalComments(totalComments + 1, false);
        replyTargetId = 0;
        isReplying = false;
    }



    /**
     * Example: 1 uses the singular label and 5 the plural one. Both formats receive the count
     * twice so templates can use it twice. For 0 or less, the label and the "more comments" row
     * are hidden and commentsRefreshPending is left unchanged.
     */
    protected void updateTotalComments(int totalComments, boolean forceLoadComments) {
        this.totalComments = totalComments;
        if (totalComments > 1) {
            mTotalComments.setVisibility(View.VISIBLE);
            mTotalComments.setText(String.format(stringProvider.getString("TotalCommentPluralAndroid"), totalComments, totalComments));
            if (commentsRefreshPending) {
                loadComments(forceLoadComments);
            }
            commentsRefreshPending = false;
        } else if (totalComments == 1) {
            mTotalComments.setVisibility(View.VISIBLE);
            mTotalComments.setText(String.format(stringProvider.getString("TotalCommentAndroid"), totalComments, totalComments));
            if (commentsRefreshPending) {
                loadComments(forceLoadComments);
            }
            commentsRefreshPending = false;
        } else {
            mTotalComments.setVisibility(View.GONE);
            moreComments.setVisibility(View.GONE);
        }
    }
    /**
     * Last count passed to updateTotalComments. onCommentAdded and onCommentUpdated add 1 to it.
     */
    private int totalComments = 0;

    /**
     * Chooses the singular or plural viewer label the same way as updateTotalComments, then
     * records the view. viewModel.getGroup() must not be null. The tracking result is ignored and
     * failures are only logged.
     */
    protected void updateTotalViewers(int totalViewers, int baseInt, BaseFeedViewModel viewModel) {
        if (totalViewers > 1) {
            mTotalViewers.setVisibility(View.VISIBLE);
            mTotalViewers.setText(String.format(stringProvider.getString("TotalViewPluralAndroid"), totalViewers, totalViewers));
        } else if (totalViewers == 1) {
            mTotalViewers.setVisibility(View.VISIBLE);
            mTotalViewers.setText(String.format(stringProvider.getString("TotalViewAndroid"), totalViewers, totalViewers));
        } else {
            mTotalViewers.setVisibility(View.GONE);
        }

        modelHandler.trackPostView(baseInt, contentType, !viewTrackingEnabled, viewModel.getGroup().getId(), viewModel.getGroup().getName(),  viewSource)
                .subscribe(response -> {
                },
                Throwable::printStackTrace);
    }

    protected  void showUsersDialog(int type, String id){
        UsersDialog.Companion.newInstance(type, id).show(getSupportFragmentManager(), "UsersDialog");
    }

    /**
     * Opens the comment options for the pressed comment with its replies and a position of 0. The
     * chosen action returns through onCommentOption.
     */
    @Override
    public void onItemLongPress(View v, BaseCommentViewModel comment) {

        CommentOptionsDialogFragment.ForActivity.newInstance(comment, comment.getReplies(), 0).show(getSupportFragmentManager(), "commentOptionsDialog");

    }

    /**
     * The bus carries every event type, so only SelectGroupRepostEvent is handled. Each detail
     * activity still alive holds its own subscription and receives the event. When getPostId
     * returns 0, the group id is stored but no repost is sent.
     */
    public void subscribeToRepostEvents() {
        busSubscription = RxBus.getInstance().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if (event instanceof SelectGroupRepostEvent) {
                repostGroupId = ((SelectGroupRepostEvent) event).getGroupId();
                if (getPostId() != 0) {
                    repostToSelectedGroup();
                }

            }
        }, Throwable::printStackTrace);
    }

    /**
     * Reposts the current post into repostGroupId on the io scheduler. Every failure shows a toast
     * with the error message. An HTTP 500 also shows the HTTP message in a second toast.
     */
    public void repostToSelectedGroup(){
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        FeedProvider.getInstance(this).repostPost2(getPostId(),  new RepostRequestModel().setRepost(new RepostItemRequestModel().setGroupId(repostGroupId))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            loadingDialog.dismiss();
            AnalyticProvider.trackRepost(getPostId(), postId, repostGroupId);
            Toast.makeText(this, stringProvider.getString("Success Repost"), Toast.LENGTH_SHORT).show();
        }, error -> {
            loadingDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            if(error instanceof HttpException) {
                HttpException httpException = (HttpException) error;
                if (httpException.code() == 500) {
                    Toast.makeText(this,  "" + httpException.message(), Toast.LENGTH_SHORT).show();
                }
            }
            });
    }
    /**
     * Empty hook for subclasses to override.
     */
    protected void onPostBound() {
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onLoadingStateChanged(boolean loading) {
    }

    /**
     * Cancelled if the activity is destroyed first. A null response leaves isAdmin as it was.
     */
    protected void loadAdminStatus() {
        Happy5Application.getInstance().getUserProvider().getCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if (response != null) {
                        isAdmin = ((UserDataModel) response.getData()).isAdmin();
                        updatePostAsAdminVisibility();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Each call installs a new click handler, which reads hashtagAdapter when the tap happens, so
     * it always uses the adapter built below for the latest results.
     */
    public void showHashtagSuggestions(SuggestionsResult result, String bucket) {
        mSuggestionListView.invalidate();
        mSuggestionListView.setOnItemClickListener((parent, view, position, id) -> {
            // Hashtag spans get their own fixed colour, while mentions use black. The config is
            // set on both boxes before inserting so the new span takes this colour.
            MentionSpanConfig config = new MentionSpanConfig.Builder()
                    .setMentionTextColor(Color.parseColor("#FC4B76"))
                    .build();
            mCommentInput.setMentionSpanConfig(config);
           mEditCommentInput.setMentionSpanConfig(config);

            // The list's header view takes position 0, so adapter item 0 is at list position 1.
            HashtagViewModel item = hashtagAdapter.getItem(position - 1);
            if (editing) {
                mEditCommentInput.insertMention(item);
                mEditCommentInput.requestFocus();
            } else {
                mCommentInput.insertMention(item);
                mCommentInput.requestFocus();
            }
            // After an insert the list is hidden and the show count goes back to 0. The hook is
            // called with 0 before the list is hidden.
            suggestionIndex = 0;
            onHashtagSuggestionsChanged(mSuggestionListView, hashtagAdapter, suggestionIndex);
            mSuggestionListView.setVisibility(View.GONE);
        });
        List data = result.getSuggestions();
        hashtagAdapter = new HashtagAdapter(this);
        hashtagAdapter.setCompactMode(true);
        hashtagAdapter.setHashtags(data);
        mSuggestionListView.setAdapter(hashtagAdapter);

        // Only a non-empty result shows the list. A null or empty result hides it and resets
        // suggestionIndex.
        boolean displayed = data != null && data.size() > 0;
        updateHashtagSuggestions(displayed);

    }

    /**
     * Same shape as showHashtagSuggestions, but for users. After an insert it also updates the
     * character counter, because inserting a mention changes the text length.
     */
    public void showMentionSuggestions(SuggestionsResult result, String bucket) {
        mSuggestionListView.invalidate();
        mSuggestionListView.setOnItemClickListener((parent, view, position, id) -> {
            MentionSpanConfig config = new MentionSpanConfig.Builder()
                    .setMentionTextColor(Color.BLACK)
                    .build();
            mCommentInput.setMentionSpanConfig(config);
            mEditCommentInput.setMentionSpanConfig(config);

            if (editing) {
                mEditCommentInput.insertMention(this.mentionAdapter.getItem(position - 1));
                mEditCommentInput.requestFocus();
            } else {
                mCommentInput.insertMention(this.mentionAdapter.getItem(position - 1));
                mCommentInput.requestFocus();
            }
            // Example with minCommentLength 10: a length of 4 shows "4" in red. A length of 12
            // shows "12" in grey. Lengths above 999 show 999 formatted through the "%d+" string.
            if (mCommentInput.length() >= minCommentLength) {
                if (mCommentInput.length() > 999) {
                    mCommentCharacterCounter.setText(String.format(stringProvider.getString("%d+"), 999));
                } else {
                    mCommentCharacterCounter.setText(String.valueOf(mCommentInput.length()));
                }
                mCommentCharacterCounterBackground.setColorFilter(ContextCompat.getColor(this, R.color.g200), PorterDuff.Mode.SRC_IN);
                mCommentCharacterCounter.setTextColor(ContextCompat.getColor(this, R.color.g600));
            } else {
                mCommentCharacterCounter.setText(String.valueOf(mCommentInput.length()));
                mCommentCharacterCounterBackground.setColorFilter(ContextCompat.getColor(this, R.color.r200), PorterDuff.Mode.SRC_IN);
                mCommentCharacterCounter.setTextColor(ContextCompat.getColor(this, R.color.r600));
            }
            suggestionIndex = 0;
            onMentionSuggestionsChanged(mSuggestionListView, this.mentionAdapter, suggestionIndex);
            mSuggestionListView.setVisibility(View.GONE);
        });
        List data = result.getSuggestions();
        // Replaced on every query, so displaySuggestions sizes the list from this latest adapter.
        this.mentionAdapter = new MentionAdapter(this, (List) result.getSuggestions());
        mSuggestionListView.setAdapter(mentionAdapter);

        boolean displayed = data != null && data.size() > 0;
        displaySuggestions(displayed);
    }

    /**
     * Written only by keyboardListener. It is false while the keyboard height difference exceeds
     * the threshold, and the dismiss listeners read it to decide whether to hide the keyboard or
     * go back.
     */
    private boolean keyboardHidden;

    /**
     * Picks the last label whose two badge URLs are both non-empty. Example: labels A (both URLs),
     * B (none), C (both) give C. If no label qualifies, both images are hidden.
     */
    protected void updateLabelIcons(ImageView badgeIcon, ImageView badgeTitle, ArrayList<LabelViewModel> labelViewModels) {
        boolean isShow = false;
        int index = 0;
        for (int order = 0; order < labelViewModels.size(); order++) {
            String badgeTitleString = labelViewModels.get(order).getBadgeImageUrl();
            String badgeIconString = labelViewModels.get(order).getBadgeTitleImageUrl();
            if (badgeTitleString != null && !badgeTitleString.isEmpty() && badgeIconString != null && !badgeIconString.isEmpty()) {
                isShow = true;
                index = order;
            }
        }

        if (isShow) {
            badgeIcon.setVisibility(View.VISIBLE);
            badgeTitle.setVisibility(View.VISIBLE);
            LabelViewModel labelViewModel = labelViewModels.get(index);
            loadImageIfPresent(labelViewModel.getBadgeImageUrl(), badgeIcon);
            loadImageIfPresent(labelViewModel.getBadgeTitleImageUrl(), badgeTitle);
        } else {
            badgeIcon.setVisibility(View.GONE);
            badgeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty URLs leave the ImageView as it was.
     */
    private void loadImageIfPresent(String url, ImageView imageView) {
        if (url != null && !url.isEmpty()) {
            ImageViewBinding.loadImage(imageView, null, null, url, null, null, null, null, null);
        }
    }

    /**
     * Needs the comments to be in the adapter already, because indexOfComment searches it. If the
     * comment is not found (a negative index), no replies are loaded. In every case the screen
     * scrolls down and the target is cleared, so this runs only once per launch.
     */
    protected void handlePendingReply() {
        if (commentReplyTarget != null) {
            if (showReplyOnOpen) {
                int targetPosition = commentAdapter.indexOfComment(commentReplyTarget.getId());
                if (targetPosition >= 0) onLoadMoreReplies(commentReplyTarget.getId(), targetPosition, 0);
                showReplyOnOpen = false;
            }

            scrollToBottom();
            commentReplyTarget = null;
        }
    }

    /**
     * The 500ms delay gives the keyboard and list changes time to settle before measuring.
     * Example: last child bottom 2000, padding 0, scrollY 800, height 1000 gives 2000 - 1800 =
     * 200px down. A negative result scrolls up.
     */
    private void scrollToBottom() {
        new Handler().postDelayed(() -> {
            // The runnable can run after the views are gone, so a null scroll view is skipped.
            if (nestedScroll != null) {
                int offset = nestedScroll.getChildAt(nestedScroll.getChildCount() - 1).getBottom() + nestedScroll.getPaddingBottom() - (nestedScroll.getScrollY() + nestedScroll.getHeight());
                nestedScroll.smoothScrollBy(0, offset);
            }
        }, 500);

    }

    /**
     * Compares the window's root height with the layout's height. Example: root 1920px and layout
     * 1200px give 720 > 200, so the keyboard counts as open. The threshold is in raw pixels and
     * does not scale with density.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
            if (mRootLayout != null && mRootLayout.getRootView() != null) {
                int heightDiff = mRootLayout.getRootView().getHeight() - mRootLayout.getHeight();
                if (heightDiff > 200) { // a difference over 200 pixels means the soft keyboard is open
                    keyboardHidden = false;
                } else {
                    // Only open suggestions are closed: closing re-lays the list out, which would
                    // call this listener again on every pass.
                    if (isDisplayingSuggestions()) {
                        hideSuggestions();
                    }
                    keyboardHidden = true;
                }
            }

        }
    };

    /**
     * Hides the mention list through the same path as any other hide, which also resets
     * suggestionIndex.
     */
    private void hideSuggestions() {
        displaySuggestions(false);
    }

    /**
     * Back first closes an open suggestion list. Only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (isDisplayingSuggestions()) {
            displaySuggestions(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the dialog without showing it and stores it in alertDialog. Callers then show it.
     * Every text, including ones already translated, goes through stringProvider.
     */
    private void showAlertDialog(String title, String message, Runnable onPositive, String positiveText,
                                   Runnable onNegative, String negativeText) {
        alertDialog = co.norrilin.android.v2.util.ViewUtils.INSTANCE.getDialog(this,
                stringProvider.getString(title),
                stringProvider.getString(message),
                false,
                stringProvider.getString(positiveText),
                onPositive,
                stringProvider.getString(negativeText),
                onNegative);
    }

    /**
     * Passes the current pop-up post's id so popUpPost can switch that post off before turning
     * this one on.
     */
    private void showPopUpReplaceDialog(Integer postId, Integer postPopUpId) {
        showAlertDialog(
                stringProvider.getString("Pop Up this Post?"),
                stringProvider.getString("You already have another pop-up post. Are you sure to replace it with this post?"),
                () -> popUpPost(postId, postPopUpId),
                stringProvider.getString("Pop Up"),
                null,
                stringProvider.getString("Cancel")
        );
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * With an existing pop-up, flatMap turns the old one off and only then turns this one on. If
     * turning off fails, turning on is never attempted and the error toast appears. Success in
     * either branch sets bit 8 and refreshes the post.
     */
    private void popUpPost(Integer postId, Integer postPopUpId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        loadingDialog.show();

        if (postPopUpId != null) {
            modelHandler.turnOffPopUp(postPopUpId)
                    .flatMap(success -> modelHandler.turnOnPopUp(postId))
                    .subscribe(success -> {
                                loadingDialog.dismiss();
                                refreshFlags |= 8;
                                Toast.makeText(this, stringProvider.getString("Success Pop Up Post"), Toast.LENGTH_SHORT).show();
                                refreshPost(true);
                            }
                            , error -> {
                                loadingDialog.dismiss();
                                error.printStackTrace();
                                Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                            });
        } else {
            modelHandler.turnOnPopUp(postId)
                    .subscribe(success -> {
                                loadingDialog.dismiss();
                                refreshFlags |= 8;
                                Toast.makeText(this, stringProvider.getString("Success Pop Up Post"), Toast.LENGTH_SHORT).show();
                                refreshPost(true);
                            }
                            , error -> {
                                loadingDialog.dismiss();
                                error.printStackTrace();
                                Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                            });
        }
    }

    /**
     * Cancelled with the activity lifecycle. Success sets bit 4. For HTTP 422 a dialog with only
     * an "OK" button shows the server's reason. Errors that are not HTTP errors give no message.
     */
    private void pinPost(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        modelHandler.pinPost(postId)
                .compose(bindToLifecycle())
                .subscribe(
                        success -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            refreshPost(true);
                            refreshFlags |= 4;
                            Toast.makeText(this, stringProvider.getString("SuccessPinPost"), Toast.LENGTH_SHORT).show();
                        },
                        error -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (error instanceof HttpException) {
                                if (((HttpException) error).code() == 422) {
                                    showAlertDialog("Can\u2019t Pin", ErrorUtil.INSTANCE.getErrorMessage(error), null, "OK", null, null);
                                    if (!alertDialog.isShowing()) {
                                        alertDialog.show();
                                    }
                                } else {
                                    Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
    }

    /**
     * Success refreshes the post and sets bit 4. Any failure shows the generic error toast.
     */
    public void unpinPost(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        modelHandler.unpinPost(postId)
                .compose(bindToLifecycle())
                .subscribe(
                        success -> {
                            loadingDialog.dismiss();
                            refreshPost(true);
                            refreshFlags |= 4;
                            Toast.makeText(this, stringProvider.getString("SuccessUnpinPost"), Toast.LENGTH_SHORT).show();
                        },
                        error -> {
                            loadingDialog.dismiss();
                            error.printStackTrace();
                            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }
                );
    }

    /**
     * Success sets bits 1, 2 and 4 (value 7) and refreshes the post.
     */
    @Override
    public void onSubscribe(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        modelHandler.subscribePost(postId)
                .compose(bindToLifecycle())
                .subscribe(
                        success -> {
                            loadingDialog.dismiss();
                            refreshPost(true);
                            refreshFlags |= 7;
                            Toast.makeText(this, stringProvider.getString("SuccessSubscribePost"), Toast.LENGTH_SHORT).show();
                        },
                        error -> {
                            loadingDialog.dismiss();
                            error.printStackTrace();
                            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }
                );
    }

    /**
     * Sets the same flags as onSubscribe, so both directions report the same change.
     */
    @Override
    public void onUnsubscribe(Integer postId) {
        ProgressDialog loadingDialog = ViewUtils.createProgressDialog(this, stringProvider.getString("Loading"));
        modelHandler.unsubscribePost(postId)
                .compose(bindToLifecycle())
                .subscribe(
                        success -> {
                            loadingDialog.dismiss();
                            refreshPost(true);
                            refreshFlags |= 7;
                            Toast.makeText(this, stringProvider.getString("SuccessUnsubscribePost"), Toast.LENGTH_SHORT).show();
                        },
                        error -> {
                            loadingDialog.dismiss();
                            error.printStackTrace();
                            Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                        }
                );
    }

    /**
     * The block is stored locally, bits 1 and 2 (value 3) are set, and the screen closes straight
     * away. No server call is made here.
     */
    @Override
    public void onBlock(Integer userId) {
        PrefShareUtil.INSTANCE.addBlockedUserId(userId);
        refreshFlags |=3;
        finish();
    }


    /**
     * Clears the box and fills it with a black mention of the author plus a space, with the cursor
     * after it. Example: "Ann Lee" has length 7, so the cursor goes to 8. The comment's id and
     * position become the reply target.
     */
    @Override
    public void onToggleReplies(View v, BaseCommentViewModel comment, boolean isReply) {
        replyInfoBoxContainer.setVisibility(View.VISIBLE);
        mReplyInfoNameTextView.setText(String.format(stringProvider.getString("Replying to %s"), comment.getUser().getFullName()));
        MentionEditText commentEdt = mCommentInput;
        commentEdt.setText("");
        commentEdt.setMentionSpanConfig(new MentionSpanConfig.Builder().setMentionTextColor(Color.BLACK).build());
        commentEdt.appendMention(comment.getUser());
        commentEdt.getText().append(" ");
        commentEdt.requestFocus();
        commentEdt.setSelection(comment.getUser().getFullName().length() + 1);
        isReplying = isReply;
        replyTargetId = comment.getId();
        replyTargetPosition = comment.getPosition();
    }

    /**
     * Height is 56dp per row, at most 3 rows. Example: 5 results give 168dp and 2 give 112dp. A
     * null mention adapter gives 0. Each show adds 1 to suggestionIndex and each hide resets it to
     * 0.
     */
    @Override
    public void displaySuggestions(boolean display) {
        ViewGroup.LayoutParams suggestionParam = mSuggestionListView.getLayoutParams();
        if (mentionAdapter != null) {
            suggestionParam.height = ViewUtils.dpToPx(Math.min(3, mentionAdapter.getCount()) * 56, this);
        } else {
            suggestionParam.height = 0;
        }
        mSuggestionListView.setLayoutParams(suggestionParam);
        mSuggestionListView.requestLayout();

        if (display) {
            suggestionIndex += 1;
            mSuggestionListView.setVisibility(View.VISIBLE);
        } else {
            suggestionIndex = 0;
            mSuggestionListView.setVisibility(View.GONE);
        }
        onMentionSuggestionsChanged(mSuggestionListView, mentionAdapter, suggestionIndex);


    }

    /** Called after the mention suggestions changed; index counts the shows while visible (0 when hidden). */
    protected void onMentionSuggestionsChanged(ListView suggestionList, MentionAdapter adapter, Integer index) {
    }

    /** Called after the hashtag suggestions changed; index counts the shows while visible (0 when hidden). */
    protected void onHashtagSuggestionsChanged(ListView suggestionList, HashtagAdapter adapter, Integer index) {
    }

    /**
     * Same sizing and counting as displaySuggestions, but measured from the hashtag adapter and
     * reported through the hashtag hook.
     */
    public void updateHashtagSuggestions(boolean display) {
        ViewGroup.LayoutParams suggestionParam = mSuggestionListView.getLayoutParams();
        if (hashtagAdapter != null) {
            suggestionParam.height = ViewUtils.dpToPx(Math.min(3, hashtagAdapter.getCount()) * 56, this);
        } else {
            suggestionParam.height = 0;
        }
        mSuggestionListView.setLayoutParams(suggestionParam);
        mSuggestionListView.requestLayout();

        if (display) {
            suggestionIndex += 1;
            mSuggestionListView.setVisibility(View.VISIBLE);
        } else {
            suggestionIndex = 0;
            mSuggestionListView.setVisibility(View.GONE);
        }

        onHashtagSuggestionsChanged(mSuggestionListView, hashtagAdapter, suggestionIndex);
    }
    /**
     * The list's visibility is the only record of whether suggestions are showing. Back handling
     * and keyboard handling both rely on it.
     */
    @Override
    public boolean isDisplayingSuggestions() {
        return mSuggestionListView.getVisibility() == View.VISIBLE;
    }

    /**
     * The bucket list is returned at once and the results arrive later through show*Suggestions.
     * Keywords are lowercased before searching. Tokens that are not explicit trigger no search,
     * and searches stop when the activity is destroyed.
     */
    @Override
    public List<String> onQueryReceived(QueryToken queryToken) {


        List<String> buckets = Collections.singletonList("people-data");
        if (queryToken.isExplicit()) {
            if (queryToken.getExplicitChar() == '@') {
                modelHandler.searchUsers(queryToken.getKeywords().toLowerCase(), postId)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(
                                userViewModels ->
                                        showMentionSuggestions(new SuggestionsResult(queryToken, userViewModels), "people-data"),
                                Throwable::printStackTrace
                        );
            } else if (queryToken.getExplicitChar() == '#') {
                modelHandler.searchHashtags(queryToken.getKeywords().toLowerCase(), postId).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(
                                hashtagViewModels ->
                                        showHashtagSuggestions(new SuggestionsResult(queryToken, hashtagViewModels), "people-data"),
                                Throwable::printStackTrace
                        );
            }
        }
        return buckets;
    }

    /**
     * Serves the injector filled in injectDependencies, so fragments of this activity can be
     * injected.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Action 0 reports the comment and 1 starts editing it. Any other id is only logged.
     */
    @Override
    public void onCommentOption(int actionId, BaseCommentViewModel targetComment, int targetPosition) {
        switch (actionId) {
            case 0:
                reportComment(String.valueOf(targetComment.getId()));
                break;
            case 1:
                startEditComment(targetComment);
                break;
            default:
                AppLogger.INSTANCE.warn(TAG, "Unhandled share options");
                break;
        }
    }

    /**
     * Keeps each mention's user id, start and length. Offsets are copied unchanged, so they must
     * already match the text being sent.
     */
    protected ArrayList<MetaMentionDataModel> toMetaMentions(ArrayList<MentionViewModel> viewModels) {
        ArrayList<MetaMentionDataModel> result = new ArrayList<>();
        for (MentionViewModel viewModel : viewModels) {
            result.add(new MetaMentionDataModel(viewModel.getUserId(), viewModel.getStart(), viewModel.getLength()));
        }
        return result;
    }

    /**
     * Copies only the id and full name of each user into the new data models.
     */
    protected ArrayList<UserDataModel> toUserDataModels(UserViewModel[] viewModels) {
        ArrayList<UserDataModel> dataModels = new ArrayList<>();
        for (UserViewModel viewModel : viewModels) {
            UserDataModel dataModel = new UserDataModel();
            dataModel.setId(viewModel.getId());
            dataModel.setFullName(viewModel.getFullName());
            dataModels.add(dataModel);
        }
        return dataModels;
    }

    /**
     * Loads one page of replies from offset and adds them under the parent at parentPosition.
     * Errors show the parsed error message.
     */
    @Override
    public void onLoadMoreReplies(int commentId, int parentPosition, int offset) {
        modelHandler.getReplies(getPostId(), commentId, offset).subscribe(response -> commentAdapter.addReplies(response, parentPosition), error -> {
            error.printStackTrace();
            Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Only the reason is passed on. The comment id and positions are not used here.
     */
    @Override
    public void onReportComment(int commentId, int position, int parentPosition, String reason) {
        submitReport(reason);
    }

    /**
     * An offset of 0 hides the "previous comments" row. Otherwise the singular or plural text is
     * used. Example: 5 gives "Show %d Previous Comments" formatted with 5.
     */
    protected void updatePreviousCommentsInfo(int offset) {
        if (offset == 0) {
            moreComments.setVisibility(View.GONE);
        } else {
            commentsInfo.setText(String.format(stringProvider.getString(offset == 1 ? "Show 1 Previous Comment" : "Show %d Previous Comments"), offset));
        }
    }

    /**
     * Rebuilds the label row from scratch each time. Each chip is 28dp tall with an 8dp gap on its
     * right, tinted with the label's colour and linked to that label's feed.
     */
    protected void renderLabels(ArrayList<LabelViewModel> labelViewModels) {
        if (mLabelContainer != null) {
            mLabelContainer.removeAllViews();
        }

        for (LabelViewModel model : labelViewModels) {
            final V2ItemLabelBinding binding = (V2ItemLabelBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    R.layout.v2_item_label,
                    mLabelContainer,
                    false
            );
            ItemLabelV2ViewModel itemLabelV2ViewModel = new ItemLabelV2ViewModel();
            itemLabelV2ViewModel.getName().set(model.getName());

            // A label counts as an announcement when its type equals the string looked up for the
            // key "announcement". The binding uses this flag.
            boolean isDisable = model.getType().equals(StringProvider.getInstance().getString("Announcement".toLowerCase()));
            itemLabelV2ViewModel.getIsAnnouncement().set(isDisable);

            binding.labelIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_announcement_active, getTheme()));
            binding.setViewModel(itemLabelV2ViewModel);

            int heightInPixels = co.norrilin.android.v2.util.ViewUtils.INSTANCE.dpToPx(28);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightInPixels);
            lp.setMargins(0, 0, co.norrilin.android.v2.util.ViewUtils.INSTANCE.dpToPx(8), 0);
            binding.labelLayout.setLayoutParams(lp);

            String labelColor = model.getColor();
            // Color.parseColor throws IllegalArgumentException for a missing or unparseable
            // colour, so each label must carry a valid colour string.
            ColorUtil.setBackgroundTint(binding.labelLayout, Color.parseColor(labelColor));

            // With no container, each chip is still inflated but never added and gets no click
            // handler.
            if (mLabelContainer != null) {
                binding.labelLayout.setOnClickListener(view -> {
                    LabelSelected labelSelected = new LabelSelected(model);
                    startActivity(LabelFeedV2Activity.Companion.createIntent(this, null, labelSelected));
                });
                mLabelContainer.addView(binding.getRoot());
            }
        }
    }

}
