/*
 * Binds a LinkViewHolder's link-preview views (picture, title, domain and description, with their
 * frame and divider) and the totals bar, on top of the author views. Construction binds the parent
 * first. Unbind clears this level's eleven fields and then defers to the author binding.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that LinkViewHolder's annotations name.
 */
public class ThroughAdapter$LinkViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.LinkViewHolder target;

  public ThroughAdapter$LinkViewHolder_ViewBinding(final ThroughAdapter.LinkViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.domain = Utils.findRequiredViewAsType(source, R.id.domain, "field 'domain'", TextView.class);
    // linkInfo is read from the view with id root through an untyped lookup; a failure message
    // names linkInfo rather than root.
    target.linkInfo = Utils.findRequiredView(source, R.id.root, "field 'linkInfo'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    // The description frame must be a ViewGroup; the divider bound after it may be any View.
    target.linkDescriptionFrame = Utils.findRequiredViewAsType(source, R.id.frame_link_description, "field 'linkDescriptionFrame'", ViewGroup.class);
    target.linkImageDivider = Utils.findRequiredView(source, R.id.link_image_divider, "field 'linkImageDivider'");
  }

  @Override
  public void unbind() {
    ThroughAdapter.LinkViewHolder target = this.target;
    // Throws on a second unbind, so each binding instance can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.title = null;
    target.domain = null;
    target.linkInfo = null;
    target.description = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.linkDescriptionFrame = null;
    target.linkImageDivider = null;

    // Parent fields are released only after this level's.
    super.unbind();
  }
}
