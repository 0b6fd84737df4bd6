/*
 * Finds four views of a row of pinned items by id, stores them on a MultiplePinViewHolder and
 * nulls them again on unbind. It implements Unbinder directly and calls no parent, so the
 * constructor and unbind deal only with these four fields.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class FeedListAdapter$MultiplePinViewHolder_ViewBinding implements Unbinder {
  private FeedListAdapter.MultiplePinViewHolder target;

  public FeedListAdapter$MultiplePinViewHolder_ViewBinding(FeedListAdapter.MultiplePinViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view is not a RecyclerView, ButterKnife throws
    // IllegalStateException naming 'recyclerView'.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    FeedListAdapter.MultiplePinViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind fails the null check above.
    this.target = null;

    target.recyclerView = null;
    target.tvHeader = null;
    target.tvFooter = null;
    target.container = null;
  }
}
