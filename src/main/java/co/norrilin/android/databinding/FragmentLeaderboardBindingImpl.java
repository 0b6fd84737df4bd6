/*
 * Holds a leaderboard fragment's tab strip and view pager and has no variables or observables. The
 * constructor maps three views and tags the root. invalidateAll sets a single bit, and
 * executeBindings only clears it, so hasPendingBindings turns false again.
 */
package co.norrilin.android.databinding;

import android.view.View;

public class FragmentLeaderboardBindingImpl extends FragmentLeaderboardBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tab strip and the pager are mapped by id to indices 1 and 2, and index 0 is the root
        // LinearLayout.
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.tab_leaderboard, 1);
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.vp_leaderboard, 2);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the length of the bindings array, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which matches an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so that the binding reports pending work until the next pass.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to write, so the pass only clears the mask under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
