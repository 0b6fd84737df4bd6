/*
 * Binds a FeelingViewHolder's feeling-post views on top of the author views, and releases them in
 * reverse. The super constructor call must stay first, so the author and base fields are set
 * before this level looks up its own. Unbind clears this level's nine fields and then passes down
 * the chain to the parent binding.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that FeelingViewHolder's annotations name.
 */
public class ThroughAdapter$FeelingViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Typed as FeelingViewHolder so the feeling fields can be reached; the parent binding keeps its
   * own reference to the same holder.
   */
  private ThroughAdapter.FeelingViewHolder target;

  public ThroughAdapter$FeelingViewHolder_ViewBinding(final ThroughAdapter.FeelingViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.feelingName = Utils.findRequiredViewAsType(source, R.id.feelingName, "field 'feelingName'", TextView.class);
    target.sticker = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'sticker'", ImageView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    // The share button must be a Button in the row layout and its container a ViewGroup, or
    // binding throws. The totalBar lookup above takes any View, with no type check.
    target.tapToShareFeelingButton = Utils.findRequiredViewAsType(source, R.id.tap_to_share_feeling_button, "field 'tapToShareFeelingButton'", Button.class);
    target.tapToShareFeelingContainer = Utils.findRequiredViewAsType(source, R.id.tap_to_share_feeling_container, "field 'tapToShareFeelingContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.FeelingViewHolder target = this.target;
    // A repeated unbind on this instance throws here, before this level's fields or the parent's
    // state are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feelingName = null;
    target.sticker = null;
    target.container = null;
    target.reasonText = null;
    target.totalBar = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.tapToShareFeelingButton = null;
    target.tapToShareFeelingContainer = null;

    // Runs after this level's fields are nulled, so clearing walks from the most specific holder
    // type down to the base.
    super.unbind();
  }
}
