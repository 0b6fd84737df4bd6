/*
 * Binds a MultipleMediaViewHolder's slider views: a caption with a read-more label, a
 * WrapContentViewPager for the media pages, an image counter label, a CircleIndicator from the
 * me.relex library, and the totals bar with its counters. The author binding fills its fields
 * before these nine. Unbind reverses that order.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.TextView;
import co.norrilin.android.v2.widget.WrapContentViewPager;
import co.norrilin.culture.reconnect.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the views and handlers that MultipleMediaViewHolder's annotations name.
 */
public class ThroughAdapter$MultipleMediaViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.MultipleMediaViewHolder target;

  public ThroughAdapter$MultipleMediaViewHolder_ViewBinding(final ThroughAdapter.MultipleMediaViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    // These typed lookups accept the named class or a subclass of it; any other view under the id
    // makes construction throw, naming the field.
    target.vpSlider = Utils.findRequiredViewAsType(source, R.id.vp_slider, "field 'vpSlider'", WrapContentViewPager.class);
    target.tvImageCounter = Utils.findRequiredViewAsType(source, R.id.tvImageCounter, "field 'tvImageCounter'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.readMore, "field 'readMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.MultipleMediaViewHolder target = this.target;
    // Throws if this instance was already unbound, leaving the parent untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caption = null;
    target.totalBar = null;
    target.vpSlider = null;
    target.tvImageCounter = null;
    target.indicator = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.readMore = null;

    // Runs after this level's fields are nulled, so the author fields go last.
    super.unbind();
  }
}
