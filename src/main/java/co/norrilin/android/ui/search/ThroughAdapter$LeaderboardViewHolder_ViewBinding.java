/*
 * Binds a LeaderboardViewHolder's views: three ranked slots, each with a picture, a name and a
 * recognition total, plus type and period labels, the totals bar and a content frame. The second
 * and third slots also get their enclosing frames as plain Views; no frame is bound for the first
 * slot. As with the other holder bindings, the author binding runs first in the constructor and
 * last in unbind.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that LeaderboardViewHolder's annotations name.
 */
public class ThroughAdapter$LeaderboardViewHolder_ViewBinding extends ThroughAdapter$AuthoredViewHolder_ViewBinding {
  private ThroughAdapter.LeaderboardViewHolder target;

  public ThroughAdapter$LeaderboardViewHolder_ViewBinding(final ThroughAdapter.LeaderboardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every rank follows the same pattern: an ImageView for the picture, a TextView for the name
    // and a TextView for the total. Each id must exist in the row layout, or construction fails
    // naming the field.
    target.firstImageView = Utils.findRequiredViewAsType(source, R.id.first_image_view, "field 'firstImageView'", ImageView.class);
    target.name1stTextView = Utils.findRequiredViewAsType(source, R.id.name_1st_text_view, "field 'name1stTextView'", TextView.class);
    target.totalRecognition1stTextView = Utils.findRequiredViewAsType(source, R.id.total_recognition_1st_text_view, "field 'totalRecognition1stTextView'", TextView.class);
    // Frames are looked up untyped, so any View subclass in the layout satisfies the lookup.
    target.secondFrame = Utils.findRequiredView(source, R.id.second_frame, "field 'secondFrame'");
    target.secondImageView = Utils.findRequiredViewAsType(source, R.id.second_image_view, "field 'secondImageView'", ImageView.class);
    target.name2ndTextView = Utils.findRequiredViewAsType(source, R.id.name_2nd_text_view, "field 'name2ndTextView'", TextView.class);
    target.totalRecognition2ndTextView = Utils.findRequiredViewAsType(source, R.id.total_recognition_2nd_text_view, "field 'totalRecognition2ndTextView'", TextView.class);
    target.thirdFrame = Utils.findRequiredView(source, R.id.third_frame, "field 'thirdFrame'");
    target.thirdImageView = Utils.findRequiredViewAsType(source, R.id.third_image_view, "field 'thirdImageView'", ImageView.class);
    target.name3rdTextView = Utils.findRequiredViewAsType(source, R.id.name_3rd_text_view, "field 'name3rdTextView'", TextView.class);
    target.totalRecognition3rdTextView = Utils.findRequiredViewAsType(source, R.id.total_recognition_3rd_text_view, "field 'totalRecognition3rdTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.type_text_view, "field 'typeTextView'", TextView.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, R.id.period_text_view, "field 'periodTextView'", TextView.class);
    target.totalBar = Utils.findRequiredView(source, R.id.total_bar, "field 'totalBar'");
    target.totalComments = Utils.findRequiredViewAsType(source, R.id.total_comments, "field 'totalComments'", TextView.class);
    target.totalViewers = Utils.findRequiredViewAsType(source, R.id.total_viewers, "field 'totalViewers'", TextView.class);
    // Field and id names differ here: mContentFrame comes from frameContentLeaderboard and must be
    // a ViewGroup. The quoted name in a failure message is the field's, not the id's.
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.frameContentLeaderboard, "field 'mContentFrame'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.LeaderboardViewHolder target = this.target;
    // A null target means unbind already ran on this instance; the exception stops before the
    // parent is unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields bound in the constructor are released, in the order they were bound.
    target.firstImageView = null;
    target.name1stTextView = null;
    target.totalRecognition1stTextView = null;
    target.secondFrame = null;
    target.secondImageView = null;
    target.name2ndTextView = null;
    target.totalRecognition2ndTextView = null;
    target.thirdFrame = null;
    target.thirdImageView = null;
    target.name3rdTextView = null;
    target.totalRecognition3rdTextView = null;
    target.typeTextView = null;
    target.periodTextView = null;
    target.totalBar = null;
    target.totalComments = null;
    target.totalViewers = null;
    target.mContentFrame = null;

    // The parent unbind releases the author fields last.
    super.unbind();
  }
}
