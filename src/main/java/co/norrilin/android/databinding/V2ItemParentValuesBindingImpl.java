/*
 * Keeps the two texts of a parent-values row in step with the name and description
 * ObservableFields of its ItemParentValuesV2ViewModel. setViewModel stores the model and sets bit
 * 0x4, a change in a watched field sets 0x1 for name or 0x2 for description, and invalidateAll
 * sets 0x8. executeBindings snapshots and clears the bits under the lock, then re-reads and
 * re-registers only the texts whose masks match.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.user.profile.values.adapter.ItemParentValuesV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_parent_values.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2ItemParentValuesBindingImpl extends V2ItemParentValuesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Name maps to slot 1 and description to slot 2; the constructor relies on this when it
        // passes bindings[2] then bindings[1].
        sViewsWithIds.put(R.id.tvValueName, 1);
        sViewsWithIds.put(R.id.tvValueDescription, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ItemParentValuesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ItemParentValuesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the name field, 1 for the description field.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls within both masks 0xd and 0xe, so a full invalidate refreshes both
                // texts.
                mDirtyFlags = 0x8L;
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
            setViewModel((ItemParentValuesV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemParentValuesV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model rebinds both texts and moves both
            // watches to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 watches the name and slot 1 the description; a field id of 0 means the value changed.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // Example: the description field changes, reaching slot 1 with field id 0. Bit
                    // 0x2 is set, which only the 0xe mask matches, so the name is left alone.
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        ItemParentValuesV2ViewModel viewModel = mViewModel;
        // The row's texts follow its view model's name and description fields, watched in slots 0 and 1.
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd is 0x1|0x4|0x8: a name change, a new view model or a full invalidate.
            androidx.databinding.ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
            // A null view model or field drops the old watch, and setText then receives null.
            updateRegistration(0, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueName, name != null ? name.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe is 0x2|0x4|0x8, the description counterpart of the mask above.
            androidx.databinding.ObservableField<String> description = viewModel != null ? viewModel.getDescription() : null;
            updateRegistration(1, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueDescription, description != null ? description.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
