/*
 * Binds a PhotoViewHolder's single-picture views: the caption and picture, a progress bar and a
 * refresh button shown around the image, and the totals bar with its three counters. The author
 * binding fills its fields before these. Unbind nulls these eight fields and then calls the
 * parent.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that PhotoViewHolder's annotations name.
 */
public class ThroughAdapter$PhotoViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.PhotoViewHolder target;

  public ThroughAdapter$PhotoViewHolder_ViewBinding(final ThroughAdapter.PhotoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.photoProgressBar = Utils.findRequiredViewAsType(source, R.id.photo_progress_bar, "field 'photoProgressBar'", ProgressBar.class);
    // refreshButton is bound as a plain View, so the layout need not use a Button. The progress
    // bar, by contrast, must be a ProgressBar.
    target.refreshButton = Utils.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.PhotoViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caption = null;
    target.picture = null;
    target.totalBar = null;
    target.photoProgressBar = null;
    target.refreshButton = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;

    // Called last so the author fields are cleared after the photo fields.
    super.unbind();
  }
}
