/*
 * Binds the views of a pinned-post feed row onto a PinPostViewHolder after the parent binding has
 * bound its own. It adds a see-more label, a content frame, a pin image and five counter or flag
 * views, totalVotes among them. unbind nulls this binding's reference and fields, then calls the
 * parent's unbind, and throws if called twice.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class FeedListAdapter$PinPostViewHolder_ViewBinding extends FeedListAdapter$AuthoredViewHolder_ViewBinding {
  private FeedListAdapter.PinPostViewHolder target;

  public FeedListAdapter$PinPostViewHolder_ViewBinding(FeedListAdapter.PinPostViewHolder target, View source) {
    // The super call comes first, so the parent's bindings on the same source are in place before
    // these.
    super(target, source);

    this.target = target;

    target.seeMoreTextView = Utils.findRequiredViewAsType(source, R.id.text_view_see_more, "field 'seeMoreTextView'", TextView.class);
    // The cast is to ViewGroup, so any container type with this id passes the check.
    target.contentContainerFrame = Utils.findRequiredViewAsType(source, R.id.frame_content_container, "field 'contentContainerFrame'", ViewGroup.class);
    target.imageViewPin = Utils.findRequiredViewAsType(source, R.id.image_view_pin, "field 'imageViewPin'", ImageView.class);
    // findRequiredView checks only that the id exists, so no type is enforced here or for
    // editedIcon.
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.totalVotes = Utils.findRequiredViewAsType(source, R.id.total_votes, "field 'totalVotes'", TextView.class);
    target.editedIcon = Utils.findRequiredView(source, R.id.edited, "field 'editedIcon'");
  }

  @Override
  public void unbind() {
    FeedListAdapter.PinPostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.seeMoreTextView = null;
    target.contentContainerFrame = null;
    target.imageViewPin = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.totalVotes = null;
    target.editedIcon = null;

    // The parent is unbound last, after this class's own fields.
    super.unbind();
  }
}
