/*
 * Binds three optional views of a ThroughAdapter.ViewHolder and clears them on unbind. Unlike the
 * other bindings here, it has no parent binding and tolerates layouts that lack these ids.
 */
package co.norrilin.android.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class ThroughAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThroughAdapter.ViewHolder target;

  public ThroughAdapter$ViewHolder_ViewBinding(ThroughAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups return null when the id is absent, so any of these three fields may be null
    // after binding; a view that is present but of the wrong class still throws.
    target.mLabelName = Utils.findOptionalViewAsType(source, R.id.label_name, "field 'mLabelName'", TextView.class);
    target.mLabelContainer = Utils.findOptionalViewAsType(source, R.id.label_container, "field 'mLabelContainer'", ViewGroup.class);
    target.imageAnnouncement = Utils.findOptionalViewAsType(source, R.id.image_announcement, "field 'imageAnnouncement'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThroughAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelName = null;
    target.mLabelContainer = null;
    target.imageAnnouncement = null;
  }
}
