/*
 * Binds a PollViewHolder's poll views: the title, clock icon and due date, the vote button, the
 * voter-count frame and label, a RadioGroup and a PollOptionGroup for the options, and the totals
 * bar. The parent binding runs first. Unbind clears these eleven fields, then the parent's.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import co.norrilin.android.ui.widget.PollOptionGroup;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that PollViewHolder's annotations name.
 */
public class ThroughAdapter$PollViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.PollViewHolder target;

  public ThroughAdapter$PollViewHolder_ViewBinding(final ThroughAdapter.PollViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.pollTitle, "field 'pollTitle'", TextView.class);
    target.ivClockPoll = Utils.findRequiredViewAsType(source, R.id.ivClockPoll, "field 'ivClockPoll'", ImageView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.dueDate, "field 'dueDate'", TextView.class);
    target.mVoteButton = Utils.findRequiredViewAsType(source, R.id.mVoteButton, "field 'mVoteButton'", Button.class);
    // The frame uses id total_voters and must be a ViewGroup; the voter count label is a separate
    // TextView with its own id.
    target.totalVotersFrame = Utils.findRequiredViewAsType(source, R.id.total_voters, "field 'totalVotersFrame'", ViewGroup.class);
    target.mTotalVotersView = Utils.findRequiredViewAsType(source, R.id.mTotalVotersView, "field 'mTotalVotersView'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    // Both option containers are required: a RadioGroup from radio_group and the app's
    // PollOptionGroup from options. Either one being absent, or of another class, fails
    // construction.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.options, "field 'mOptions'", PollOptionGroup.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.PollViewHolder target = this.target;
    // Null means unbind already ran on this instance; throwing keeps the parent from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollTitle = null;
    target.ivClockPoll = null;
    target.dueDate = null;
    target.mVoteButton = null;
    target.totalVotersFrame = null;
    target.mTotalVotersView = null;
    target.totalBar = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.mRadioGroup = null;
    target.mOptions = null;

    // Called after this level's fields are nulled, so clearing runs from the poll fields down to
    // the author fields.
    super.unbind();
  }
}
