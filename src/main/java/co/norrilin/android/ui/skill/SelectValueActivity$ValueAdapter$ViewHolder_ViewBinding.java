/*
 * Binds the four view fields of SelectValueActivity.ValueAdapter.ViewHolder by resource id from
 * the inflated row, failing through Utils.findRequired* when a view is absent or of the wrong
 * type, and sets them back to null on unbind.
 */
package co.norrilin.android.ui.skill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class SelectValueActivity$ValueAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectValueActivity.ValueAdapter.ViewHolder target;

    public SelectValueActivity$ValueAdapter$ViewHolder_ViewBinding(SelectValueActivity.ValueAdapter.ViewHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.picture = Utils.findRequiredViewAsType(source, R.id.image_view_value, "field 'picture'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_view_value_name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.text_view_value_description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectValueActivity.ValueAdapter.ViewHolder target = this.target;
        // The target is dropped on the first unbind, so a second call always reaches this throw
        // rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.picture = null;
        target.name = null;
        target.description = null;
    }
}
