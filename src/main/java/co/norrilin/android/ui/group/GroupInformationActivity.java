/*
 * Shows one group's details and the actions a member can take on it. loadGroup fetches the member
 * list and the group detail in parallel. renderGroup then fills the texts, avatars and
 * visibility-dependent sections from the view model held by informationHandler, and only then is
 * the notification switch listener installed. The switch, the exit action and the two navigation
 * frames each start a request or another screen. onStart and any GroupDetailUpdateEvent on the
 * RxBus trigger reloads, and groupId and membershipType must be read from the extras in onCreate
 * before the first load.
 */
package co.norrilin.android.ui.group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import co.norrilin.android.modelhandler.group.GroupDetailModelHandler;
import co.norrilin.android.modelhandler.group.GroupInformationModelHandler;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.ui.BaseActivity;
import co.norrilin.android.ui.util.GroupTypeUtil;
import co.norrilin.android.util.ColorUtil;
import co.norrilin.android.util.RxBus;
import co.norrilin.android.util.ViewUtils;
import co.norrilin.android.v2.data.event.GroupDetailUpdateEvent;
import co.norrilin.android.v2.ui.main.MainActivity;
import co.norrilin.android.v2.util.constant.GroupVisibilityConstant;
import co.norrilin.android.viewmodel.GroupDetailViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GroupInformationActivity extends BaseActivity {

  @BindView(R.id.text_view_creator) TextView mCreatorTextView;
  @BindView(R.id.text_view_group_name) TextView mGroupName;
  @BindView(R.id.text_view_group_visibility) TextView mGroupVisiblity;
  @BindView(R.id.text_view_group_members) TextView mGroupMembers;
  @BindView(R.id.text_view_group_description) TextView mGroupDescrription;
  @BindView(R.id.frame_group_configuration) View mGroupConfigurationFrame;
  @BindView(R.id.frame_group_members) ViewGroup mGroupMembersFrame;
  @BindView(R.id.frame_notifications) View mGroupNotificationFrame;
  @BindView(R.id.switch_notifications) SwitchCompat mNotificationSwitch;
  @BindView(R.id.frame_exit_group) TextView mExitGroup;
  @BindView(R.id.divider) View divider;

  private int groupId;
  /**
   * isOwner calls equals on this value, so the EXTRA_MEMBERSHIP_TYPE extra must be present.
   */
  private String membershipType;

  /**
   * Last rendered detail; it stays null until the first successful render, and onStart uses that
   * to decide whether to reload.
   */
  private GroupDetailViewModel groupDetail;

  private GroupInformationModelHandler informationHandler;
  private GroupDetailModelHandler detailHandler;

  private boolean showNotificationFrame;
  /**
   * True while a mute or unmute request is in flight; the switch listener ignores every change
   * until the request settles.
   */
  private boolean updatingNotification;
  private ArrayList<UserViewModel> members;

  /**
   * Forwarded to GroupMembersActivity; it is true when the extra is missing.
   */
  private Boolean allowedChatting;
  private int userId;

  //region private supporting methods

  private void renderGroup(GroupDetailViewModel detail) {
    groupDetail = detail;

    // Setting notification options; the listener is off here (loadGroup installs it again), so a
    // reload does not send a mute or unmute the user never asked for.
    mNotificationSwitch.setOnCheckedChangeListener(null);
    mNotificationSwitch.setChecked(detail.isNotificationEnabled());

    // The configuration entry and its divider appear only for owners.
    if (!isOwner()){
      mGroupConfigurationFrame.setVisibility(View.GONE);
      divider.setVisibility(View.GONE);
    } else {
      mGroupConfigurationFrame.setVisibility(View.VISIBLE);
      divider.setVisibility(View.VISIBLE);
    }

    SimpleDateFormat format;
    // Two-digit day, full month name and four-digit year; the month name follows the device's
    // default locale.
    format = new SimpleDateFormat("dd MMMM yyyy");

    // The localized template receives the creator's display name first and the formatted creation
    // date second.
    mCreatorTextView.setText(String.format(localizer.localize("GroupCreatedBy"), detail.getCreator().getDisplayName(), format.format(detail.getGroup().getCreatedAt())));

    mGroupName.setText(detail.getGroup().getName());
    mGroupDescrription.setText(detail.getGroup().getDescription());
    // A count of 12 renders as "12 " followed by the localized word for members.
    mGroupMembers.setText(detail.getMemberCount() + " " + localizer.localize("Members"));
    mGroupVisiblity.setText(GroupTypeUtil.INSTANCE.getLocalizedName(detail.getGroup().getVisibility(), true));

    // Clearing first keeps repeated renders from stacking avatars from earlier loads.
    mGroupMembersFrame.removeAllViews();

    for (int i = 0; i < detail.getMembers().size(); i++) {
      ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.item_group_member, mGroupMembersFrame, false);
      ViewUtils.loadAvatar(detail.getMembers().get(i).getDisplayName(), detail.getMembers().get(i).getBio(), imageView);
      // Inserting at index 0 reverses the list on screen, so members A, B, C appear as C, B, A.
      mGroupMembersFrame.addView(imageView, 0);
    }

    // This only hides the frame, and nothing here shows it again, so it stays hidden for the
    // activity's life once the extra is false.
    if (!showNotificationFrame && mGroupNotificationFrame != null) {
      mGroupNotificationFrame.setVisibility(View.GONE);
    }

    // Groups with mandatory visibility hide the exit action; all others show it.
    if (GroupVisibilityConstant.INSTANCE.isMandatory(detail.getGroup().getVisibility())) {
      mExitGroup.setVisibility(View.GONE);
    } else {
      mExitGroup.setVisibility(View.VISIBLE);
    }
  }

  /**
   * An enabled switch sends an unmute request and a disabled switch sends a mute request. Each
   * request is dropped when the activity is destroyed.
   */
  private void setupNotificationSwitch() {

    ColorUtil.tintSwitch(mNotificationSwitch);

    mNotificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Skips changes made while a request is pending, including the rollback calls in the error
      // handlers below.
      if (updatingNotification) { return; }

      updatingNotification = true;
      if (isChecked) {
        informationHandler
                .unmuteGroupNotifications()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                  updatingNotification = false;
                },
              error -> {
                error.printStackTrace();
                // Rolls the switch back while updatingNotification is still true, so the listener
                // returns early instead of sending the opposite request. The flag is cleared only
                // afterwards.
                mNotificationSwitch.setChecked(false);
                Toast.makeText(this, localizer.localize("FailUnmuteGroup"), Toast.LENGTH_SHORT).show();
                updatingNotification = false;
              });
      }
      else {

        informationHandler
          .muteGroupNotifications()
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .subscribe(response -> {
              updatingNotification = false;
          }, error -> {
            error.printStackTrace();
              mNotificationSwitch.setChecked(true);
              Toast.makeText(this, localizer.localize("FailMuteGroup"), Toast.LENGTH_SHORT).show();
              updatingNotification = false;
          });
      }
    });
  }

  //endregion

  //region utility methods

  public void loadGroup() {
    // The dialog is dismissed on both success and error if it is still showing.
    ProgressDialog pd = ViewUtils.showProgressDialog(this, localizer.localize("Loading"));
    // Waits for both requests and passes on only the member list
    Observable.zip(FeedProvider.getInstance(this).getAdminGroupMembers(groupId, 100),detailHandler.loadGroupDetail(groupId), (res1, res2)->res1)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(response -> {
        members.addAll(response);
        renderGroup(informationHandler.getGroupDetailViewModel());
        // Installed after renderGroup, so no load's setChecked sends a mute or unmute request.
        setupNotificationSwitch();

        if (pd.isShowing()) {
          pd.dismiss();
        }
      }, error -> {
        error.printStackTrace();

        if (pd.isShowing()) {
          pd.dismiss();
        }
      });
  }

  /**
   * Listens on the app-wide RxBus until onDestroy. Each GroupDetailUpdateEvent triggers a full
   * loadGroup, and other event types are ignored.
   */
  public void observeGroupUpdates() {
    RxBus.getInstance().toObservable()
    .compose(bindUntilEvent(ActivityEvent.DESTROY))
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(response -> {
      if (response instanceof GroupDetailUpdateEvent) {
        loadGroup();
      }
    }, error -> {
      error.printStackTrace();
    });
  }


  /**
   * Exact, case-sensitive match, so a value such as "OWNER" counts as not owner.
   */
  public boolean isOwner () {
    return membershipType.equals("owner");
  }

  /**
   * On success, MainActivity starts with CLEAR_TASK and NEW_TASK, which replaces the existing task
   * and this screen with it, so Back cannot return to the group.
   */
  @OnClick(R.id.frame_exit_group) void exitGroup() {
    informationHandler.leaveGroup()
      .compose(bindUntilEvent(ActivityEvent.DESTROY))
      .subscribe(
          response -> {
            Intent intent = MainActivity.Companion.createIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
          },
          error -> {
            error.printStackTrace();
            // HTTP 422 shows the no-admin-left message and other HTTP codes show nothing. Errors
            // that are not HTTP errors show the generic message.
            if (error instanceof HttpException) {
              HttpException httpException = (HttpException) error;
              if (httpException.code() == 422) {
                Toast.makeText(this, localizer.localize("NoAdminLeft"), Toast.LENGTH_SHORT).show();
              }
            } else {
              Toast.makeText(this, localizer.localize("MessageSometingWrong"), Toast.LENGTH_SHORT).show();
            }
          });
  }

  /**
   * Opens configuration without extras.
   */
  @OnClick(R.id.frame_group_configuration) void groupConfig() {
    Intent intent = new Intent(this, GroupConfigurationActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.frame_group_members) void members() {
    Intent intent = new Intent(this, GroupMembersActivity.class);
    // The group id comes from informationHandler, not the groupId field. The keys match those
    // GroupMembersActivity reads in onCreate.
    intent.putExtra("EXTRA_GROUP_ID", informationHandler.getGroupId());
    intent.putExtra("EXTRA_MEMBERSHIP_TYPE", membershipType);
    intent.putExtra("EXTRA_IS_ALLOWED_CHATTING", allowedChatting);
    intent.putExtra("EXTRA_USER_ID", userId);

    startActivity(intent);
  }

  //endregion

  //region lifecycle methods

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_group_information);
    // The theme has no action bar of its own: the layout's toolbar carries the title.
    setupToolbar();

    setTitle(localizer.localize("GroupInformation"));

    informationHandler = new GroupInformationModelHandler(this);
    detailHandler = new GroupDetailModelHandler(this);

    // Missing extras fall back to 0 for the ids and true for the two flags. They are read before
    // loadGroup because loading and rendering use them.
    groupId = getIntent().getIntExtra("EXTRA_GROUP_ID", 0);
    membershipType = getIntent().getStringExtra("EXTRA_MEMBERSHIP_TYPE");
    showNotificationFrame = getIntent().getBooleanExtra("EXTRA_TOOGLE_GROUP_NOTIFICATION", true);
    allowedChatting = getIntent().getBooleanExtra("EXTRA_IS_ALLOWED_CHATTING", true);
    userId = getIntent().getIntExtra("EXTRA_USER_ID", 0);

    members = new ArrayList<>();

    members = new ArrayList<>();

    loadGroup();

    observeGroupUpdates();
  }

  @Override
  protected void onStart() {
    super.onStart();

    // Reloads when nothing has been rendered yet or when informationHandler reports group
    // permission; otherwise returning to the screen keeps the current view.
    if (this.groupDetail == null || informationHandler.hasGroupPermission()) {
      loadGroup();
    }
  }

  //endregion
}
