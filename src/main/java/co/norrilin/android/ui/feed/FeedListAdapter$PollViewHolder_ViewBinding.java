/*
 * Finds the views of a poll feed row by id, stores them on a PollViewHolder, and clears them on
 * unbind. The parent binding runs first with the same target and source. After that, this
 * constructor binds the question text, the option group, a radio group, the vote button, the
 * due-date and voter views, and the template header and footer. unlike the post and photo
 * bindings, it binds no love button or love counters, and it uses rowFooter rather than
 * rowFooterLoveable. unbind nulls its own reference and fields before calling the parent's unbind.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.norrilin.android.ui.widget.PollOptionGroup;
import co.norrilin.culture.reconnect.R;

public class FeedListAdapter$PollViewHolder_ViewBinding extends FeedListAdapter$AuthoredViewHolder_ViewBinding {
  /**
   * Non-null only while bound. Nulling it is what makes a second unbind throw.
   */
  private FeedListAdapter.PollViewHolder target;

  public FeedListAdapter$PollViewHolder_ViewBinding(FeedListAdapter.PollViewHolder target, View source) {
    // Java requires the super call first; this also makes the parent's fields available before
    // these lookups.
    super(target, source);

    this.target = target;

    // totalBar, editedIcon and rowFooter are bound with findRequiredView, which only checks that
    // the id exists and applies no type check.
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    // Each AsType lookup throws IllegalStateException, with the quoted field text in its message,
    // when the id is missing from source or the view is not of the given class.
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.comment_button, "field 'commentButton'", LinearLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", LinearLayout.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", LinearLayout.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    target.editedIcon = Utils.findRequiredView(source, R.id.edited, "field 'editedIcon'");
    // The field and its id have different names: pollTitle is filled from R.id.question, and the
    // quoted text uses the field name so that errors point at the holder.
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.question, "field 'pollTitle'", TextView.class);
    // The view with id options must be a PollOptionGroup; a plain layout with that id fails at
    // construction.
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.options, "field 'mOptions'", PollOptionGroup.class);
    target.mTotalVotersView = Utils.findRequiredViewAsType(source, R.id.total_voters, "field 'mTotalVotersView'", TextView.class);
    // The due-date view comes from R.id.poll_due_date, so renaming that id in the layout means
    // changing it here as well.
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.poll_due_date, "field 'dueDate'", TextView.class);
    target.ivClockPoll = Utils.findRequiredViewAsType(source, R.id.iv_clock_poll, "field 'ivClockPoll'", ImageView.class);
    target.totalVotersFrame = Utils.findRequiredViewAsType(source, R.id.frame_total_voters, "field 'totalVotersFrame'", ViewGroup.class);
    // The radio group and the vote button are bound alongside the option group, so the layout must
    // contain all three ids even if only some are shown.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_poll, "field 'mRadioGroup'", RadioGroup.class);
    target.mVoteButton = Utils.findRequiredViewAsType(source, R.id.button_vote, "field 'mVoteButton'", Button.class);
    target.rowFooter = Utils.findRequiredView(source, R.id.row_footer, "field 'rowFooter'");
    target.textViewRepost = Utils.findRequiredViewAsType(source, R.id.text_view_repost, "field 'textViewRepost'", TextView.class);
    target.templateHeader = Utils.findRequiredViewAsType(source, R.id.template_header, "field 'templateHeader'", LinearLayout.class);
    target.headerDecor = Utils.findRequiredViewAsType(source, R.id.header_decor, "field 'headerDecor'", ImageView.class);
    target.templateFooter = Utils.findRequiredViewAsType(source, R.id.template_footer, "field 'templateFooter'", LinearLayout.class);
    target.footerDecor = Utils.findRequiredViewAsType(source, R.id.footer_decor, "field 'footerDecor'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable while this.target is cleared and the fields are
    // nulled.
    FeedListAdapter.PollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, which leaves the holder with no
    // references to these views.
    target.totalBar = null;
    target.totalComments = null;
    target.commentButton = null;
    target.shareButton = null;
    target.comments = null;
    target.totalViewers = null;
    target.editedIcon = null;
    target.pollTitle = null;
    target.mOptions = null;
    target.mTotalVotersView = null;
    target.dueDate = null;
    target.ivClockPoll = null;
    target.totalVotersFrame = null;
    target.mRadioGroup = null;
    target.mVoteButton = null;
    target.rowFooter = null;
    target.textViewRepost = null;
    target.templateHeader = null;
    target.headerDecor = null;
    target.templateFooter = null;
    target.footerDecor = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
