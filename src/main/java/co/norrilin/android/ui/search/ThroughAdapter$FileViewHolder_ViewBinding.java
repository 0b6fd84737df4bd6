/*
 * Binds a FileViewHolder's attachment-post views: the post text, the file frame with its icon,
 * name and size, and the totals bar with its loves, comments and viewers counters. The parent
 * constructor binds the author views first. Unbind nulls this level's nine fields, then hands off
 * to the author binding, which clears its own fields before calling its parent.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that FileViewHolder's annotations name.
 */
public class ThroughAdapter$FileViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's reference so this level can reach FileViewHolder's own fields; it
   * is null after unbind.
   */
  private ThroughAdapter.FileViewHolder target;

  public ThroughAdapter$FileViewHolder_ViewBinding(final ThroughAdapter.FileViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // The file container must be a LinearLayout, and the icon an ImageView, or construction throws
    // naming the field.
    target.frameFileContainer = Utils.findRequiredViewAsType(source, R.id.frame_file_container, "field 'frameFileContainer'", LinearLayout.class);
    target.imgFile = Utils.findRequiredViewAsType(source, R.id.imgFile, "field 'imgFile'", ImageView.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
    target.textFileSize = Utils.findRequiredViewAsType(source, R.id.textFileSize, "field 'textFileSize'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.FileViewHolder target = this.target;
    // Null means this instance was already unbound; throwing stops the chain before the parent is
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.frameFileContainer = null;
    target.imgFile = null;
    target.textFileName = null;
    target.textFileSize = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;

    super.unbind();
  }
}
