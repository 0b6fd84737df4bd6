/*
 * Declares the feed fragment's list and its swipe-to-refresh container, plus a
 * FeedTimeLineViewModel slot, and leaves setModel and the binding logic to a subclass.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel;

public abstract class FragmentFeedBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView feedList;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    // variables
    protected FeedTimeLineViewModel mModel;

    /**
     * Stores the list and refresh container that the subclass maps. _localFieldCount sets how many
     * observables ViewDataBinding can watch.
     */
    protected FragmentFeedBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.recyclerview.widget.RecyclerView feedList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.feedList = feedList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(FeedTimeLineViewModel Model);
}
