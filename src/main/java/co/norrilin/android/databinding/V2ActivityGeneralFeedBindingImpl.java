/*
 * Puts the general feed layout behind its abstract binding. Static tables tell mapBindings where
 * each view goes. The private constructor hands those slots to the superclass and clears the tags
 * on the views it keeps. Dirty bits live in mDirtyFlags under the object's lock: setViewModel sets
 * 0x1 and invalidateAll sets 0x2. executeBindings clears the bits and then only runs the included
 * fab menu's bindings, so a new view model changes no view of this layout directly.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.norrilin.android.ui.widget.FabImageView;
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds v2_activity_general_feed.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2ActivityGeneralFeedBindingImpl extends V2ActivityGeneralFeedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The include sits in slot 1, the FrameLayout, and its binding is
        // stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"v2_include_fab_main_menu"},
            new int[] {2},
            new int[] {R.layout.v2_include_fab_main_menu});
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression get slots 3 to 6. The constructor casts these to
        // toolbar, tabs, pager and fab.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public V2ActivityGeneralFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 7-entry array by tag and id. The
        // private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private V2ActivityGeneralFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no observable is watched, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (FabImageView) bindings[6]
            , (V2IncludeFabMainMenuBinding) bindings[2]
            , (TabLayout) bindings[4]
            , (Toolbar) bindings[3]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tag was only needed to locate the view. It is cleared once the reference is
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, the invalidate-all bit. A view
                // model change uses 0x1 instead.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the menu too, so a full refresh also reaches the included views.
        includeFabMainMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the menu counts as pending here, so a caller that waits on this binding
        // also waits for the menu.
        if (includeFabMainMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the viewModel variable. For example, setVariable(11, vm) stores vm and returns
        // true, while any other id returns false and stores nothing.
        if (11 == variableId) {
            setViewModel((GeneralFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneralFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The field is written before the bit is set, so the rebind that follows reads the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneralFeedViewModel viewModel = mViewModel;
        // Runs the menu's pending bindings now, inside this pass.
        executeBindingsOn(includeFabMainMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
