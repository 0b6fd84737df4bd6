/*
 * Connects a GroupConfigurationActivity to its layout. It fills the delete-group text, the
 * visibility label and the visibility frame fields, and routes clicks on the delete text,
 * visibility frame and information frame to deleteGroup, editGroupVisibility and
 * editGroupInformation. unbind reverses this, and a second call throws.
 */
package co.norrilin.android.ui.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.norrilin.android.ui.BaseActivity_ViewBinding;
import co.norrilin.culture.reconnect.R;

public class GroupConfigurationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private GroupConfigurationActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View deleteGroupView;

  private View editVisibilityView;

  private View editInformationView;

  public GroupConfigurationActivity_ViewBinding(final GroupConfigurationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description goes into the
    // error message; castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.text_view_delete_group, "field 'tvDeleteGroup' and method 'deleteGroup'");
    target.tvDeleteGroup = Utils.castView(view, R.id.text_view_delete_group, "field 'tvDeleteGroup'", TextView.class);
    deleteGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteGroup();
      }
    });
    // Bound as a field only, with no click handler.
    target.tvEditGroupVisibility = Utils.findRequiredViewAsType(source, R.id.text_edit_group_visibility, "field 'tvEditGroupVisibility'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_edit_group_visibility, "field 'frEditGroupVisibility' and method 'editGroupVisibility'");
    target.frEditGroupVisibility = Utils.castView(view, R.id.frame_edit_group_visibility, "field 'frEditGroupVisibility'", LinearLayout.class);
    editVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editGroupVisibility();
      }
    });
    // The information frame gets no field on the activity; it is looked up only to attach the
    // click.
    view = Utils.findRequiredView(source, R.id.frame_edit_group_information, "method 'editGroupInformation'");
    editInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editGroupInformation();
      }
    });
  }

  @Override
  public void unbind() {
    GroupConfigurationActivity target = this.target;
    // A repeated unbind fails here rather than dereferencing listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteGroup = null;
    target.tvEditGroupVisibility = null;
    target.frEditGroupVisibility = null;

    // Removing each listener drops the anonymous class that holds the activity.
    deleteGroupView.setOnClickListener(null);
    deleteGroupView = null;
    editVisibilityView.setOnClickListener(null);
    editVisibilityView = null;
    editInformationView.setOnClickListener(null);
    editInformationView = null;

    super.unbind();
  }
}
