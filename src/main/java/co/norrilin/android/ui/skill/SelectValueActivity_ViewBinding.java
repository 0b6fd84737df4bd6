/*
 * Binds SelectValueActivity's list, progress bar, empty view and two empty-state texts from the
 * activity's root view, after the BaseActivity_ViewBinding constructor has bound the base class's
 * fields, and releases them in reverse order on unbind.
 */
package co.norrilin.android.ui.skill;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.norrilin.android.ui.BaseActivity_ViewBinding;
import co.norrilin.culture.reconnect.R;

public class SelectValueActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectValueActivity target;

    public SelectValueActivity_ViewBinding(SelectValueActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'textViewTitle'", TextView.class);
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message, "field 'textViewMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectValueActivity target = this.target;
        // A second unbind always throws here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mProgressBar = null;
        target.emptyView = null;
        target.textViewTitle = null;
        target.textViewMessage = null;

        // The base binding is released only after this class's own fields, mirroring the
        // constructor's super-first order.
        super.unbind();
    }
}
