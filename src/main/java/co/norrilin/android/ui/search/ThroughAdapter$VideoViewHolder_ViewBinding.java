/*
 * Attaches a ThroughAdapter.VideoViewHolder's caption, picture, play button, read-more text and
 * totals views to an item layout, on top of the parent binding. unbind nulls them before the
 * parent unbinds.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class ThroughAdapter$VideoViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Cleared on unbind; null here marks the binding as used up.
   */
  private ThroughAdapter.VideoViewHolder target;

  public ThroughAdapter$VideoViewHolder_ViewBinding(ThroughAdapter.VideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.readMore = Utils.findRequiredViewAsType(source, R.id.text_view_read_more, "field 'readMore'", TextView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    // The play button's id is photo_play_button, so the field name and the id differ; the quoted
    // string names the field, not the id.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.photo_play_button, "field 'playButton'", ImageView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.VideoViewHolder target = this.target;
    // Throws on a second unbind, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readMore = null;
    target.caption = null;
    target.picture = null;
    target.playButton = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;

    // The parent's cleanup runs last.
    super.unbind();
  }
}
