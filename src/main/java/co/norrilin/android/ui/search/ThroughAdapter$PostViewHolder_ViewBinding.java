/*
 * Binds a PostViewHolder's text-post views: the body text, a read-more label and the totals bar
 * with its loves, comments and viewers counters. The author binding fills its fields first. Unbind
 * nulls these six, then calls the parent, and throws if called twice.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that PostViewHolder's annotations name.
 */
public class ThroughAdapter$PostViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.PostViewHolder target;

  public ThroughAdapter$PostViewHolder_ViewBinding(final ThroughAdapter.PostViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
    // totalBar is untyped, while the three counters below must be TextViews.
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.readMore = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;

    // The author fields are released last.
    super.unbind();
  }
}
