/*
 * Shows one post loaded by id, with its comments, a love toggle, external sharing and comment or
 * reply submission, and reports local edits back to the screen that opened it. onCreate reads the
 * intent extras and restores the inherited changes mask and loved flag, then refreshData fetches
 * the post through the model handler. Each successful load replaces viewModel and rebinds the
 * views, the comment input and the post actions. Comment, love and delete actions run
 * asynchronously, are disposed on DESTROY, and OR bits into changes. finish() turns that mask into
 * result extras, or starts a main-screen back stack when the screen was opened from a
 * notification.
 */
package co.norrilin.android.ui.post.unknown;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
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
import co.norrilin.android.modelhandler.UnknownDetailModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.CommentOptionsDialogFragment;
import co.norrilin.android.ui.post.ExternalShareDialogFragment;
import co.norrilin.android.ui.post.LoveableDetailActivity;
import co.norrilin.android.ui.widget.DefaultButton;
import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.FacebookUtil;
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
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.viewmodel.UnknownViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.facebook.GraphRequest;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.nineoldandroids.view.ViewHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Detail screen for an "unknown" post. Local edits are kept as bit flags in changes and passed
 * back to the caller in finish(): 1 for comments and 2 for love; a deleted post sets both and
 * postDeleted.
 */
public class UnknownDetailActivity extends LoveableDetailActivity
    implements CommentOptionsDialogFragment.Callback {

  @BindView(R.id.bt_update) DefaultButton buttonUpdate;
  @BindView(R.id.unknown_content_container) LinearLayout frameUnknownContainer;
  @BindView(R.id.bt_send) protected Button submitComment;

  @BindView(R.id.bt_share) LinearLayout shareButton;

  @BindView(R.id.loveButton) NewLoveButton loveButton;

  /**
   * Shown only for archived posts, as a tappable underlined source line set up in bindViews.
   */
  @BindView(R.id.textViewRepost)protected TextView textViewRepost;

  private static final String logTag = UnknownDetailActivity.class.getSimpleName();

  /**
   * Read from the "id" extra, with -1 when the extra is absent; every model-handler and feed call
   * for this screen is keyed by it.
   */
  private int postId;
  /**
   * Only echoed back in the result intent so the caller can locate the row it launched from; -1
   * when absent.
   */
  private int position;
  /**
   * Selects the notification branch in finish(), which rebuilds a task stack instead of returning
   * a result.
   */
  private boolean fromNotification;
  private UnknownDetailModelHandler modelHandler;
  /**
   * Shared by refreshData, deleteComment and submitCommentClick; showSubmitError dismisses
   * whatever dialog this field holds at that moment.
   */
  private ProgressDialog progressDialog;
  /**
   * Null until the first loadPost succeeds, and replaced by every later load.
   */
  private UnknownViewModel viewModel;

  private boolean fromSavedPostList;
  /**
   * Set by deletePost, but each bindViews also overwrites it with the server's isDeleted value.
   */
  private boolean postDeleted;

  /**
   * Initialize data from intent
   */
  private void initFromIntent() {
    postId = getIntent().getIntExtra("id", -1);
    position = getIntent().getIntExtra("position", -1);
    fromNotification = getIntent().getBooleanExtra("sourceNotification", false);

    fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
    setFromSavedPostList(fromSavedPostList);

    // A minimum length of 0 means no minimum, so the character counter is hidden; any other value
    // shows it.
    if (minCommentLength != 0){
      mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
    }else{
      mCommentCharacterCounterContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Set up the submit button and restore activity state
   */
  private void restoreState(Bundle savedInstanceState) {
    // The send button is styled here but starts disabled and half transparent; the text-change
    // bindings later update mSubmitComment as the input changes.
    ColorUtil.applyButtonColor(submitComment);
    submitComment.setText(stringProvider.getString("Send"));
    mSubmitComment.setEnabled(false);

    ViewHelper.setAlpha(mSubmitComment, 0.5f);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Saved state wins over the intent, so after a configuration change the locally toggled love
    // state and the pending change bits survive; on first launch only the loved extra is read.
    if (savedInstanceState != null) {
      changes = savedInstanceState.getInt("changes");
      setLoved(savedInstanceState.getBoolean("loved", false));
    } else {
      setLoved(getIntent().getBooleanExtra("loved", false));
    }
  }

  @Override
  protected void shareToFacebook(String shareMessage) {
    // The progress dialog appears only after an access token has been obtained; the dialog here is
    // local and separate from the progressDialog field.
    FacebookUtil.requestAccessToken(UnknownDetailActivity.this, callbackManager, token -> {
      ProgressDialog progressDialog =
          ViewUtils.showProgressDialog(UnknownDetailActivity.this,
              stringProvider.getString("LoadingFacebook"));
      // Posts to the signed-in user's own feed via the Graph API path me/feed; the message is
      // supplied as a parameter below.
      GraphRequest shareRequest = GraphRequest.newPostRequest(token, "me/feed", null,
          response -> {
            progressDialog.dismiss();
            if (response.getError() == null) {
              Toast.makeText(UnknownDetailActivity.this,
                  stringProvider.getString("SuccessShareFacebook"), Toast.LENGTH_SHORT)
                  .show();

              // The share is tracked only after Facebook reports no error; the tracking result is
              // ignored and its errors are only printed.
              modelHandler.trackShare(UnknownDetailActivity.this.getPostId(), 0).compose(bindToLifecycle())
                  .subscribe(aVoid -> {

                  }, Throwable::printStackTrace);
            } else {
              Toast.makeText(UnknownDetailActivity.this, stringProvider.getString("FailToShareFacebook"),
                  Toast.LENGTH_SHORT).show();
            }
          });

      Bundle params = new Bundle();

      params.putString("message", shareMessage);
      // Parameters must be attached before executeAsync, otherwise the request would be sent
      // without the message.
      shareRequest.setParameters(params);
      shareRequest.executeAsync();
    });
  }

  @Override protected void openComposer() {

    ArrayList<Integer> labelIds = new ArrayList<>();

    String mention = "";
    // Label ids and the category name are collected only when a category exists; otherwise the
    // composer gets an empty label list and an empty mention.
    if (viewModel.getCategory() != null) {
      for (int i = 0; i < viewModel.getLabels().size(); i++) {
        labelIds.add(viewModel.getLabels().get(i).getId());
      }
      mention = viewModel.getCategory().getName();
    }

    Intent intent =
        PostComposerV2Activity.Companion.newIntent(UnknownDetailActivity.this, getPostId(),  modelHandler.getGroupId(),
            modelHandler.getGroupName(), modelHandler.getGroupCode(), labelIds, mention, false, false, true, true,
            viewModel.getTitle(), mapTaggedUsers(viewModel.getTaggedUsers()),
            mapMentions(viewModel.getMentions()), new ArrayList<>(), null, "");
    // Request code 99 identifies the composer's result when it returns to this activity.
    startActivityForResult(intent, 99);
  }

  @Override protected void deleteComment(String id) {
    progressDialog =
        ViewUtils.showProgressDialog(UnknownDetailActivity.this, stringProvider.getString("MessageDeleting"));
    // The delete runs until DESTROY; success and failure both dismiss the field dialog set just
    // above.
    modelHandler.deleteComment(postId, id).compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(aVoid -> {
              progressDialog.dismiss();
              // Order matters: the reload flag and a fresh adapter come first, lastCommentId is
              // reset to null so paging restarts at the first page, and only then is the post
              // refreshed with a dialog.
              shouldReloadComments = true;
              setUpAdapter();
              lastCommentId = null;
              refreshData(true);

              // The comment id must be numeric here, since Integer.parseInt throws
              // NumberFormatException for any other string.
              AnalyticProvider.trackCommentDeleted(postId, groupId,
                  Integer.parseInt(id));

              // Marks comments as changed so finish() returns totalComments to the caller.
              changes = changes | 1;
            },
            throwable -> {
              progressDialog.dismiss();
              throwable.printStackTrace();
              AppLogger.INSTANCE.error(logTag, "Failed deleting comment");
              Toast.makeText(UnknownDetailActivity.this, stringProvider.getString("MessageSometingWrong"),
                  Toast.LENGTH_SHORT).show();
            });
  }

  @Override protected void deletePost() {
    final ProgressDialog dialog =
        ViewUtils.showProgressDialog(UnknownDetailActivity.this, stringProvider.getString("MessageDeleting"));
    dialog.show();
    // Success finishes through the overridden finish(), which reads the bits and postDeleted set
    // in this callback.
    modelHandler.deletePost(postId).compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(aVoid -> {
          dialog.dismiss();
          // 3 sets both the comment and love bits; postDeleted makes finish() report "deleted".
          UnknownDetailActivity.this.changes = UnknownDetailActivity.this.changes | 3;
          postDeleted = true;
          UnknownDetailActivity.this.finish();
        }, throwable -> {
          dialog.dismiss();
          AppLogger.INSTANCE.error(logTag, "Failed deleting post");
          Toast.makeText(getApplicationContext(), stringProvider.getString("MessageSometingWrong"),
              Toast.LENGTH_SHORT).show();
        });
  }

  @Override protected void showShareDialog(int userId) {
    // The dialog is built from the currently loaded viewModel and the given user id.
    ExternalShareDialogFragment dialog =
        ExternalShareDialogFragment.ForActivity.newInstance(0, viewModel,
            userId);
    dialog.show(getSupportFragmentManager(), "dialog");
  }

  @Override protected int getPostId() {
    return postId;
  }

  /**
   * Expects viewModel to be loaded, since the author's user key comes from it.
   */
  @OnClick(R.id.authorPicture) void authorPictureClick() {
    startActivity(UserProfileV2Activity.Companion
        .createIntent(this, viewModel.getAuthor().getUserKey()));
  }

  /**
   * Leaves reply mode and clears the typed text, so the next submit becomes a top-level comment
   * unless another routing case applies.
   */
  @OnClick(R.id.closeReplyInfoBox) void closeReplyInfoBox() {
    replyInfoBoxContainer.setVisibility(View.GONE);
    isReplying = false;
    mCommentInput.setText("");
  }

  @OnClick(R.id.commentButton) void commentButtonClick() {
    mCommentInput.requestFocus();
    ColorUtil.applyInputColor(mCommentInput);
    ViewUtils.showKeyboard(mCommentInput);
  }

  /**
   * Explains the disabled send button: the toast appears only while the typed count is below the
   * configured minimum.
   */
  @OnClick(R.id.commentCharacterCounterContainer) void commentCharacterCounterClick() {
    if (commentCounter.getCount() < minCommentLength){
      Toast.makeText(UnknownDetailActivity.this, stringProvider.getString("Type more characters to complete this mission") , Toast.LENGTH_SHORT).show();
    }
  }

  @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void commentInputAfterTextChanged(CharSequence text) {
    // Runs after each edit so the submit button and counter reflect the final text.
    EditTextBinding.bindCommentInput(mCommentInput, text, mSubmitComment,
        mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
  }

  @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void commentInputTextChanged(CharSequence text) {
    // The counter is updated before binding so the binding sees the new length; for example,
    // typing "hello" sets the count to 5.
    commentCounter.setCount(text.length());
    EditTextBinding.bindCommentInput(mCommentInput, text, mSubmitComment,
        mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
  }

  @Override public void finish() {
    // A post opened from a notification has no caller waiting for a result, so a stack rooted at
    // the main screen is started, carrying only the deleted flag.
    if (fromNotification) {
      Intent intent =
          MainActivity.Companion.newIntent(this);
      if (postDeleted) {
        intent.putExtra("deleted", true);
      }

      TaskStackBuilder builder = TaskStackBuilder.create(this);
      builder.addNextIntentWithParentStack(intent);
      builder.startActivities();
    } else if (this.changes != 0) {
      Intent data = new Intent();
      data.putExtra("id", viewModel.getReactionCountText());
      data.putExtra("position", position);
      // Worked example: after deletePost changes is 3, so both totalComments and loved are added
      // along with deleted.
      if ((changes & 1) == 1) {
        data.putExtra("totalComments", viewModel.getViewCount());
      }
      if ((changes & 2) == 2) {
        data.putExtra("loved", isLoved());
      }
      if (postDeleted) {
        data.putExtra("deleted", true);
      }

      // Bit 4 adds pin_post.
      if ((changes & 4) == 4){
        data.putExtra("pin_post", true);
      }

      // This needs bits 1 and 4 together: changes 5 adds edited, while 4 alone or 1 alone does
      // not.
      if ((changes & 5) == 5) {
        data.putExtra("edited", true);
      }

      setResult(Activity.RESULT_OK, data);
      super.finish();
    } else {
      super.finish();
    }
  }

  @OnClick(R.id.groupInfoContainer) void groupClick() {
    if (viewModel != null) {
      // A group id of -1 opens the general feed; any other id opens that group's detail screen.
      if (viewModel.getGroup().getId() == -1) {
        startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
      } else {
        startActivity(GroupDetailV2Activity.Companion
            .newIntent(this, viewModel.getGroup().getId(), false, null));
      }
    }
  }

  @Override protected void shareToTwitter() {
    TweetComposer.Builder builder = new TweetComposer.Builder(this);
    builder.text(viewModel.getTitle());
    // Request code 900 identifies the tweet composer's result.
    startActivityForResult(builder.createIntent(), 900);
  }

  @Override protected void loadComments(boolean isNewest) {
    // Pages forward from lastCommentId; a null cursor, as after deleteComment, requests from the
    // start.
    super.loadComments(isNewest);
    mCommentsLoading.setVisibility(View.VISIBLE);
    FeedProvider.getInstance(this)
        .showComment2(postId, lastCommentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(response -> {
          // The server's previous-comments count is applied before the new page is added.
          setPreviousCommentsCount(response.getPreviousCommentsCount());

          ArrayList<CommentDataModel> commentList = response.getData();

          // remember the last loaded comment id for paging
          for (CommentDataModel item : commentList) {
            lastCommentId = item.getId();
          }

          commentAdapter.addComments(commentList);

          // An empty page means nothing further to load, so the load-more control is hidden.
          if (commentList.size() == 0) {
            moreComments.setVisibility(View.GONE);
          }
          mCommentsLoading.setVisibility(View.GONE);

          onCommentsLoaded();
        }, throwable -> {
          throwable.printStackTrace();
          mCommentsLoading.setVisibility(View.GONE);
          Toast.makeText(UnknownDetailActivity.this, StringProvider.getInstance()
              .getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
  }

  @Override public void refreshData(boolean showDialog) {
    // Skipping when finishing avoids opening a dialog on an activity that is closing.
    if (isFinishing()) {
      return;
    }

    if (showDialog) {
      progressDialog =
          ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
    }

    modelHandler
        .loadPost(postId, showDialog)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(model -> {
          // Checked again because the response can arrive after finish() has started.
          if (isFinishing()) {
            return;
          }

          if (progressDialog != null) {
            progressDialog.dismiss();
          }

          // update model
          this.setLoved(model.getPost().isLoved());

          viewModel = model.getPost();
          setSaved(viewModel.isSaved());
          // The menu is rebuilt because onCreateOptionsMenu depends on the loaded post's sponsored
          // flag.
          supportInvalidateOptionsMenu();

          // show the new data
          bindViews(showDialog);
          setupCommentInput();
          setupPostActions();
        }, throwable -> {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }

          throwable.printStackTrace();

          // HTTP 404 shows the not-found state and 422 calls injectDependencies; other HTTP codes
          // and non-HTTP errors show a generic toast.
          if (throwable instanceof HttpException) {
            switch (((HttpException) throwable).code()) {
              case 404:
                showPostNotFound();
                break;
              case 422:
                injectDependencies();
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

  @OnClick(R.id.loveButton) void loveButtonClick() {
    // Captured before the request, so both callbacks receive the toggled value !isLoved whatever
    // the outcome.
    boolean isLoved = isLoved();
    String groupName = "";
    String groupCode = "";

    if (viewModel != null && viewModel.getGroup() != null) {
      groupName = viewModel.getGroup().getName();
      groupCode = viewModel.getGroup().getCode();
    }

    if (isLoved) {
      modelHandler.unlove(postId, "unknown", groupName, groupCode)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(aVoid -> onLoveUpdated(!isLoved, null),
              throwable -> onLoveUpdated(!isLoved, throwable));
    } else {
      modelHandler.love(postId, "unknown", groupName, groupCode)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(aVoid -> onLoveUpdated(!isLoved, null),
              throwable -> onLoveUpdated(!isLoved, throwable));
    }

    // The button is toggled at once, before the server answers; isLoved() is not yet changed, so
    // this shows the new state, and onLoveUpdated restores it on failure.
    updateLoveButton(!isLoved());
  }

  /**
   * Both the success and the failure path pass the toggled state here. On failure the local
   * state is kept and the button restored; a success records the love bit for the caller.
   */
  public void onLoveUpdated(boolean isLoved, Throwable throwable) {
    if (throwable != null) {
      throwable.printStackTrace();
      updateLoveButton(isLoved());
      return;
    }
    if (isLoved) {
      // The count is adjusted in the handler, then refreshData(false) reloads quietly without a
      // dialog.
      modelHandler.incrementLoveCount();
    } else {
      modelHandler.decrementLoveCount();
    }

    setLoved(isLoved);
    refreshData(false);

    // Only a successful toggle marks love as changed for the caller.
    changes = changes | 2;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The handler must exist before refreshData runs at the end of onCreate.
    modelHandler = new UnknownDetailModelHandler(UnknownDetailActivity.this);

    setContentView(R.layout.activity_unknown_detail);
    // Views are bound before initFromIntent and restoreState because both touch bound views.
    ButterKnife.bind(this);

    setTitle(stringProvider.getString("Unknown"));

    initFromIntent();
    restoreState(savedInstanceState);
    ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    // The reload flag is set before the first refresh so comments load with the post.
    shouldReloadComments = true;
    refreshData(true);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Before the first load viewModel is null and the superclass menu is used; only sponsored
    // posts inflate content_detail.
    if (viewModel != null && viewModel.isSponsored()) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.content_detail, menu);
      return true;
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Saved so restoreState can bring back the change bits and love state after recreation.
    outState.putInt("changes", changes);
    outState.putBoolean("loved", isLoved());

    super.onSaveInstanceState(outState);
  }

  @OnClick(R.id.totalLikes) void onTotalLikesClick() {
    showUserList(postId, stringProvider.getString("Likers"));
  }

  @OnClick(R.id.totalViewers) void onTotalViewersClick() {
    showUserList(postId, stringProvider.getString("Viewers"));
  }

  public void showSubmitError() {
    // Expects the progressDialog field to hold the dialog opened by submitCommentClick.
    progressDialog.dismiss();
    Toast.makeText(UnknownDetailActivity.this, stringProvider.getString("MessageSometingWrong"),
        Toast.LENGTH_SHORT).show();
  }

  protected void bindViews(boolean isCommentVisible) {
    // Expects viewModel to be loaded; refreshData calls this only after assigning it.
    if (isFinishing()) {
      return;
    }

    final UserViewModel author = viewModel.getAuthor();

    mAuthorPicture.setVisibility(View.VISIBLE);
    ViewUtils.loadAvatar(author.getDisplayName(),
        author.getBio(), mAuthorPicture);

    mAuthorName.setText(author.getDisplayName());
    mJobTitle.setText(author.getHandle());

    // An empty handle hides both the separator dot and the job title line.
    if (TextUtils.isEmpty(author.getHandle())) {
      dot.setVisibility(View.GONE);
      mJobTitle.setVisibility(View.GONE);
    } else {
      dot.setVisibility(View.VISIBLE);
      mJobTitle.setVisibility(View.VISIBLE);
    }

    if (viewModel.getGroup() != null) {
      // groupId is updated here because deleteComment reports it to analytics.
      groupId = viewModel.getGroup().getId();
      groupName.setText(viewModel.getGroup().getName());
      groupInfoContainer.setVisibility(View.VISIBLE);
    } else {
      groupInfoContainer.setVisibility(View.GONE);
    }

    mCreatedAt.setText(Utils.formatDate(viewModel.getCreatedAt()));

    if (viewModel.getLabels() != null) {
      showLabels(viewModel.getLabels());
    } else {
      mLabelContainer.setVisibility(View.GONE);
    }

    // The listener is reassigned on every bind, which replaces the previous one.
    buttonUpdate.setOnClickListener(v -> checkForAppUpdate(1));

    bindTotalViews(viewModel.getViewCount(), isCommentVisible);

    bindTotalLikes(viewModel.getLikeCount());

    bindTotalShares(viewModel.getShareCount(), postId, viewModel);

    bindTotalComments();

    if(viewModel.isMuted()){
      editedView.setVisibility(View.VISIBLE);
    }else{
      editedView.setVisibility(View.GONE);
    }

    if (viewModel.isArchived()){
      // The HTML string is underlined with u tags and converted to styled text; this branch
      // expects getParentGroup to be non-null.
      String sourceText = String.format("<u>%s '%s' %s '%s'</u>", "Original post by",
          viewModel.getContent(), "from", viewModel.getParentGroup().getName());
      textViewRepost.setText(StringHtmlUtil.fromHtml(sourceText));
      textViewRepost.setVisibility(View.VISIBLE);

      // Tapping opens another instance of this activity, passing getPosition as the id extra and
      // the saved-list flag.
      textViewRepost.setOnClickListener(v -> {
        Intent intent = new Intent(UnknownDetailActivity.this, UnknownDetailActivity.class);
        intent.putExtra("id", viewModel.getPosition());
        intent.putExtra("isFromSavedPostList", fromSavedPostList);
        startActivity(intent);
      });
    }else{
      textViewRepost.setVisibility(View.GONE);
    }

    // Flagged posts show the share button with the love button aligned to the start; otherwise the
    // love button is centered alone.
    if (viewModel.isFlagged()){
      shareButton.setVisibility(View.VISIBLE);
      loveButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }else {
      shareButton.setVisibility(View.GONE);
      loveButton.setGravity(Gravity.CENTER);
    }

    // Refreshed from the server on each bind, so these flags follow the latest loaded post.
    this.postDeleted = viewModel.isDeleted();
    this.postVerified = viewModel.isVerified();
    this.commentsDisabled = viewModel.isCommentsDisabled();

    viewModel.isPinned();

    // Post options are rebuilt from the current flags on every bind, with -1 passed in the
    // fourteenth position.
    setPostOptions(postId, author.getUserKey(),
        viewModel.isEdited(),
        viewModel.isReported(),
        viewModel.isRestricted(),
        viewModel.isArchived(),
        viewModel.isPinned(),
        viewModel.isSponsored(),
        viewModel.isCommentsDisabled(),
        viewModel.isBookmarked(),
        viewModel.isInteractive(),
        viewModel.isDeleted(),
        viewModel.isVerified(),
        -1,
        viewModel.isPromoted(),
        viewModel.isStarred());
  }

  @OnClick(R.id.bt_share) void shareLink(){

    // The share payload combines organization preferences, this post id typed as "thought", the
    // author profile and the group; it expects viewModel with a non-null group.
    Organization organization = new Organization(
            PrefShareUtil.INSTANCE.getOrgName(),
            PrefShareUtil.INSTANCE.getOrgLogoUrl()
    );

    Post post = new Post( postId, "thought");

    User user = new User(
            viewModel.getAuthorProfile().getDisplayName(),
            viewModel.getAuthorProfile().getBio()
    );

    Group group = new Group(viewModel.getGroup().getId(), viewModel.getGroup().getName());

    SharePayload sharePayload = new SharePayload(organization, post, user, group);

    // On success the returned link data is handed to ShareUtil; any failure shows a generic toast.
    modelHandler.createShareLink(sharePayload.getPost().getId(), sharePayload).compose(bindToLifecycle())
            .subscribe(shareLink -> ShareUtil.shareToken(shareLink.getData(), this, sharePayload.getPost().getId()),
                e -> Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show());

  }


  @OnClick(R.id.submitAddComment) void submitCommentClick() {
    // The text is read before the dialog opens and is sent as typed, together with the mentions
    // extracted from the input field.
    final String commentInput = mCommentInput.getText().toString();
    progressDialog =
        ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));

    // Empty strings are sent when no post or group is loaded.
    String groupName = "";
    String groupCode = "";

    if (viewModel != null && viewModel.getGroup() != null) {
      groupName = viewModel.getGroup().getName();
      groupCode = viewModel.getGroup().getCode();
    }

    // Routing: a comment's Reply (replyCommentId -1) with a nonzero target goes to the target
    // comment. Otherwise, while replying, it goes to the parent. Anything else becomes a top-level comment.
    if (replyCommentId == -1 && targetCommentId != 0){
      modelHandler.submitReply(postId, targetCommentId, "unknown", commentInput, mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), groupName, groupCode)
              .compose(bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(response -> onReplySubmitted(response, targetCommentId, progressDialog), throwable -> showSubmitError());
    }else{
      if (isReplying) {
        modelHandler.submitReply(postId, parentCommentId, "unknown", commentInput, mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), groupName, groupCode)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(model -> onReplySubmitted(model, parentCommentId, progressDialog), throwable -> showSubmitError());
      } else {
        modelHandler.submitComment(postId, "unknown", commentInput, mPostAsAdminSwitch.isChecked(), Utils.extractMentions(mCommentInput), groupName, groupCode)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(model -> onCommentSubmitted(model.getData(), progressDialog), throwable -> showSubmitError());
      }
    }

  }
}
