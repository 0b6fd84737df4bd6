/*
 * Looks up the views of a single-photo feed row by id and stores them on a PhotoViewHolder, then
 * clears them on unbind. The constructor first passes the same target and source to the parent
 * binding, then binds its own views. unbind nulls its own reference and every field it set, then
 * calls the parent's unbind. It binds the same header, footer, counter and action views as the
 * multi-media binding, but has a single picture with a progress bar and a refresh view where that
 * binding has a pager, indicator and counter.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.culture.reconnect.R;

public class FeedListAdapter$PhotoViewHolder_ViewBinding extends FeedListAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null so that a second unbind throws.
   */
  private FeedListAdapter.PhotoViewHolder target;

  public FeedListAdapter$PhotoViewHolder_ViewBinding(FeedListAdapter.PhotoViewHolder target, View source) {
    // The super call runs first, so anything the parent binds is set before these lookups.
    super(target, source);

    this.target = target;

    // Each AsType lookup throws IllegalStateException, with the quoted field text in its message,
    // if the id is absent from source or the view is not of the given class.
    target.templateHeader = Utils.findRequiredViewAsType(source, R.id.template_header, "field 'templateHeader'", LinearLayout.class);
    target.headerDecor = Utils.findRequiredViewAsType(source, R.id.header_decor, "field 'headerDecor'", ImageView.class);
    target.templateFooter = Utils.findRequiredViewAsType(source, R.id.template_footer, "field 'templateFooter'", LinearLayout.class);
    target.footerDecor = Utils.findRequiredViewAsType(source, R.id.footer_decor, "field 'footerDecor'", ImageView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.text_view_read_more, "field 'readMore'", TextView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    // Bound as a plain View with no type check, as are editedIcon, loveButtonIcon, refreshButton
    // and rowFooterLoveable.
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.editedIcon = Utils.findRequiredView(source, R.id.edited, "field 'editedIcon'");
    target.loveButton = Utils.findRequiredViewAsType(source, R.id.love_button, "field 'loveButton'", NewLoveButton.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", LinearLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", LinearLayout.class);
    target.loveButtonIcon = Utils.findRequiredView(source, R.id.love_icon, "field 'loveButtonIcon'");
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LinearLayout.class);
    // The view must be a ProgressBar; any other type with this id fails the cast check at
    // construction.
    target.photoProgressBar = Utils.findRequiredViewAsType(source, R.id.photo_progress_bar, "field 'photoProgressBar'", ProgressBar.class);
    target.refreshButton = Utils.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.rowFooterLoveable = Utils.findRequiredView(source, R.id.row_footer_loveable, "field 'rowFooterLoveable'");
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.text_view_repost, "field 'textViewRepost'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable while this.target is cleared and the fields are
    // nulled.
    FeedListAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the holder keeps no views reachable
    // after unbinding.
    target.templateHeader = null;
    target.headerDecor = null;
    target.templateFooter = null;
    target.footerDecor = null;
    target.readMore = null;
    target.caption = null;
    target.picture = null;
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
    target.photoProgressBar = null;
    target.refreshButton = null;
    target.rowFooterLoveable = null;
    target.textViewRepost = null;

    // The parent is unbound after this class's fields, the reverse of the constructor's order.
    super.unbind();
  }
}
