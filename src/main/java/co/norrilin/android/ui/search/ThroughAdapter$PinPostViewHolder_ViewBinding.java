/*
 * Binds a PinPostViewHolder's two views, a see-more label and a content frame, after the author
 * binding has filled its fields. Unbind clears both and then calls the parent.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.view.ViewGroup;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that PinPostViewHolder's annotations name.
 */
public class ThroughAdapter$PinPostViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.PinPostViewHolder target;

  public ThroughAdapter$PinPostViewHolder_ViewBinding(final ThroughAdapter.PinPostViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field seeMoreTextView comes from id tvSeeMore; a failed lookup reports the field name.
    target.seeMoreTextView = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'seeMoreTextView'", TextView.class);
    target.contentContainerFrame = Utils.findRequiredViewAsType(source, R.id.contentContainerFrame, "field 'contentContainerFrame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.PinPostViewHolder target = this.target;
    // Throws if this instance is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeMoreTextView = null;
    target.contentContainerFrame = null;

    super.unbind();
  }
}
