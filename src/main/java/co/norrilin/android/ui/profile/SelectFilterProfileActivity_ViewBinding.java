/*
 * Binds the optional recyclerView into SelectFilterProfileActivity on top of the base activity
 * binding, and clears it before the base unbind runs.
 */
package co.norrilin.android.ui.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.norrilin.android.ui.BaseActivity_ViewBinding;
import co.norrilin.culture.reconnect.R;

public final class SelectFilterProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectFilterProfileActivity activity;

  public SelectFilterProfileActivity_ViewBinding(SelectFilterProfileActivity activity,
      View source) {
    super(activity, source);
    this.activity = activity;

    // This lookup is optional: mRecyclerView is null when the layout has no recyclerView id, so
    // activity code must allow for null.
    activity.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectFilterProfileActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;

    super.unbind();
  }
}
