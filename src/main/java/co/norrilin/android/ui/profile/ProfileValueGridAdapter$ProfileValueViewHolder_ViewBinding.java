/*
 * Binds the image, name and count views of a value grid cell into
 * ProfileValueGridAdapter.ProfileValueViewHolder, and nulls them again on unbind.
 */
package co.norrilin.android.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProfileValueGridAdapter$ProfileValueViewHolder_ViewBinding implements Unbinder {
  private ProfileValueGridAdapter.ProfileValueViewHolder target;

  public ProfileValueGridAdapter$ProfileValueViewHolder_ViewBinding(
      ProfileValueGridAdapter.ProfileValueViewHolder target, View source) {
    this.target = target;

    // The image must be a RoundedImageView with id value_image; a missing id or another view type
    // makes the lookup throw with the quoted field name.
    target.valueImage = Utils.findRequiredViewAsType(source, R.id.value_image, "field 'valueImage'", RoundedImageView.class);
    target.valueName = Utils.findRequiredViewAsType(source, R.id.value_name, "field 'valueName'", TextView.class);
    target.valueCount = Utils.findRequiredViewAsType(source, R.id.value_count, "field 'valueCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileValueGridAdapter.ProfileValueViewHolder target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueImage = null;
    target.valueName = null;
    target.valueCount = null;
  }
}
