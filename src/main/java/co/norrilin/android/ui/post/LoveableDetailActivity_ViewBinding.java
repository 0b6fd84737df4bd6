/*
 * Binds the one view LoveableDetailActivity adds on top of the base detail screen's bindings.
 * unbind clears it and then runs the base's unbind, and a second unbind throws.
 */
package co.norrilin.android.ui.post;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that LoveableDetailActivity's annotations name.
 */
public class LoveableDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private LoveableDetailActivity target;

  public LoveableDetailActivity_ViewBinding(final LoveableDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is an optional lookup: a layout without R.id.totalLikes leaves mTotalLikes null, which
    // is why updateTotalLikes returns early on null.
    target.mTotalLikes = Utils.findOptionalViewAsType(source, R.id.totalLikes, "field 'mTotalLikes'", TextView.class);
  }

  @Override
  public void unbind() {
    LoveableDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalLikes = null;

    super.unbind();
  }
}
