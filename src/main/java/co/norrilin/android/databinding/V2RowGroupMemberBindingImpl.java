/*
 * Shows one group member's name and avatar from an ItemGroupMembersViewModel. setViewModel sets
 * bit 0x1 and invalidateAll sets 0x2, and each asks for a rebind. executeBindings takes and clears
 * the bits, reads fullName and primary once and passes them to the name view and to
 * ViewUtils.loadAvatar. No observable is registered, so a later set() on the model's fields shows
 * only after the model is set again or the binding is invalidated.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.adapter.ItemGroupMembersViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_row_group_member.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2RowGroupMemberBindingImpl extends V2RowGroupMemberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Picture, name and more button take slots 1 to 3 and the root takes slot 0, hence four
        // slots in mapBindings.
        sViewsWithIds.put(R.id.ivMember, 1);
        sViewsWithIds.put(R.id.tvMemberName, 2);
        sViewsWithIds.put(R.id.btnV2More, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2RowGroupMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2RowGroupMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; the casts follow the base constructor's
        // order of more button, picture, name.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 falls inside the 0x3 mask, so a full pass rebinds
                // like a model change.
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
            setViewModel((ItemGroupMembersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemGroupMembersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps a setViewModel that arrives during the pass
            // from being lost.
            mDirtyFlags = 0;
        }
        ItemGroupMembersViewModel viewModel = mViewModel;
        String viewModelFullName = null;
        String viewModelPrimary = null;
        // With no model both strings stay null, so the name is cleared and loadAvatar gets two
        // nulls.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.fullName.get(), viewModel.primary.get()
            viewModelFullName = viewModel.getFullName().get();
            viewModelPrimary = viewModel.getPrimary().get();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvMemberName.setText(viewModelFullName);
            // Runs on every pass with either bit set, even when the values did not change.
            co.norrilin.android.util.ViewUtils.loadAvatar(viewModelFullName, viewModelPrimary, this.ivMember);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
