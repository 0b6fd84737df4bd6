/*
 * Fills GroupPendingRequestFragment's refresh layout, list and empty view from the inflated view
 * for ButterKnife, throwing when a required view is missing or of another type; unbind clears
 * them, and a second unbind throws IllegalStateException.
 */
package co.norrilin.android.ui.group;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.culture.reconnect.R;

public class GroupPendingRequestFragment_ViewBinding implements Unbinder {
    private GroupPendingRequestFragment target;
    public GroupPendingRequestFragment_ViewBinding(GroupPendingRequestFragment target, View source) {
        this.target = target;
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.emptyRoot = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GroupPendingRequestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail.
        this.target = null;
        target.swipeRefresh = null;
        target.mListView = null;
        target.emptyRoot = null;
    }
}
