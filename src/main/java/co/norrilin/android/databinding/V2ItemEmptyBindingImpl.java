/*
 * Shows an ItemEmptyV2ViewModel's observable title and message in two text views. setViewModel and
 * invalidateAll set dirty bits and request a rebind. A value change inside a watched field sets
 * its own bit through onFieldChange. executeBindings then takes and clears the bits under the
 * object's lock and rewrites only the texts whose bits are set.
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

import co.norrilin.android.v2.ui.base.ItemEmptyV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_empty.xml to viewModel (id 11). Slot 0 is the root; bound views carry binding_N
 * tags and id-only views are found through sViewsWithIds.
 */
public class V2ItemEmptyBindingImpl extends V2ItemEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills three slots: 0 for the root, and 1 and 2 for these two views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ItemEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ItemEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watch slots are reserved, one for each observable field.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8, so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((ItemEmptyV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemEmptyV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks of executeBindings, so a new view model, even null, rebinds
            // both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 watches the title and slot 1 the message; a field id of 0 means the value changed.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // Slot 0 sets bit 0x1 and slot 1 sets 0x2; returning true lets the base class
                    // schedule a rebind.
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
            // Copying and zeroing the bits in one locked step means a change that arrives mid-pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemEmptyV2ViewModel viewModel = mViewModel;
        // The row's texts follow its view model's title and message fields, watched in slots 0 and 1.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            // Points slot 0's listener at the current title field, or drops it when that field is
            // null.
            updateRegistration(0, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title != null ? title.get() : null);
        }
        // Mask 0xe is 0x8, 0x4 and the message bit 0x2.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.ObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
            updateRegistration(1, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, message != null ? message.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
