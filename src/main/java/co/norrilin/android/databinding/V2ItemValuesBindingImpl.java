/*
 * Keeps a values-grid item's text in step with its view model. setViewModel sets dirty bit 0x2,
 * and a change of the model's name field sets 0x1 through watch slot 0; either asks for a rebind.
 * executeBindings then re-registers the name field and writes its value to valueView.
 * invalidateAll sets 0x4, and flags are read and written under the binding's lock.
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

import co.norrilin.android.v2.ui.user.profile.values.adapter.ItemValuesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_values.xml to viewModel (id 11). Slot 0 is the root; bound views carry binding_N
 * tags and id-only views are found through sViewsWithIds.
 */
public class V2ItemValuesBindingImpl extends V2ItemValuesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both child views are found by id and put in slots 1 and 2; the root takes slot 0, making
        // the three slots mapped below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivValue, 1);
        sViewsWithIds.put(R.id.valueView, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ItemValuesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ItemValuesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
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
                // 0x4 falls inside executeBindings' 0x7 mask, so a full invalidation rewrites the
                // text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ItemValuesViewModel) variable);
        }
        else {
            // Any id other than 11 is refused with false; a value of the wrong type for id 11
            // throws ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemValuesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 watches the name; a field id of 0 means the value changed.
        if (fieldId == 0 && localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding schedule a rebind; other field ids and slots
            // are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change made during binding sets fresh bits for the
            // next pass. Example: setViewModel gives 0x2, 0x2 & 0x7 is non-zero, so the text is
            // rewritten.
            mDirtyFlags = 0;
        }
        ItemValuesViewModel viewModel = mViewModel;
        // The row's text follows its view model's name field, watched in slot 0.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
            // Replaces whatever field slot 0 watched before, so a swapped-out view model stops
            // driving this row; a null field leaves nothing watched.
            updateRegistration(0, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, name != null ? name.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
