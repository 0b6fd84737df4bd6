/*
 * Fills GroupMembersFragment's list, search box and refresh layout from the inflated view for
 * ButterKnife, throwing when a required view is missing or of another type; unbind clears them,
 * and a second unbind throws IllegalStateException.
 */
package co.norrilin.android.ui.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.norrilin.android.ui.widget.CustomEditText;
import co.norrilin.culture.reconnect.R;

public class GroupMembersFragment_ViewBinding implements Unbinder {
    private GroupMembersFragment target;
    public GroupMembersFragment_ViewBinding(GroupMembersFragment target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", RecyclerView.class);
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", CustomEditText.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupMembersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail.
        this.target = null;
        target.mListView = null;
        target.mSearchInput = null;
        target.swipeRefresh = null;
    }
}
