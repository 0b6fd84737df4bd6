/*
 * Binds a ThroughAdapter.UnknownViewHolder's text, read-more link, totals bar and counts,
 * container views and a DefaultButton to its item layout. This happens after the parent binding
 * has run with the same arguments. unbind clears these fields before calling the parent's unbind.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.internal.Utils;

import co.norrilin.android.ui.widget.DefaultButton;

public class ThroughAdapter$UnknownViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Null after unbind, so a second unbind then throws.
   */
  private ThroughAdapter.UnknownViewHolder target;

  public ThroughAdapter$UnknownViewHolder_ViewBinding(ThroughAdapter.UnknownViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // In this file R is butterknife.R, so every app id is written with its full package.
    target.text = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text, "field 'text'", TextView.class);
    // All nine lookups are required, so the layout must provide every id. buttonUpdate must be a
    // DefaultButton, and frameUnknownContainer a LinearLayout or a subclass.
    target.readMore = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text_view_read_more, "field 'readMore'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, co.norrilin.culture.reconnect.R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.frameUnknownContainer = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.frame_unknown_container, "field 'frameUnknownContainer'", LinearLayout.class);
    target.buttonUpdate = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.button_update, "field 'buttonUpdate'", DefaultButton.class);
    // container, like totalBar, is kept as a plain View, so only its presence is checked.
    target.container = Utils.findRequiredView(source, co.norrilin.culture.reconnect.R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    ThroughAdapter.UnknownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.readMore = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.frameUnknownContainer = null;
    target.buttonUpdate = null;
    target.container = null;

    // Runs only after this class's nine fields are cleared, so the parent's cleanup comes last.
    super.unbind();
  }
}
