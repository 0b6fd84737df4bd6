/*
 * Connects a GroupInformationActivity to its layout. It fills the activity's eleven bound fields
 * from source and sends clicks on the members frame, the configuration frame and the exit text to
 * members, groupConfig and exitGroup. unbind clears those fields, detaches the three listeners and
 * then calls the base unbind, and a second call throws IllegalStateException.
 */
package co.norrilin.android.ui.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.norrilin.android.ui.BaseActivity_ViewBinding;
import co.norrilin.culture.reconnect.R;

public class GroupInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which uses the null to detect a repeated call.
   */
  private GroupInformationActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View membersView;

  private View configurationView;

  private View exitGroupView;

  public GroupInformationActivity_ViewBinding(final GroupInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, and
    // names the field in the message.
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.text_view_group_name, "field 'mGroupName'", TextView.class);
    target.mGroupMembers = Utils.findRequiredViewAsType(source, R.id.text_view_group_members, "field 'mGroupMembers'", TextView.class);
    target.mGroupVisiblity = Utils.findRequiredViewAsType(source, R.id.text_view_group_visibility, "field 'mGroupVisiblity'", TextView.class);
    target.mGroupDescrription = Utils.findRequiredViewAsType(source, R.id.text_view_group_description, "field 'mGroupDescrription'", TextView.class);
    // The members frame is both the avatar container field and the click target for members.
    view = Utils.findRequiredView(source, R.id.frame_group_members, "field 'mGroupMembersFrame' and method 'members'");
    target.mGroupMembersFrame = Utils.castView(view, R.id.frame_group_members, "field 'mGroupMembersFrame'", ViewGroup.class);
    membersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.members();
      }
    });
    target.mCreatorTextView = Utils.findRequiredViewAsType(source, R.id.text_view_creator, "field 'mCreatorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_group_configuration, "field 'mGroupConfigurationFrame' and method 'groupConfig'");
    // The activity declares this field as a plain View, so no cast is needed.
    target.mGroupConfigurationFrame = view;
    configurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupConfig();
      }
    });
    // Bound without a cast because these fields are declared as View.
    target.mGroupNotificationFrame = Utils.findRequiredView(source, R.id.frame_notifications, "field 'mGroupNotificationFrame'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.switch_notifications, "field 'mNotificationSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.frame_exit_group, "field 'mExitGroup' and method 'exitGroup'");
    target.mExitGroup = Utils.castView(view, R.id.frame_exit_group, "field 'mExitGroup'", TextView.class);
    exitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitGroup();
      }
    });
  }

  @Override
  public void unbind() {
    GroupInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupName = null;
    target.mGroupMembers = null;
    target.mGroupVisiblity = null;
    target.mGroupDescrription = null;
    target.mGroupMembersFrame = null;
    target.mCreatorTextView = null;
    target.mGroupConfigurationFrame = null;
    target.mGroupNotificationFrame = null;
    target.divider = null;
    target.mNotificationSwitch = null;
    target.mExitGroup = null;

    // Detaching each listener drops the anonymous class that holds the activity.
    membersView.setOnClickListener(null);
    membersView = null;
    configurationView.setOnClickListener(null);
    configurationView = null;
    exitGroupView.setOnClickListener(null);
    exitGroupView = null;

    super.unbind();
  }
}
