/*
 * Binds a feed fragment's SwipeRefreshLayout to a FeedTimeLineViewModel. The model's refreshing
 * flag is watched in slot 0, so toggling it sets bit 0x1. setModel sets bit 0x2, and invalidateAll
 * sets bit 0x4. executeBindings takes and clears the bits, writes the refreshing state on every
 * pass, and re-attaches the model's refresh listener only when the model changed or on the first
 * pass.
 */
package co.norrilin.android.databinding;

import android.view.View;

public class FragmentFeedBindingImpl extends FragmentFeedBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView needs an id mapping, at index 1. The refresh layout is the root,
        // at index 0.
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.rvFeeds, 1);
    }

    public FragmentFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the length of the bindings array, indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observable slot, used for the refreshing flag.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both 0x7 and 0x6, so the first pass sets the refreshing state
                // and the listener. With no model these are false and null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Here the model's variable id is 4, and other ids return false.
        if (4 == variableId) {
            setModel((co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel Model) {
        // The model is stored before bit 0x2 is set, so the pass reads the new model's listener
        // and refreshing flag.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the refreshing bit, and other ids return false.
     */
    private boolean onChangeIsRefreshing(androidx.databinding.ObservableBoolean IsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsRefreshingGet = false;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener modelOnRefresh = null;
        co.norrilin.android.v2.ui.feed.FeedTimeLineViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsRefreshing = null;

        // The refreshing flag is read and registered on every pass with any bit set.
        if ((dirtyFlags & 0x7L) != 0) {

                // The listener is fetched only for a new model or the first pass, so a toggle of
                // the refreshing flag alone (mask 0x1) leaves the attached listener alone.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (model != null) {
                            modelOnRefresh = model.getOnRefreshListener();
                        }
                }

                if (model != null) {
                    modelIsRefreshing = model.getIsRefreshing();
                }
                // Moves slot 0 onto the current model's flag, or onto null, so that later toggles
                // reach onChangeIsRefreshing.
                updateRegistration(0, modelIsRefreshing);

                if (modelIsRefreshing != null) {
                    modelIsRefreshingGet = modelIsRefreshing.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model or flag writes false, which stops the refresh indicator.
            this.refreshLayout.setRefreshing(modelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, null is passed to the project's SwipeRefreshBinding adapter.
            co.norrilin.android.v2.util.binding.SwipeRefreshBinding.setOnRefreshListener(this.refreshLayout, modelOnRefresh);
        }
    }
    // dirty flag bits: 0x1 refreshing state, 0x2 model, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
