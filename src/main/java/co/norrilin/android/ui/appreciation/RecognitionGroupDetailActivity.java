/*
 * Displays one group recognition and its comment thread, and handles loving, sharing, commenting
 * and deletion. onCreate reads the intent extras, restores saved state and calls refreshData.
 * refreshData fetches the detail through the model handler, stores the view model, rebinds every
 * view and refreshes the comment section. Each network call is an Rx stream that is disposed when
 * the activity is destroyed. Successful actions set bits in the shared changes mask (0x1 for
 * comments, 0x2 for love; 0x4 is read as endorsed). finish turns that mask into a result intent,
 * or rebuilds the main task stack when the screen was opened from a notification.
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

import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import co.norrilin.android.analytics.AnalyticProvider;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.modelhandler.RecognitionGroupDetailModelHandler;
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
import co.norrilin.android.viewmodel.GroupViewModel;
import co.norrilin.android.viewmodel.RecognitionGroupViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Fields and helpers such as changes, setLoved, mCommentInput and setUpPostMenu are not declared
 * here, so they come from LoveableDetailActivity; this subclass adds the recognition-specific
 * loading and binding.
 */
public class RecognitionGroupDetailActivity extends LoveableDetailActivity {
  /**
   * Used as the tag for AppLogger error entries.
   */
  private static final String logTag = RecognitionGroupDetailActivity.class.getSimpleName();
  /**
   * Created in onCreate before the first refreshData call; every request here goes through it
   * except comment paging.
   */
  private RecognitionGroupDetailModelHandler modelHandler;
  /**
   * Stays null until the first refreshData succeeds and is replaced on each refresh, so click
   * handlers check it before use.
   */
  private RecognitionGroupViewModel recognitionGroupViewModel;

  /**
   * Shared by deleteComment, refreshData and submitCommentClick; each call replaces the previous
   * dialog, and its callbacks dismiss whichever dialog the field holds when they run.
   */
  private ProgressDialog progressDialog;
  @BindView(R.id.iv_value_icon)
  ImageView ivValueIcon;
  @BindView(R.id.tv_value_name)
  TextView tvValueName;
  @BindView(R.id.tv_target_names)
  TextView tvTargetNames;
  @BindView(R.id.iv_target_profile_picture)
  ImageView ivTargetProfilePicture;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  @BindView(R.id.ll_container_specific_contribution)
  LinearLayout llContainerSpecificContribution;
  @BindView(R.id.iv_recognition)
  ImageView ivRecognition;
  @BindView(R.id.clImageRecognitionContainer)
  RelativeLayout clImageRecognitionContainer;
  @BindView(R.id.iv_refresh_image_recognition)
  ImageView ivRefreshImageRecognition;
  @BindView(R.id.pb_image_recognition)
  ProgressBar pbImageRecognition;
  @BindView(R.id.fl_skills)
  FlowLayout flSkills;
  @BindView(R.id.ll_container_skills)
  LinearLayout llContainerSkills;
  @BindView(R.id.tv_key_behaviour)
  TextView tvKeyBehaviour;
  @BindView(R.id.ll_share)
  LinearLayout shareButton;
  @BindView(R.id.loveButton)
  NewLoveButton loveButton;
  @BindView(R.id.submit_comment)
  protected Button submitComment;

  /**
   * Read from the "id" extra, with -1 when the extra is absent; used in every request and echoed
   * back in finish.
   */
  private int recognitionId;
  /**
   * Not used for display; finish sends it back so the caller can find the changed row.
   */
  private int position;
  private boolean fromNotification;
  /**
   * True only for the first bind; flSkills.addView appends, so binding again on each refresh would
   * add the chips a second time.
   */
  private boolean shouldBindSkills;
  private boolean fromSavedPostList;
  /**
   * Set only when deleteRecognition succeeds; finish then adds the "deleted" extra in both of its
   * branches.
   */
  private boolean recognitionDeleted;

  /**
   * Expects progressDialog to be non-null, which holds because submitCommentClick assigns it
   * before any request is made.
   */
  private void showSubmitError(Throwable e) {
    e.printStackTrace();
    progressDialog.dismiss();
    AppLogger.INSTANCE.error(logTag, "Failed submitting comment");
    Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(e), Toast.LENGTH_SHORT).show();
  }

  /**
   * Must run after setContentView and ButterKnife.bind, because it changes the counter container's
   * visibility.
   */
  private void readIntentExtras() {
    recognitionId = getIntent().getIntExtra("id", -1);
    position = getIntent().getIntExtra("position", -1);
    fromNotification = getIntent().getBooleanExtra("sourceNotification", false);
    // Hands the flag to the parent class as well as keeping the local copy.
    fromSavedPostList = getIntent().getBooleanExtra("isFromSavedPostList", false);
    setFromSavedPostList(fromSavedPostList);
    if (minCommentLength != 0) { // the counter is only shown when a minimum comment length is set
      mCommentCharacterCounterContainer.setVisibility(View.VISIBLE);
    } else {
      mCommentCharacterCounterContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Saved state takes precedence over the intent, so after recreation the loved flag comes from
   * the bundle, not from the launch extras.
   */
  private void restoreState(Bundle savedInstanceState) {
    ColorUtil.applyButtonColor(submitComment);
    submitComment.setText(stringProvider.getString("Send"));
    ((TextView) findViewById(R.id.commentButton)).setText(stringProvider.getString("Comment"));
    // Submit starts disabled and half transparent; updateCommentCounter in the text listeners is
    // what enables it once input qualifies.
    mSubmitComment.setEnabled(false);
    ViewHelper.setAlpha(mSubmitComment, 0.5f);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    if (savedInstanceState != null) {
      // Restoring the mask keeps finish's result correct across recreation; for example, loving
      // and then rotating still leaves 0x2 set.
      changes = savedInstanceState.getInt("changes");
      setLoved(savedInstanceState.getBoolean("loved", false));
    } else {
      setLoved(getIntent().getBooleanExtra("loved", false));
    }
  }

  @Override
  protected void deleteComment(String commentId) {
    // On success the paging state is reset (firstLoad true, new adapter, lastCommentId null)
    // before refreshData(true), so both the detail and the comments reload from the first page.
    progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
    modelHandler.deleteComment(recognitionId, commentId)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(response -> {
          progressDialog.dismiss();
          firstLoad = true;
          setUpAdapter();
          lastCommentId = null;
          refreshData(true);
          AnalyticProvider.trackCommentDeleted(recognitionId, groupId, Integer.parseInt(commentId));
          // Marks comments as changed so that finish returns the new totalComments.
          changes |= 0x1;
        }, error -> {
          progressDialog.dismiss();
          error.printStackTrace();
          AppLogger.INSTANCE.error(logTag, "Failed deleting comment");
          Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
  }

  @Override
  protected void deleteRecognition() {
    // Uses a local dialog instead of the shared field, so a refresh dialog that is open is not
    // replaced.
    ProgressDialog dialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageDeleting"));
    dialog.show();
    modelHandler.deleteRecognition(recognitionId)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(response -> {
              dialog.dismiss();
              // Both bits are set before finish() so that the caller refreshes this row, and the
              // deleted flag makes finish report the recognition as deleted.
              changes |= 0x1 | 0x2;
              recognitionDeleted = true;
              finish();
            }, error -> {
              dialog.dismiss();
              AppLogger.INSTANCE.error(logTag, "Failed deleting recognition");
              Toast.makeText(getApplicationContext(), stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
            });
  }

  @Override
  protected int getRecognitionId() {
    return recognitionId;
  }

  @OnClick(R.id.authorPicture)
  void authorPictureClick() {
    // Taps before the first load are ignored because the poster is not known yet.
    if (recognitionGroupViewModel != null) {
      startActivity(UserProfileV2Activity.Companion.createIntent(this, recognitionGroupViewModel.getPoster().getId()));
    }
  }

  @OnClick(R.id.closeReplyInfoBox)
  void closeReplyInfoBox() {
    // Leaving reply mode also clears the draft, so text written as a reply is not sent as a
    // top-level comment.
    replyInfoBoxContainer.setVisibility(View.GONE);
    isReplying = false;
    mCommentInput.setText("");
  }

  @OnClick(R.id.commentButton)
  void commentButtonClick() {
    mCommentInput.requestFocus();
    ColorUtil.applyCursorColor(mCommentInput);
    ViewUtils.showKeyboard(mCommentInput);
  }

  @OnClick(R.id.commentCharacterCounterContainer)
  void commentCharacterCounterClick() {
    // The hint shows only while the typed length is below the minimum; commentLengthCounter is
    // updated by commentInputTextChanged.
    if (commentLengthCounter.getCount() < minCommentLength) {
      Toast.makeText(this, stringProvider.getString("Type more characters to complete this mission"),
          Toast.LENGTH_SHORT).show();
    }
  }

  @OnTextChanged(value = R.id.commentInput, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void commentInputAfterTextChanged(CharSequence charSequence) {
    // Both text callbacks refresh the counter and the submit button state; only the on-change
    // callback also updates commentLengthCounter.
    EditTextBinding.updateCommentCounter(mCommentInput, charSequence, mSubmitComment,
        mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
  }

  @OnTextChanged(R.id.commentInput)
  void commentInputTextChanged(CharSequence charSequence) {
    // Stores the current length, which commentCharacterCounterClick reads.
    commentLengthCounter.setCount(charSequence.length());
    EditTextBinding.updateCommentCounter(mCommentInput, charSequence, mSubmitComment,
        mCommentCharacterCounter, mCommentCharacterCounterBackground, minCommentLength);
  }

  /**
   * With changes = 0x3, the result carries totalComments and loved, plus deleted after a
   * delete. With changes = 0 and
   * not from a notification, no result is set at all.
   */
  @Override
  public void finish() {
    // In this branch no result is set and super.finish() is not called; the main screen is
    // launched with its parent stack instead.
    if (fromNotification) {
      Intent intent = MainActivity.Companion.newIntent(this);
      if (recognitionDeleted) {
        intent.putExtra("deleted", true);
      }
      if ((changes & 0x4) == 0x4) {  // condition tests the endorsed bit
        intent.putExtra("endorsed", true);
      }
      // addNextIntentWithParentStack puts the main screen's declared parents under it, so Back
      // from there follows the normal hierarchy.
      TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
      taskStackBuilder.addNextIntentWithParentStack(intent);
      taskStackBuilder.startActivities();
    } else {
      // The id is read from the loaded view model when there is one, while position is echoed
      // back from the intent so the caller can find the row.
      if (changes != 0) {
        // The id comes from the view model when one is loaded, otherwise from the intent extra.
        Intent intent = new Intent();
        intent.putExtra("id", recognitionGroupViewModel != null ? recognitionGroupViewModel.getId() : recognitionId);
        intent.putExtra("position", position);
        // totalComments is left out when the view model never loaded, even if bit 0x1 is set.
        if ((changes & 0x1) == 0x1 && recognitionGroupViewModel != null) {
          intent.putExtra("totalComments", recognitionGroupViewModel.getTotalComments());
        }
        if ((changes & 0x2) == 0x2) {
          intent.putExtra("loved", isLoved());
        }
        if (recognitionDeleted) {
          intent.putExtra("deleted", true);
        }
        // pin_post needs both bits: changes = 0x5 adds totalComments, pin_post and endorsed, while
        // 0x4 alone adds only endorsed.
        if ((changes & (0x1 | 0x4)) == (0x1 | 0x4)) {
          intent.putExtra("pin_post", true);
        }
        if ((changes & 0x4) == 0x4) {  // condition tests the endorsed bit
          intent.putExtra("endorsed", true);
        }
        // Only reached when changes is non-zero, so the caller sees RESULT_OK only after something
        // changed.
        setResult(RESULT_OK, intent);
      }
      super.finish();
    }
  }

  @OnClick(R.id.groupInfoContainer)
  void groupClick() {
    if (recognitionGroupViewModel != null) {
      // A group id of -1 opens the general feed instead of a group page.
      if (recognitionGroupViewModel.getGroup().getId() == -1) {
        startActivity(GeneralFeedV2Activity.Companion.createIntent(this, false, null));
      } else {
        startActivity(GroupDetailV2Activity.Companion.newIntent(this, recognitionGroupViewModel.getGroup().getId(), false, null));
      }
    }
  }

  @Override
  protected void loadComments(boolean loadMore) {
    // lastCommentId is the paging cursor: the loop leaves it on the last comment of the page, and
    // the next request starts after it.
    super.loadComments(loadMore);
    mCommentsLoading.setVisibility(View.VISIBLE);
    // Unlike the model handler calls, this stream sets its own schedulers: the fetch runs on the
    // io pool and the result is handled on the main thread.
    FeedProvider.getInstance(this)
        .showComment2(recognitionId, lastCommentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(model -> {
          setPreviousCommentsCount(model.getPreviousCommentsCount());
          ArrayList<CommentDataModel> data = model.getData();
          for (CommentDataModel comment : data) {
            lastCommentId = comment.getId();
          }
          commentAdapter.addComments(data);
          // An empty page hides the load-more control; a failed request leaves the cursor as it
          // was, so a retry asks for the same page again.
          if (data.size() == 0) {
            moreComments.setVisibility(View.GONE);
          }
          mCommentsLoading.setVisibility(View.GONE);
          onCommentsLoaded();
        }, error -> {
          error.printStackTrace();
          mCommentsLoading.setVisibility(View.GONE);
          Toast.makeText(this, StringProvider.getInstance().getString("MessageSometingWrong"),
              Toast.LENGTH_SHORT).show();
        });
  }

  @Override
  public void refreshData(boolean showMessage) {
    // isFinishing is checked both before the request and in the callback, so a reply that arrives
    // after the screen starts closing is ignored.
    if (isFinishing()) return;
    // showMessage also goes to the handler and to bindRecognition, where it becomes
    // setTotalComments' notify flag; silent refreshes show no dialog.
    if(showMessage) progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageRefreshing"));
    modelHandler.getRecognitionDetail(recognitionId, showMessage)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(model -> {
          if (isFinishing()) return;
          if (progressDialog != null) progressDialog.dismiss();
          // If the caller passed a "loved" extra, that value wins and the server's loved state is
          // not applied.
          if (!getIntent().getExtras().containsKey("loved")) {
            setLoved(model.getViewModel().isLoved());
          }
          // The assignment inside the call stores the view model before bindRecognition reads the
          // field; supportInvalidateOptionsMenu then rebuilds the menu, which checks isEditable.
          setPostSettings((recognitionGroupViewModel = model.getViewModel()).getPostSettings());
          supportInvalidateOptionsMenu();
          bindRecognition(showMessage);
          refreshCommentSection();
          onDetailLoaded();
        }, error -> {
          error.printStackTrace();
          if (progressDialog != null) progressDialog.dismiss();
          Toast.makeText(this, stringProvider.getString("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
        });
  }

  /**
   * The flag holds the state after the toggle (loveButtonClick passes !loved). On error the button
   * is redrawn from the unchanged isLoved, which undoes the optimistic update; on success the
   * local state is set and the detail is refreshed silently.
   */
  public void onLoveToggled(boolean prevLoveState, Throwable error) {
    if (error != null) {
      error.printStackTrace();
      updateLoveButton(isLoved());
      return;
    }
    if (prevLoveState) {
      modelHandler.markLoved();
    } else {
      modelHandler.markUnloved();
    }
    setLoved(prevLoveState);
    refreshData(false);
    if (error == null) {
      changes |= 0x2;
    } else {
      error.printStackTrace();
    }
  }

  @OnClick(R.id.loveButton)
  void loveButtonClick() {
    // Captured once, so both callbacks get the same new state even if isLoved changes before the
    // reply arrives.
    boolean loved = isLoved();
    // Stay empty when the view model or its group is not loaded yet.
    String groupHash = "";
    String channelHash = "";
    if (recognitionGroupViewModel != null && recognitionGroupViewModel.getGroup() != null) {
      groupHash = recognitionGroupViewModel.getGroup().getName();
      channelHash = recognitionGroupViewModel.getGroup().getChannelHash();
    }
    if (!loved) {
      modelHandler.love(recognitionId, "recognition", groupHash, channelHash)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(response -> onLoveToggled(!loved, null), error -> onLoveToggled(!loved, error));
    } else {
      modelHandler.unlove(recognitionId, "recognition", groupHash, channelHash)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(response -> onLoveToggled(!loved, null), error -> onLoveToggled(!loved, error));
    }
    // Optimistic update: with loved false, the button shows loved at once, and onLoveToggled puts
    // it back if the request fails.
    updateLoveButton(!isLoved());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Order matters: binding comes before readIntentExtras, which uses views, and modelHandler,
    // shouldBindSkills and firstLoad are set before refreshData so the first bind adds the skills.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recognition_group_detail);
    ButterKnife.bind(this);
    modelHandler = new RecognitionGroupDetailModelHandler(this);
    setTitle(stringProvider.getString("Recognition"));
    readIntentExtras();
    restoreState(savedInstanceState);
    ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    shouldBindSkills = true;
    firstLoad = true;
    refreshData(true);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Before the first load the view model is null, so the parent's menu is used; refreshData
    // invalidates the menu once the edit permission is known.
    if (recognitionGroupViewModel != null && recognitionGroupViewModel.isEditable()) {
      getMenuInflater().inflate(R.menu.content_detail, menu);
      return true;
    } else {
      return super.onCreateOptionsMenu(menu);
    }
  }

  @Override
  protected void onCommentUpdated(String message) {

  }

  @Override
  protected void onCommentsCleared() {

  }

  @Override
  protected void onCommentRemoved(int commentsToRemove) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onRefreshComplete() {

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Read back by restoreState, so the result mask and the loved state survive recreation.
    outState.putInt("changes", changes);
    outState.putBoolean("loved", isLoved());
    super.onSaveInstanceState(outState);
  }

  @OnClick(R.id.totalLikes)
  void onTotalLikesClick() {
    showUserList(recognitionId, stringProvider.getString("Likers"));
  }

  @OnClick(R.id.totalViewers)
  void onTotalViewersClick() {
    showUserList(recognitionId, stringProvider.getString("Viewers"));
  }


  /**
   * Requires a loaded view model with non-null author and target group; it runs after each
   * successful refresh.
   */
  protected void bindRecognition(boolean shouldNotify) {
    if (isFinishing())
      return;
    UserViewModel authorViewModel = recognitionGroupViewModel.getAuthor();

    ViewUtils.loadUserPicture(authorViewModel.getName(), authorViewModel.getPictureUrl(), mAuthorPicture);
    mAuthorName.setText(authorViewModel.getName());
    mJobTitle.setText(authorViewModel.getJobTitle());
    if (TextUtils.isEmpty(authorViewModel.getJobTitle())) {
      dot.setVisibility(View.GONE);
      mJobTitle.setVisibility(View.GONE);
    } else {
      dot.setVisibility(View.VISIBLE);
      mJobTitle.setVisibility(View.VISIBLE);
    }


    if (TextUtils.isEmpty(authorViewModel.getJobTitle())) {
      dot.setVisibility(View.GONE);
      mJobTitle.setVisibility(View.GONE);
    } else {
      dot.setVisibility(View.VISIBLE);
      mJobTitle.setVisibility(View.VISIBLE);
    }

    if (recognitionGroupViewModel.getGroup() != null) {
      // groupId is later used when tracking comment deletion.
      this.groupId = recognitionGroupViewModel.getGroup().getId();
      groupName.setText(recognitionGroupViewModel.getGroup().getName());
      groupInfoContainer.setVisibility(View.VISIBLE);
    } else {
      groupInfoContainer.setVisibility(View.GONE);
    }
    mCreatedAt.setText(Utils.formatDate(recognitionGroupViewModel.getCreatedAt()));

    GroupViewModel groupViewModel = recognitionGroupViewModel.getTargetGroup();
    ivTargetProfilePicture.setVisibility(View.VISIBLE);

    ViewUtils.loadGroupPicture(groupViewModel.getName(), groupViewModel.getPictureUrl(),
        ivTargetProfilePicture);

    tvTargetNames.setText(groupViewModel.getName());

    // Hidden first, then shown if either an image or a comment exists; for example, a comment with
    // no image shows the container with only tvComment.
    llContainerSpecificContribution.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(recognitionGroupViewModel.getImageUrl())) {
      llContainerSpecificContribution.setVisibility(View.VISIBLE);
      clImageRecognitionContainer.setVisibility(View.VISIBLE);
      ImageUtils.loadImage(this,
          recognitionGroupViewModel.getImageUrl(), ivRecognition, ivRefreshImageRecognition, pbImageRecognition);
      ivRecognition.setOnClickListener(view -> PictureViewActivity.start(this,
          recognitionGroupViewModel.getImageUrl(),
          recognitionGroupViewModel.getAuthor().getName(),
          Utils.formatDate(recognitionGroupViewModel.getCreatedAt())));
    } else {
      clImageRecognitionContainer.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(recognitionGroupViewModel.getComment())) {
      llContainerSpecificContribution.setVisibility(View.VISIBLE);
      tvComment.setVisibility(View.VISIBLE);
      tvComment.setText(recognitionGroupViewModel.getComment());
    } else {
      tvComment.setVisibility(View.GONE);
    }

    if (shouldBindSkills) {
      if (recognitionGroupViewModel.getSkills() != null && recognitionGroupViewModel.getSkills().size() > 0) {
        llContainerSkills.setVisibility(View.VISIBLE);
        for (AttributeViewModel skill : recognitionGroupViewModel.getSkills()) {
          ViewGroup skillView =
              (ViewGroup) inflater.inflate(R.layout.item_skill, flSkills, false);
          ((TextView) skillView.findViewById(R.id.name)).setText(skill.getName());
          flSkills.addView(skillView);
        }
        // The layout request is posted so FlowLayout measures again on a later loop pass, after
        // all the chips are added.
        new Handler().post(() -> flSkills.requestLayout());
      } else {
        llContainerSkills.setVisibility(View.GONE);
      }
    }
    shouldBindSkills = false;

    // Only the first value is shown. If it has a parent, the parent's icon and name are shown and
    // the value's own name becomes the key behaviour line; a null first value leaves these views
    // unchanged.
    if (recognitionGroupViewModel.getValues() != null && recognitionGroupViewModel.getValues().size() > 0) {
      AttributeViewModel value = recognitionGroupViewModel.getValues().get(0);
      if (value != null) {
        if (value.getParent() == null) { // parent is null
          RequestCreator requestCreator = Picasso.get().load(value.getIconUrl());
          requestCreator.placeholder(R.drawable.gray_circle);
          requestCreator.error(R.drawable.gray_circle);
          requestCreator.into(ivValueIcon);
          tvValueName.setText(value.getName());
          tvKeyBehaviour.setVisibility(View.GONE);
        } else {
          RequestCreator requestCreator = Picasso.get().load(value.getParent().getIconUrl());
          requestCreator.placeholder(R.drawable.gray_circle);
          requestCreator.error(R.drawable.gray_circle);
          requestCreator.into(ivValueIcon);
          tvValueName.setText(value.getParent().getName());
          tvKeyBehaviour.setVisibility(View.VISIBLE);
          tvKeyBehaviour.setText(value.getName());
        }
      }
    }

    setTotalComments(recognitionGroupViewModel.getTotalComments(), shouldNotify);
    setTotalLoves(recognitionGroupViewModel.getTotalLoves());
    setTotalViewers(recognitionGroupViewModel.getTotalViewers(), recognitionId, recognitionGroupViewModel);

    if (recognitionGroupViewModel.isEdited()) {
      editedView.setVisibility(View.VISIBLE);
    } else {
      editedView.setVisibility(View.GONE);
    }

    // With sharing available, the love button aligns to the start to make room; otherwise it is
    // centered.
    if (recognitionGroupViewModel.isShareable()) {
      shareButton.setVisibility(View.VISIBLE);
      loveButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    } else {
      shareButton.setVisibility(View.GONE);
      loveButton.setGravity(Gravity.CENTER);
    }

    // These parent fields are updated on each bind, so the menu follows the latest permissions
    // from the server.
    canHide = recognitionGroupViewModel.canHide();
    isHidden = recognitionGroupViewModel.isHidden();
    canReport = recognitionGroupViewModel.canReport();
    recognitionGroupViewModel.canDelete();

    // Passes the view model's state and permission flags to the parent, which builds the post menu
    // from them.
    setUpPostMenu(recognitionId, authorViewModel.getId(), recognitionGroupViewModel.isPinned(), recognitionGroupViewModel.isBookmarked(), recognitionGroupViewModel.canPin(), recognitionGroupViewModel.canBookmark(), recognitionGroupViewModel.canDelete(), recognitionGroupViewModel.isEditable(), recognitionGroupViewModel.canReport(), false, recognitionGroupViewModel.isAnonymous(), recognitionGroupViewModel.canHide(), recognitionGroupViewModel.isHidden(), 4, recognitionGroupViewModel.isMuted(), recognitionGroupViewModel.isAdmin());
  }

  @OnClick(R.id.iv_recognition) void pictureClick() {
    // Only a null URL is skipped; startWithTransition uses ivRecognition as the shared element of
    // the transition.
    String URL = recognitionGroupViewModel.getImageUrl();
    if (URL != null) {
      PictureViewActivity.startWithTransition(this, ivRecognition,
          URL,
          recognitionGroupViewModel.getAuthor().getName(),
          Utils.formatDate(recognitionGroupViewModel.getCreatedAt()));
    }
  }

  @OnClick(R.id.ll_share)
  void shareLink() {
    // Assumes the view model is loaded and has a poster and a group. Share errors are shown as a toast.
    Organization org = new Organization(PrefShareUtil.INSTANCE.getOrgName(),
        PrefShareUtil.INSTANCE.getOrgLogoUrl());
    // The post type string is sent both in the payload and as the link type argument to
    // createShareLink.
    Post post = new Post(recognitionId, "group_recognition");
    User author = new User(recognitionGroupViewModel.getPoster().getName(),
        recognitionGroupViewModel.getPoster().getPictureUrl());
    Group group = new Group(recognitionGroupViewModel.getGroup().getId(),
        recognitionGroupViewModel.getGroup().getName());
    SharePayload payload = new SharePayload(org, post, author, group);

    // bindToLifecycle ends the stream at the matching lifecycle event, not always at DESTROY as
    // the other calls do.
    modelHandler.createShareLink(payload.getPost().getType(), payload)
        .compose(bindToLifecycle())
        .subscribe(model -> ShareUtil.shareToken(model.getData(), this, payload.getPost().getId()),
            error -> Toast.makeText(this, ErrorUtil.INSTANCE.getErrorMessage(error), Toast.LENGTH_SHORT).show());
  }

  @OnClick(R.id.submitAddComment)
  void submitCommentClick() {
    // The mentions sent with a comment are read from the input at submit time.
    String commentText = mCommentInput.getText().toString();

    // The dialog is shown before branching; error paths close it through showSubmitError, and
    // success paths pass it to onReplySubmitted or onCommentSubmitted.
    progressDialog = ViewUtils.showProgressDialog(this, stringProvider.getString("MessageSubmitting"));
    String groupHash = "";
    String channelHash = "";
    if (recognitionGroupViewModel != null && recognitionGroupViewModel.getGroup() != null) {
      groupHash = recognitionGroupViewModel.getGroup().getName();
      channelHash = recognitionGroupViewModel.getGroup().getChannelHash();
    }
    // Three paths: with parentCommentId 12 and replyCommentId -1, the first branch replies to 12
    // whatever isReplying is; otherwise isReplying sends a reply to replyCommentId; otherwise a
    // top-level comment is posted.
    if (parentCommentId != 0 & replyCommentId == -1) {
      modelHandler.replyComment(recognitionId, parentCommentId, "recognition", commentText,
          mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), groupHash, channelHash)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(comment -> onReplySubmitted(comment, parentCommentId, progressDialog),
              e -> showSubmitError(e));
    } else if (isReplying) {
      modelHandler.replyComment(recognitionId, replyCommentId, "recognition", commentText,
          mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), groupHash, channelHash)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(comment -> onReplySubmitted(comment, replyCommentId, progressDialog),
              e -> showSubmitError(e));
    } else {
      modelHandler.submitComment(recognitionId, "recognition", commentText,
          mPostAsAdminSwitch.isChecked(), Utils.getMentions(mCommentInput), groupHash, channelHash)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(comment -> onCommentSubmitted(comment.getData(), progressDialog),
              e -> showSubmitError(e));
    }
  }
}
