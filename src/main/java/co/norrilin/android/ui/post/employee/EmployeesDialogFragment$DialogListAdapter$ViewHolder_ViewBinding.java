/*
 * Connects a list row's holder to its avatar image and name text, and releases them again; unbind
 * may run only once, since a second call finds the target cleared and throws.
 */
package co.norrilin.android.ui.post.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class EmployeesDialogFragment$DialogListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmployeesDialogFragment.DialogListAdapter.ViewHolder target;

  public EmployeesDialogFragment$DialogListAdapter$ViewHolder_ViewBinding(EmployeesDialogFragment.DialogListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or holds another view type, so a wrong layout
    // fails when the row is built.
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'profilePicture'", ImageView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'employeeName'", TextView.class);
  }

  @Override
  public void unbind() {
    EmployeesDialogFragment.DialogListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicture = null;
    target.employeeName = null;
  }
}
