/*
 * Looks up the views of a text post row by id, stores them on a PostViewHolder, and clears them on
 * unbind. The constructor lets the parent binding bind first with the same target and source, then
 * binds the post text, read-more label, template header and footer, counters, action buttons and
 * repost label. unbind nulls this binding's reference and every field it set, then calls the
 * parent's unbind. A second unbind throws.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.internal.Utils;

import co.norrilin.android.ui.widget.NewLoveButton;

public class FeedListAdapter$PostViewHolder_ViewBinding extends FeedListAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, and a second call then fails the check in
   * unbind.
   */
  private FeedListAdapter.PostViewHolder target;

  public FeedListAdapter$PostViewHolder_ViewBinding(FeedListAdapter.PostViewHolder target, View source) {
    // Java requires the super call first, so anything the parent binds from source is in place
    // before these lookups.
    super(target, source);

    this.target = target;

    // The simple name R is imported here as butterknife.R, so every app id in this file is written
    // with the full co.norrilin.culture.reconnect.R path. Using a bare R.id would resolve against
    // the wrong class.
    target.text = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text, "field 'text'", TextView.class);
    // An AsType lookup throws IllegalStateException, quoting the field text, when the id is absent
    // or the view is not of the given class. A layout missing any of these ids therefore fails at
    // construction.
    target.readMore = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text_view_read_more, "field 'readMore'",
        TextView.class);
    target.templateHeader = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.template_header,
        "field 'templateHeader'", LinearLayout.class);
    target.headerDecor = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.header_decor, "field 'headerDecor'",
        ImageView.class);
    target.templateFooter = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.template_footer,
        "field 'templateFooter'", LinearLayout.class);
    target.footerDecor = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.footer_decor, "field 'footerDecor'",
        ImageView.class);
    // totalBar is bound with findRequiredView, which checks that the id exists but enforces no
    // type; the same applies to editedIcon, loveButtonIcon and rowFooterLoveable.
    target.totalBar = Utils.findRequiredView(source, co.norrilin.culture.reconnect.R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.total_loves, "field 'totalLoves'",
        TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.total_comments,
        "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.total_viewers, "field 'totalViewers'",
        TextView.class);
    target.editedIcon = Utils.findRequiredView(source, co.norrilin.culture.reconnect.R.id.edited, "field 'editedIcon'");
    // The view with id love_button must be a NewLoveButton, and the separate love_icon view is
    // bound below as a plain View.
    target.loveButton = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.love_button, "field 'loveButton'",
        NewLoveButton.class);
    target.commentButton = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.comment_button,
        "field 'commentButton'", LinearLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.share_button, "field 'shareButton'",
        LinearLayout.class);
    target.loveButtonIcon = Utils.findRequiredView(source, co.norrilin.culture.reconnect.R.id.love_icon,
        "field 'loveButtonIcon'");
    target.comments = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.comments, "field 'comments'",
        LinearLayout.class);
    target.rowFooterLoveable = Utils.findRequiredView(source, co.norrilin.culture.reconnect.R.id.row_footer_loveable,
        "field 'rowFooterLoveable'");
    target.textViewRepost = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text_view_repost,
        "field 'textViewRepost'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable after this.target is cleared, so its fields can
    // still be nulled.
    FeedListAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call hits the guard above.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the holder keeps
    // none of these views reachable.
    target.text = null;
    target.readMore = null;
    target.templateHeader = null;
    target.headerDecor = null;
    target.templateFooter = null;
    target.footerDecor = null;
    target.totalBar = null;
    target.totalLoves = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.editedIcon = null;
    target.loveButton = null;
    target.commentButton = null;
    target.shareButton = null;
    target.loveButtonIcon = null;
    target.comments = null;
    target.rowFooterLoveable = null;
    target.textViewRepost = null;

    // The parent is unbound after this class's own fields, reversing the constructor's order.
    super.unbind();
  }
}
