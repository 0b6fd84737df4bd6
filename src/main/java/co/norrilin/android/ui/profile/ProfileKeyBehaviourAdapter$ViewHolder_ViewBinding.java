/*
 * Binds the four views of a key-behaviour row into ProfileKeyBehaviourAdapter.ViewHolder and
 * releases them again. The constructor looks up each id in the row's view and assigns the matching
 * holder field. unbind() nulls those fields and can run only once per binding.
 */
package co.norrilin.android.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class ProfileKeyBehaviourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileKeyBehaviourAdapter.ViewHolder target;

  public ProfileKeyBehaviourAdapter$ViewHolder_ViewBinding(ProfileKeyBehaviourAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view has another type, so the row layout must contain all four ids.
    target.keyBehaviourContainer = Utils.findRequiredViewAsType(source, R.id.key_behaviour_container, "field 'keyBehaviourContainer'", LinearLayout.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.value_image, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.value_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.value_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileKeyBehaviourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyBehaviourContainer = null;
    target.picture = null;
    target.name = null;
    target.count = null;
  }
}
