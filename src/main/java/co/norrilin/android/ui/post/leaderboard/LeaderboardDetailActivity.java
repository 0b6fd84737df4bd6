/*
 * Shows one leaderboard post: up to three ranked users with their recognition counts, the author,
 * group, labels and a paged comment thread, with actions to comment, reply, delete, share and open
 * profiles or groups. onCreate reads the intent extras and prepares the comment box, then
 * refreshPost fetches the post through LeaderboardDetailModelHandler. On success it stores the
 * LeaderboardViewModel, rebuilds the options menu and calls populateViews, which fills the views
 * and passes the post flags to setActionMoreListener. Comment pages come from FeedProvider with
 * pendingPostId as the cursor, while new comments, replies and deletions go through the handler.
 * Changes are kept as bits in the inherited refreshFlags (1 for comments, 3 for deletion); these
 * are kept in the saved instance state and reported to the caller in finish.
 */
package co.norrilin.android.ui.post.leaderboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.modelhandler.LeaderboardDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.post.BaseDetailActivity;
import co.norrilin.android.util.ColorUtil;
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
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity;
import co.norrilin.android.v2.util.AppLogger;
import co.norrilin.android.v2.util.ErrorUtil;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.viewmodel.LeaderboardViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Most state used here (mCommentInput, refreshFlags, pendingPostId, postId, commentAdapter, the
 * reply fields) is inherited from BaseDetailActivity; the fields below cover the podium views and
 * this screen's own request state.
 */
public class LeaderboardDetailActivity extends BaseDetailActivity {

  /**
   * Log tag passed to AppLogger when a delete request fails.
   */
  private static final String TAG = LeaderboardDetailActivity.class.getSimpleName();

  /**
   * Its background is chosen by leaderboard type in populateViews: one drawable for type 1 and
   * another for type 0.
   */
  @BindView(R.id.content_frame)
  ViewGroup mContentFrame;

  /**
   * Rank avatars for places 1 to 3; each gets a click listener that opens that user's profile, but
   * only when that ranked user is present.
   */
  @BindView(R.id.first_first_frame)
  ImageView firstImageView;

  @BindView(R.id.second_first_frame)
  ImageView secondImageView;

  @BindView(R.id.third_first_frame)
  ImageView thirdImageView;

  @BindView(R.id.periodTextView)
  TextView periodTextView;

  @BindView(R.id.journalistNameText)
  TextView name1stTextView;

  @BindView(R.id.journalist2ndNameText)
  TextView name2ndTextView;

  @BindView(R.id.journalist3rdNameText)
  TextView name3rdTextView;

  @BindView(R.id.totalRecognition)
  TextView totalRecognition1stTextView;

  @BindView(R.id.totalRecognition2nd)
  TextView totalRecognition2ndTextView;

  @BindView(R.id.totalRecognition3rd)
  TextView totalRecognition3rdTextView;

  /**
   * Second and third frames are hidden when that ranked user is missing; the first place never
   * hides its frame and only shows "-".
   */
  @BindView(R.id.second_frame)
  View secondFrame;

  @BindView(R.id.third_frame)
  View thirdFrame;

  @BindView(R.id.periodType)
  TextView typeTextView;

  /**
   * Its gravity depends on isFlagged in populateViews; when the flag is false, shareButton is
   * hidden and this button moves to the start.
   */
  @BindView(R.id.commentButton)
  LinearLayout commentButton;

  @BindView(R.id.shareButton)
  LinearLayout shareButton;

  /**
   * Visible only for archived posts; it shows a link that opens another detail screen.
   */
  @BindView(R.id.textViewRepost)
  protected TextView textViewRepost;

  /**
   * Gets the button colour and the "Send" label; enabling and alpha are applied to the inherited
   * mSubmitComment.
   */
  @BindView(R.id.submit_comment)
  protected Button submitComment;

  /**
   * Created in onCreate before the first refreshPost; post loading, comment add, reply and delete,
   * post delete and share links all go through it.
   */
  private LeaderboardDetailModelHandler leaderboardModelHandler;
  /**
   * Read from the "id" extra and -1 when it is missing; it is the post id for every request and
   * the value getPostId returns.
   */
  private int leaderboardId;
  /**
   * List position from the caller, sent back unchanged in the result intent so the caller can find
   * the row to update.
   */
  private int position;
  /**
   * Shared by refresh, comment deletion and comment submission; showError and the delete callbacks
   * dismiss whatever dialog was assigned here last.
   */
  private ProgressDialog progressDialog;
  /**
   * When true, finish rebuilds the main task instead of returning a result.
   */
  private boolean fromNotification;
  /**
   * Null until the first successful refreshPost; groupClick, onCreateOptionsMenu, shareLink and
   * submitCommentClick check it for null before use.
   */
  private LeaderboardViewModel leaderboardViewModel;
  private boolean fromSavedPostList;

  private void readIntentExtras() {
    leaderboardId = getIntent().getIntExtra("id", -1);
    position = getIntent().getIntExtra("position", -1);
    fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
    // Also forwarded to any repost screen opened from textViewRepost.
    fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList",false);
    setSourceFromSavedList(fromSavedPostList);
    // The character counter is shown only when a minimum comment length is set; with 0 it stays
    // hidden.
    if (minCommentLength!=0){
      mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
    }else{
      mCommentCharacterCounterContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Must run after setContentView, because it writes into bound and looked-up views.
   */
  private void initState(Bundle savedInstanceState) {
    ColorUtil.applyButtonColor(submitComment);
    submitComment.setText(stringProvider.getString("Send"));
    ((TextView) findViewById(R.id.author_picture_iv)).setText(stringProvider.getString("ViewProfile"));
    ((TextView) findViewById(R.id.total_viewer_container)).setText(stringProvider.getString("Viewers"));
    // The send button starts disabled at half opacity; bindCommentCounter in the text listeners
    // changes it as the user types.
    mSubmitComment.setEnabled(false);
    ViewHelper.setAlpha(mSubmitComment, 0.5F);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    // Restores the change bits saved in onSaveInstanceState, so the result built in finish still
    // includes changes made before the activity was recreated.
    if (savedInstanceState != null) {
      refreshFlags = savedInstanceState.getInt("changes");
    }
  }

  /**
   * Deletes the given comment through deleteComment, then rebuilds the comment list from scratch.
   */
  @Override
  protected void reportComment(String commentId) {
    progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
    leaderboardModelHandler.deleteComment(leaderboardId, commentId)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(deletedCommentResponse -> {
          progressDialog.dismiss();
          // These steps reset paging: the adapter is rebuilt and pendingPostId is cleared, so the
          // next loadComments starts from the first page; refreshPost(true) then reloads the post
          // and shows its own refresh dialog.
          commentsRefreshPending = true;
          setUpAdapter();
          pendingPostId = null;
          refreshPost(true);
          // postId here holds the group id that populateViews stored, while leaderboardId is the
          // post; a commentId that is not numeric makes parseInt throw.
          AnalyticProvider.trackDeleteComment(leaderboardId, postId,
              Integer.parseInt(commentId));
          // Bit 1 tells finish to put the updated comment total in the result.
          refreshFlags |= 1;
        }, error -> {
          progressDialog.dismiss();
          error.printStackTrace();
          AppLogger.INSTANCE.logError(TAG, "Failed deleting comment");
          Toast.makeText(LeaderboardDetailActivity.this,
              stringProvider.getString("MessageSometingWrong"),
              Toast.LENGTH_SHORT).show();
        });
  }

  @Override
  protected void deletePost() {
    final ProgressDialog progress = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
    progress.show();
    leaderboardModelHandler.deletePost(leaderboardId)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(deletedPostResponse -> {
          progress.dismiss();
          // Sets bits 1 and 2, so finish sees (refreshFlags & 3) == 3 and adds "deleted" as well
          // as the comment total.
          this.refreshFlags |= 3;
          finish();
        }, error -> {
          progress.dismiss();
          AppLogger.INSTANCE.logError(TAG, "Failed deleting post");
          Toast.makeText(getApplicationContext(),
              stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
  }

  /**
   * Returns leaderboardId rather than the inherited postId field, which populateViews fills with
   * the group id.
   */
  @Override
  protected int getPostId() {
    return leaderboardId;
  }

  @OnClick(R.id.author_picture_iv)
  void authorPictureClick() {
    // Opens the post author's profile by user key; it reads the view model without a null check.
    startActivity(UserProfileV2Activity.Companion.createIntent(this, leaderboardViewModel.getAuthor().getUserKey()));
  }

  @OnClick(R.id.close_reply_info_box)
  void closeReplyInfoBox() {
    // Clears isReplying and the input; the reply-target fields are not reset here, and
    // submitCommentClick checks them before isReplying.
    replyInfoBoxContainer.setVisibility(View.GONE);
    isReplying = false;
    mCommentInput.setText("");
  }

  @OnClick(R.id.comment_button)
  void commentButtonClick() {
    mCommentInput.requestFocus();
    ColorUtil.focus(mCommentInput);
    ViewUtils.showKeyboard(mCommentInput);
  }

  @OnClick({R.id.comment_character_count_container})
  void commentCharacterCounterClick() {
    // commentCountObservable is updated by commentInputTextChanged; the toast appears only while
    // the typed length is below minCommentLength.
    if (commentCountObservable.get() < minCommentLength) {
      Toast.makeText(LeaderboardDetailActivity.this,
          stringProvider.getString("Type more characters to complete this mission"),
          Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Runs after the text change is applied and binds the counter and send button again from the
   * final text.
   */
  @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void commentInputAfterTextChanged(CharSequence charSequence) {
    EditTextBinding.bindCommentCounter(mCommentInput, charSequence, mSubmitComment,
        mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
  }

  @OnTextChanged(R.id.commentInput)
  void commentInputTextChanged(CharSequence charSequence) {
    // Only this listener stores the length in commentCountObservable, which the counter click
    // handler compares with minCommentLength.
    commentCountObservable.set(charSequence.length());
    EditTextBinding.bindCommentCounter(mCommentInput, charSequence, mSubmitComment,
        mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
  }

  @Override
  protected void loadComments(boolean forward) {
    // Fetches the page after pendingPostId on an io thread and handles it on the main thread; a
    // null cursor requests the first page.
    super.loadComments(forward);
    mCommentsLoading.setVisibility(View.VISIBLE);
    FeedProvider.getInstance(this).showComment2(leaderboardId, pendingPostId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(commentsResponse -> {
          // Passes the server's count of earlier comments to the base class before the new page is
          // added.
          updatePreviousCommentsInfo(commentsResponse.getPreviousCommentsCount());
          ArrayList<CommentDataModel> list = commentsResponse.getData();
          // the id of the last loaded comment is the cursor for the next page
          for (CommentDataModel model : list) {
            // For a page whose comments have ids 41, 42 and 43 in that order, pendingPostId ends
            // at 43.
            pendingPostId = model.getId();
          }
          commentAdapter.addComments(list);
          // An empty page hides the load-more control and leaves pendingPostId as it was.
          if (list.size() == 0) {
            moreComments.setVisibility(View.GONE);
          }
          mCommentsLoading.setVisibility(View.GONE);
          // Runs only after the page has been added to the adapter.
          handlePendingReply();
        }, error -> {
          error.printStackTrace();
          mCommentsLoading.setVisibility(View.GONE);
          Toast.makeText(LeaderboardDetailActivity.this,
              StringProvider.getInstance().getString("MessageSometingWrong"),
              Toast.LENGTH_SHORT).show();
        });
  }

  @OnClick(R.id.group_info_container)
  void groupClick() {
    if (leaderboardViewModel != null) {
      // A group id of -1 opens the general feed; any other id opens that group's detail screen.
      if (leaderboardViewModel.getGroup().getId() == -1) {
        startActivity(GeneralFeedV2Activity.Companion.createIntent(this,false, null));
        return;
      }
      startActivity(GroupDetailV2Activity.Companion.newIntent(this,leaderboardViewModel.getGroup().getId(),false, null));
    }
  }

  /**
   * Dismisses the shared progressDialog and shows the message that ErrorUtil derives from the
   * error.
   */
  public void showError(Throwable error) {
    progressDialog.dismiss();
    Toast
        .makeText(LeaderboardDetailActivity.this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void finish() {
    // Opened from a notification: instead of returning a result, it starts MainActivity on a
    // rebuilt back stack and adds "deleted" when both low bits are set.
    if (fromNotification) {
      Intent i = MainActivity.Companion.newIntent(this);

      if ((refreshFlags & 3) == 3) {
        i.putExtra("deleted", true);
      }

      TaskStackBuilder builder = TaskStackBuilder.create(this);
      builder.addNextIntentWithParentStack(i);
      builder.startActivities();
    } else if (refreshFlags != 0) {
      Intent i = new Intent();
      i.putExtra("id", leaderboardViewModel.getId());
      i.putExtra("position", position);
      if ((refreshFlags & 1) == 1) {
        // totalComments takes the view model's view count, the same value populateViews passes to
        // updateTotalComments.
        i.putExtra("totalComments", leaderboardViewModel.getViewCount());
      }

      if ((refreshFlags & 3) == 3) {
        i.putExtra("deleted", true);
      }

      setResult(RESULT_OK, i);
      super.finish();
    } else {
      super.finish();
    }
  }

  /**
   * Fills every view from leaderboardViewModel; refreshPost calls it after each successful load,
   * and fromComment is passed on to updateTotalComments.
   */
  protected void populateViews(boolean fromComment) {
    if (isFinishing()) {
      return;
    }

    UserViewModel author = leaderboardViewModel.getAuthor();

    mAuthorPicture.setVisibility(View.VISIBLE);
    ViewUtils.loadAvatar(author.getName(), author.getAvatarUrl(),mAuthorPicture);

    mAuthorName.setText(author.getName());
    mJobTitle.setText(author.getJobTitle());
    // An empty or null job title hides both the title and the separating dot.
    if (TextUtils.isEmpty(author.getJobTitle())){
      dot.setVisibility(View.GONE);
      mJobTitle.setVisibility(View.GONE);
    }else{
      dot.setVisibility(View.VISIBLE);
      mJobTitle.setVisibility(View.VISIBLE);
    }

    if (leaderboardViewModel.getGroup()!=null){
      // postId (inherited) receives the group id, not the post id; leaderboardId stays the post
      // being shown.
      this.postId = leaderboardViewModel.getGroup().getId();
      groupName.setText(leaderboardViewModel.getGroup().getName());
      groupInfoContainer.setVisibility(View.VISIBLE);
    }else{
      groupInfoContainer.setVisibility(View.GONE);
    }

    // Each place shows the user's name and rank avatar (rank 1 to 3 plus the leaderboard type); a
    // missing user shows "-" instead.
    if (leaderboardViewModel.getFirstUser()!=null){
      name1stTextView.setText(leaderboardViewModel.getFirstUser().getName());
      ViewUtils.loadRankAvatar(leaderboardViewModel.getFirstUser().getName(), leaderboardViewModel.getFirstUser().getAvatarUrl(), firstImageView, 1, leaderboardViewModel.getLeaderboardType());
      firstImageView.setOnClickListener(v -> startActivity(UserProfileV2Activity.Companion.createIntent(
          LeaderboardDetailActivity.this,leaderboardViewModel.getFirstUser().getUserKey())));
    }else{
      name1stTextView.setText("-");
    }
    if (leaderboardViewModel.getSecondUser()!=null){
      name2ndTextView.setText(leaderboardViewModel.getSecondUser().getName());
      ViewUtils.loadRankAvatar(leaderboardViewModel.getSecondUser().getName(), leaderboardViewModel.getSecondUser().getAvatarUrl(), secondImageView, 2, leaderboardViewModel.getLeaderboardType());
      secondImageView.setOnClickListener(v -> startActivity(UserProfileV2Activity.Companion.createIntent(
          LeaderboardDetailActivity.this,leaderboardViewModel.getSecondUser().getUserKey())));
    }else{
      name2ndTextView.setText("-");
      secondFrame.setVisibility(View.GONE);
    }
    if (leaderboardViewModel.getThirdUser()!=null){
      name3rdTextView.setText(leaderboardViewModel.getThirdUser().getName());
      ViewUtils.loadRankAvatar(leaderboardViewModel.getThirdUser().getName(), leaderboardViewModel.getThirdUser().getAvatarUrl(), thirdImageView, 3, leaderboardViewModel.getLeaderboardType());
      thirdImageView.setOnClickListener(v -> startActivity(UserProfileV2Activity.Companion.createIntent(
          LeaderboardDetailActivity.this,leaderboardViewModel.getThirdUser().getUserKey())));
    }else{
      name3rdTextView.setText("-");
      thirdFrame.setVisibility(View.GONE);
    }

    // periodType stays empty for types other than 0 and 1, so typeTextView then gets only a
    // leading space and the period word.
    String periodType = "";
    if (leaderboardViewModel.getLeaderboardType()==1){
      periodType = stringProvider.getString("The most awesome");
      periodTextView.setText(stringProvider.getString("Users with the most recognitions earned"));
      mContentFrame.setBackgroundResource(R.drawable.bg_awesome_leaderboard);
    }else if (leaderboardViewModel.getLeaderboardType()==0){
      periodType = stringProvider.getString("The most generous");
      periodTextView.setText(stringProvider.getString("Users with the most recognitions given"));
      mContentFrame.setBackgroundResource(R.drawable.bg_generous_leaderboard);
    }
    // Period 0 appends the week text, 1 the month text and 2 the year text; any other value leaves
    // typeTextView unchanged.
    if (leaderboardViewModel.getPeriodType()==0){
      typeTextView.setText(String.format(Locale.getDefault(), "%s %s", periodType, stringProvider.getString("OfTheWeek")));
    }else if (leaderboardViewModel.getPeriodType()==1) {
      typeTextView.setText(String.format(Locale.getDefault(), "%s %s", periodType, stringProvider.getString("OfTheMonth")));
    }else if (leaderboardViewModel.getPeriodType()==2) {
      typeTextView.setText(String.format(Locale.getDefault(), "%s %s", periodType, stringProvider.getString("OfTheYear")));
    }
    // Only counts above 1 use the plural string: 5 gives "5" plus the plural word, while 1 and 0
    // use the singular one.
    if (leaderboardViewModel.getFirstRecognitionCount()>1){
      totalRecognition1stTextView.setText(String.format(Locale.getDefault(),"%d %s",
          leaderboardViewModel.getFirstRecognitionCount(), stringProvider.getString("Recognitions")));
    }else{
      totalRecognition1stTextView.setText(String.format(Locale.getDefault(),"%d %s",
          leaderboardViewModel.getFirstRecognitionCount(), stringProvider.getString("Recognition")));
    }
    if (leaderboardViewModel.getSecondRecognitionCount()>1){
      totalRecognition2ndTextView.setText(String.format(Locale.getDefault(),"%d %s",
          leaderboardViewModel.getSecondRecognitionCount(), stringProvider.getString("Recognitions")));
    }else{
      totalRecognition2ndTextView.setText(String.format(Locale.getDefault(),"%d %s",
          leaderboardViewModel.getSecondRecognitionCount(), stringProvider.getString("Recognition")));
    }
    if (leaderboardViewModel.getThirdRecognitionCount()>1){
      totalRecognition3rdTextView.setText(String.format(Locale.getDefault(),"%d %s",
          leaderboardViewModel.getThirdRecognitionCount(), stringProvider.getString("Recognitions")));
    }else{
      totalRecognition3rdTextView.setText(String.format(Locale.getDefault(),"%d %s",
          leaderboardViewModel.getThirdRecognitionCount(), stringProvider.getString("Recognition")));
    }

    if (TextUtils.isEmpty(author.getJobTitle())){
      dot.setVisibility(View.GONE);
      mJobTitle.setVisibility(View.GONE);
    }else{
      dot.setVisibility(View.VISIBLE);
      mJobTitle.setVisibility(View.VISIBLE);
    }

    // Shows the creation time as a relative "time ago" string.
    mCreatedAt.setText(Utils.getTimeAgo(leaderboardViewModel.getCreatedAt()));
    // Labels are drawn only when the list is not null; otherwise the label container is hidden.
    if (leaderboardViewModel.getLabels()!=null){
      renderLabels(leaderboardViewModel.getLabels());
    }else{
      mLabelContainer.setVisibility(View.GONE);
    }
    // Comment total comes from getViewCount and the viewer total from getShareCount, as the code
    // passes them.
    updateTotalComments(leaderboardViewModel.getViewCount(),fromComment);
    updateTotalViewers(leaderboardViewModel.getShareCount(), leaderboardId, leaderboardViewModel);
    onPostBound();
    // editedView is shown only when isMuted is true.
    if (leaderboardViewModel.isMuted()){
      editedView.setVisibility(View.VISIBLE);
    }else{
      editedView.setVisibility(View.GONE);
    }

    // For archived posts an underlined HTML line is built from the post content and the parent
    // group name; tapping it opens a new detail screen with getPosition() as its "id" extra.
    if (leaderboardViewModel.isArchived()){
      String original = String.format("<u>%s '%s' %s '%s'</u>", "Original post by"
          , leaderboardViewModel.getContent(), "from"
          , leaderboardViewModel.getParentGroup().getName());
      textViewRepost.setText(StringHtmlUtil.fromHtml(original));
      textViewRepost.setVisibility(View.VISIBLE);
      textViewRepost.setOnClickListener(v -> {
        Intent intent = new Intent(LeaderboardDetailActivity.this, LeaderboardDetailActivity.class);
        intent.putExtra("id", leaderboardViewModel.getPosition());
        intent.putExtra("isFromSavedPostList", fromSavedPostList);
        startActivity(intent);
      });
    }else{
      textViewRepost.setVisibility(View.GONE);
    }

    // The flag chooses the action-bar layout: share aligned to the start with comment centered, or
    // share hidden and comment at the start.
    if (leaderboardViewModel.isFlagged()){
      shareButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
      commentButton.setGravity(Gravity.CENTER);
    }else{
      shareButton.setVisibility(View.GONE);
      commentButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    // These inherited fields are taken from isDeleted, isVerified and isCommentsDisabled in turn
    // and are read by the base class's more-actions handling.
    canPinAndHighlight = leaderboardViewModel.isDeleted();
    isHighlighted = leaderboardViewModel.isVerified();
    pinOnlyAllowed = leaderboardViewModel.isCommentsDisabled();
    boolean isPinned = leaderboardViewModel.isPinned();


    // Passes the post flags to the base more-actions menu in this order, with the fixed values
    // false and 6 in their slots.
    setActionMoreListener(leaderboardId, author.getUserKey(),
        leaderboardViewModel.isEdited(), leaderboardViewModel.isReported(),
        leaderboardViewModel.isRestricted(), leaderboardViewModel.isArchived(),
        leaderboardViewModel.isPinned(), leaderboardViewModel.isSponsored(),
        leaderboardViewModel.isCommentsDisabled(), false,
        leaderboardViewModel.isInteractive(), leaderboardViewModel.isDeleted(),
        leaderboardViewModel.isVerified(), 6, leaderboardViewModel.isPromoted(),
        leaderboardViewModel.isStarred());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The handler must exist before refreshPost runs below.
    leaderboardModelHandler = new LeaderboardDetailModelHandler(this);
    setContentView(R.layout.activity_leaderboard_detail);

    setTitle(stringProvider.getString("Leaderboard"));

    // readIntentExtras and initState touch views, so they must follow setContentView;
    // leaderboardId must be read before refreshPost uses it.
    readIntentExtras();
    initState(savedInstanceState);

    // Turns off nested scrolling on the comment list.
    ViewCompat.setNestedScrollingEnabled(recyclerView, false);

    // The first load marks comments for refresh and shows the refresh dialog through fromComment
    // true.
    commentsRefreshPending = true;
    refreshPost(true);

    // This acts only if the view model is already set by now; otherwise the success callback in
    // refreshPost sets view tracking.
    if (leaderboardViewModel != null) {
      setViewTrackingEnabled(leaderboardViewModel.isHidden());
    }
    ColorUtil.applyButtonColor(submitComment);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Sponsored posts get the content_detail menu; refreshPost invalidates the menu after each
    // load so this runs again with data.
    if (leaderboardViewModel != null && leaderboardViewModel.isSponsored()) {
      getMenuInflater().inflate(R.menu.content_detail, menu);
    } else {
      return super.onCreateOptionsMenu(menu);
    }
    return true;
  }

  @Override
  public void refreshPost(boolean fromComment) {
    if (isFinishing()) {
      return;
    }
    // Only comment-driven refreshes show a dialog; the success and error paths dismiss any dialog
    // still held in the field.
    if (fromComment){
      progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
    }

    leaderboardModelHandler.getPost(leaderboardId, fromComment)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(deletedCommentResponse -> {
          // Checked again because the activity may have started finishing while the request was in
          // flight.
          if (isFinishing()) {
            return;
          }
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          // The response carries the new view model; it replaces the old one before views, menu
          // and tracking are refreshed.
          leaderboardViewModel = deletedCommentResponse.getLeaderboardViewModel();

          setViewTrackingEnabled(leaderboardViewModel.isHidden());
          supportInvalidateOptionsMenu();

          populateViews(fromComment);
          showContent();

          // Called after the views are filled.
          loadAdminStatus();
        }, error -> {

          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          // Errors print their stack trace before the user sees a message.
          error.printStackTrace();
          if (error instanceof HttpException) {
            // Status 404 shows the server's message, 422 calls injectDependencies(), and every
            // other HTTP or non-HTTP error shows the generic toast.
            switch (((HttpException) error).code()) {
              case 404:
                Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show();
                break;
              case 422:
                injectDependencies();
                break;
              default:
                Toast.makeText(LeaderboardDetailActivity.this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
                break;
            }
          } else {
            Toast.makeText(LeaderboardDetailActivity.this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
          }
        });
  }

  @Override
  protected void reloadPost(){ }

  @OnClick(R.id.shareButton)
  void shareLink(){
    // Organization and post parts are built first; the method returns without sharing when no view
    // model or group is loaded.
    Organization organization = new Organization(PrefShareUtil.INSTANCE.getOrgName(), PrefShareUtil.INSTANCE.getOrgLogoUrl());
    Post post = new Post(leaderboardId, "leaderboard");
    if (leaderboardViewModel == null || leaderboardViewModel.getGroup() == null) {
      return;
    }
    User user = new User(leaderboardViewModel.getAuthorProfile().getName(), leaderboardViewModel.getAuthorProfile().getAvatarUrl());
    Group group = new Group(leaderboardViewModel.getGroup().getId(),leaderboardViewModel.getGroup().getName());
    SharePayload payload = new SharePayload(
        organization,
        post,
        user,
        group);
    // Requests a share link for the "leaderboard" type, bound to the activity lifecycle; on
    // success ShareUtil gets the returned token and the post id.
    leaderboardModelHandler.getShareLink(payload.getPost().getType(), payload)
        .compose(bindToLifecycle())
        .subscribe(responseShareLink -> {
          ShareUtil.shareToken(responseShareLink.getData(), this,payload.getPost().getId());
        }, error -> Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show());
  }

  @Override
  protected void shareContent(int type) {
  }

  @Override
  protected void shareToTwitter() {
  }

  @OnClick(R.id.total_viewer_container)
  void onTotalViewersClick() {
    // Opens the users dialog for this post, titled with the "Viewers" string.
    showUsersDialog(leaderboardId,
        stringProvider.getString("Viewers"));
  }

  @Override
  protected void submitReport(String message) {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saved under "changes", the key that initState reads on recreation.
    outState.putInt("changes", refreshFlags);
    super.onSaveInstanceState(outState);
  }

  @OnClick(R.id.submitAddComment)
  void submitCommentClick() {
    // The dialog goes into the shared field so showError and the comment callbacks can dismiss it.
    progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));
    String commentText = mCommentInput.getText().toString();
    String groupName = "";
    String groupKey = "";
    // Without a loaded group, the group name and key go to the server as empty strings.
    if (leaderboardViewModel != null && leaderboardViewModel.getGroup() != null) {
      {
        groupName = leaderboardViewModel.getGroup().getName();
        groupKey = leaderboardViewModel.getGroup().getKey();
      }
    }
    // Branch order: a nonzero replyTargetId with replyTargetPosition -1 replies to replyTargetId;
    // otherwise isReplying replies using replyTargetPosition as the target; otherwise a new
    // top-level comment is added. With replyTargetId 57 and position -1 the first branch sends 57;
    // with replyTargetId 0, isReplying true and position 12 the second sends 12. The single &
    // evaluates both sides.
    if ((replyTargetId != 0) & (replyTargetPosition == -1)) {
      leaderboardModelHandler.replyComment(leaderboardId,
          replyTargetId, "leaderboard", commentText,
          mPostAsAdminSwitch.isChecked(), Utils.getMentionedUsers(mCommentInput), groupName, groupKey)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(item -> {
            // onCommentUpdated receives the id used as reply target and the dialog to dismiss.
            onCommentUpdated(item,replyTargetId, progressDialog);
          }, error -> {
            showError(error);
          });
    } else if (isReplying) {
      leaderboardModelHandler.replyComment(leaderboardId,
          replyTargetPosition, "leaderboard", commentText,
          mPostAsAdminSwitch.isChecked(), Utils.getMentionedUsers(mCommentInput), groupName, groupKey)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(item -> {
            onCommentUpdated(item,replyTargetPosition, progressDialog);
          }, error -> {
            showError(error);
          });
    } else {
      leaderboardModelHandler.addComment(leaderboardId, "leaderboard", commentText,
          mPostAsAdminSwitch.isChecked(), Utils.getMentionedUsers(mCommentInput), groupName, groupKey)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(item -> {
            // New comments pass only the response's data to onCommentAdded, together with the
            // dialog.
            onCommentAdded(item.getData(), progressDialog);
          }, error -> {
            showError(error);
          });
    }
  }

}
