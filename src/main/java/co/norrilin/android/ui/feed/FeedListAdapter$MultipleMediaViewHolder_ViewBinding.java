/*
 * Looks up the views of a multi-media feed row by id and stores them on a MultipleMediaViewHolder,
 * then releases them when unbind is called. The constructor first passes the same target and
 * source to the parent binding, then finds each view of its own in source's tree. unbind runs in
 * the reverse order: it drops its own target reference, nulls every field it set, and only then
 * calls the parent's unbind. Each instance can be unbound once; a second call throws.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.norrilin.android.ui.widget.NewLoveButton;
import co.norrilin.android.v2.widget.WrapContentViewPager;
import co.norrilin.culture.reconnect.R;

import me.relex.circleindicator.CircleIndicator;

public class FeedListAdapter$MultipleMediaViewHolder_ViewBinding extends FeedListAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * This class's own reference to the holder, kept apart from anything the parent stores. It is
   * non-null while bound and set to null by unbind, which is how a repeated unbind is detected.
   */
  private FeedListAdapter.MultipleMediaViewHolder target;

  public FeedListAdapter$MultipleMediaViewHolder_ViewBinding(FeedListAdapter.MultipleMediaViewHolder target,
      View source) {
    // Java requires the super call first, so anything the parent binds from the same source is
    // already set before the lookups below run.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType searches source by id and casts the result to the given
    // class. If the id is absent or the view has another type, it throws IllegalStateException
    // whose message includes the quoted field text. So a layout that lacks any of these ids fails
    // here, at construction.
    target.templateHeader = Utils.findRequiredViewAsType(source, R.id.template_header, "field 'templateHeader'", LinearLayout.class);
    target.headerDecor = Utils.findRequiredViewAsType(source, R.id.header_decor, "field 'headerDecor'", ImageView.class);
    target.templateFooter = Utils.findRequiredViewAsType(source, R.id.template_footer, "field 'templateFooter'", LinearLayout.class);
    target.footerDecor = Utils.findRequiredViewAsType(source, R.id.footer_decor, "field 'footerDecor'", ImageView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.text_view_read_more, "field 'readMore'", TextView.class);
    target.caption = Utils.findRequiredViewAsType(source, R.id.caption, "field 'caption'", TextView.class);
    target.vpSlider = Utils.findRequiredViewAsType(source, R.id.vpSlider, "field 'vpSlider'", WrapContentViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tvImageCounter = Utils.findRequiredViewAsType(source, R.id.tvImageCounter, "field 'tvImageCounter'", TextView.class);
    // findRequiredView checks only that the id exists and returns a plain View, so any view type
    // is accepted here; the same holds for editedIcon, loveButtonIcon and rowFooterLoveable.
    target.totalBar =Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalLoves = Utils.findRequiredViewAsType(source, R.id.total_loves, "field 'totalLoves'", TextView.class);
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.editedIcon = Utils.findRequiredView(source, R.id.edited, "field 'editedIcon'");
    target.loveButton = Utils.findRequiredViewAsType(source, R.id.love_button, "field 'loveButton'", NewLoveButton.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", LinearLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", LinearLayout.class);
    target.loveButtonIcon = Utils.findRequiredView(source, R.id.love_icon, "field 'loveButtonIcon'");
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LinearLayout.class);
    target.rowFooterLoveable = Utils.findRequiredView(source, R.id.row_footer_loveable, "field 'rowFooterLoveable'");
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.text_view_repost, "field 'textViewRepost'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable so its fields can still be nulled after
    // this.target is cleared.
    FeedListAdapter.MultipleMediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later call hits the guard above.
    this.target = null;

    // Nulling each field means the holder no longer keeps these views reachable after unbinding.
    target.templateHeader = null;
    target.headerDecor = null;
    target.templateFooter = null;
    target.footerDecor = null;
    target.readMore = null;
    target.caption = null;
    target.vpSlider = null;
    target.indicator = null;
    target.tvImageCounter = null;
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

    // The parent is unbound last, after this class's own fields, which is the reverse of the order
    // used in the constructor.
    super.unbind();
  }
}
