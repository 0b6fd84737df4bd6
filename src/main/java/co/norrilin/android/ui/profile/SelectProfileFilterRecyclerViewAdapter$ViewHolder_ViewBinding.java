/*
 * Binds the container and label views of a filter label row into
 * SelectProfileFilterRecyclerViewAdapter.ViewHolder and nulls them on unbind, which may run only
 * once.
 */
package co.norrilin.android.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class SelectProfileFilterRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectProfileFilterRecyclerViewAdapter.ViewHolder target;

  public SelectProfileFilterRecyclerViewAdapter$ViewHolder_ViewBinding(
      SelectProfileFilterRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The container is kept as a plain View because the adapter only sets a click listener on it;
    // a missing id throws with the quoted field name.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectProfileFilterRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.label = null;
  }
}
