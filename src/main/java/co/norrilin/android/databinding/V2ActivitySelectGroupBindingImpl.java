/*
 * Ties the group-picker layout to its view model. Construction maps three views, hands the toolbar
 * and list to the base and calls invalidateAll. mDirtyFlags keeps one bit per reason to rebind,
 * 0x1 for a new view model and 0x2 for invalidateAll, and each method changes it under the
 * binding's lock. executeBindings takes and clears the bits but sets no view. A view model arrives
 * through setVariable with id 11 or through setViewModel, and both end in a rebind request.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.group.SelectGroupV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_activity_select_group.xml: the toolbar and the list are found by id; the view model
 * (id 11) is held for the screen, nothing in it is bound.
 */
public class V2ActivitySelectGroupBindingImpl extends V2ActivitySelectGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 goes to the root, so the two ids take slots 1 and 2, and mapBindings is told 3.
        sViewsWithIds.put(R.id.toolbar_real, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ActivitySelectGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ActivitySelectGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the base constructor takes them, list (2) before toolbar
        // (1); zero local fields means no observable is watched.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 leaves bit 0x1 free for the view model, so construction followed by
                // setViewModel gives 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // A value of another type throws ClassCastException; null passes and clears the view
            // model.
            setViewModel((SelectGroupV2ViewModel) variable);
        }
        else {
            // Other ids return false, telling the caller the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectGroupV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2, so 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear of id 11 before the rebind is requested.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step lets flags set afterwards survive for the
            // next pass.
            mDirtyFlags = 0;
        }
        SelectGroupV2ViewModel viewModel = mViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
