/*
 * Binds the list view, recycler view and empty view of SkillsFragment's layout into its fields and
 * nulls them on unbind, which may run only once.
 */
package co.norrilin.android.ui.profile;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class SkillsFragment_ViewBinding implements Unbinder {
  private SkillsFragment target;

  public SkillsFragment_ViewBinding(SkillsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The empty view stays a plain View; if any of the three ids is missing from the layout,
    // construction throws with the quoted field name.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    SkillsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
