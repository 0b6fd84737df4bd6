/*
 * Fills an AuthoredViewHolder's author views from its row view and clears them again on unbind. It
 * sits between the base ViewHolder binding and the per-type bindings that extend it. Construction
 * runs top-down: the parent binding fills its fields first, then this level fills its own.
 * Unbinding runs bottom-up and may happen only once per instance.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import co.norrilin.culture.reconnect.R;

/**
 * Binds the views and handlers that AuthoredViewHolder's annotations name.
 */
public class ThroughAdapter$AuthoredViewHolder_ViewBinding extends ThroughAdapter$ViewHolder_ViewBinding {
  /**
   * Held so unbind can reach the holder; it is nulled there, which marks this level as cleared.
   */
  private ThroughAdapter.AuthoredViewHolder target;

  public ThroughAdapter$AuthoredViewHolder_ViewBinding(final ThroughAdapter.AuthoredViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each ButterKnife lookup throws an IllegalStateException naming the quoted field if the row
    // layout lacks the id. The typed variants also throw when the view is not of the given class.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.authorPicture = Utils.findRequiredViewAsType(source, R.id.author_picture, "field 'authorPicture'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
    target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
    target.groupInfoContainer = Utils.findRequiredView(source, R.id.groupInfoContainer, "field 'groupInfoContainer'");
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.job_title, "field 'jobTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.AuthoredViewHolder target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.authorPicture = null;
    target.authorName = null;
    target.dot = null;
    target.createdAt = null;
    target.groupInfoContainer = null;
    target.groupName = null;
    target.jobTitle = null;

    // Called last, so the parent's fields are released after this level's.
    super.unbind();
  }
}
