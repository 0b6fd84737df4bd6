/*
 * Looks up the author-line views in a feed row and stores them in an AuthoredViewHolder's fields,
 * then clears them again on unbind. The constructor runs once per row view; unbind() can run only
 * once per binding, since it forgets the holder and a second call finds nothing to clear.
 */
package co.norrilin.android.ui.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the author line every authored feed row shares: avatar, name, time and group. The row
 * bindings of the post kinds extend it and bind their own views after these.
 */
public class FeedListAdapter$AuthoredViewHolder_ViewBinding implements Unbinder {
  private FeedListAdapter.AuthoredViewHolder target;

  public FeedListAdapter$AuthoredViewHolder_ViewBinding(FeedListAdapter.AuthoredViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or it is not an ImageView; the quoted name
    // only labels that error.
    target.avatar = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.image_view_feed_avatar,
        "field 'avatar'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text_view_feed_author,
        "field 'authorName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text_view_feed_time,
        "field 'time'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, co.norrilin.culture.reconnect.R.id.text_view_feed_group,
        "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedListAdapter.AuthoredViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so that a repeat call hits the check above.
    this.target = null;

    target.avatar = null;
    target.authorName = null;
    target.time = null;
    target.groupName = null;
  }
}
