/*
 * Routes taps on the dialog's list to the fragment's item-click handler, passing only the row
 * position, and removes that listener on unbind.
 */
package co.norrilin.android.ui.post.employee;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class EmployeesDialogFragment_ViewBinding implements Unbinder {
  private EmployeesDialogFragment target;

  private View listView;

  public EmployeesDialogFragment_ViewBinding(final EmployeesDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list, "method 'setOnItemClick'");
    // Kept so unbind can detach the listener, which reaches the fragment through the final
    // parameter rather than through the cleared field.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setOnItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
