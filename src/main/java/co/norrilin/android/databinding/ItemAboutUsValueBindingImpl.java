/*
 * Fills one about-us value row: the root LinearLayout is slot 0, and valueText is slot 1, found by
 * its id. Setting viewModel stores the model, sets bit 0x1, announces id 11 and requests a pass.
 * executeBindings then copies viewModel.getValue() into valueText whenever bit 0x1 or the
 * full-rebind bit 0x2 is pending. With no model, the text is set from null.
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

import co.norrilin.android.viewmodel.AboutUsItemValueViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds item_about_us_value.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds. valueText shows the value's
 * name.
 */
public class ItemAboutUsValueBindingImpl extends ItemAboutUsValueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // valueText has an id, so it is located through this map into slot 1.
        sViewsWithIds.put(R.id.valueText, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemAboutUsValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAboutUsValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
                // Bit 0x1 belongs to viewModel, so the full-rebind bit is 0x2.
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
        // Only id 11 is handled. Any other id returns false, so the caller can tell this layout
        // does not declare it.
        if (11 == variableId) {
            setViewModel((AboutUsItemValueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutUsItemValueViewModel ViewModel) {
        // The field is set before the dirty bit, so the pass that clears the bit reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps pending bits. For example, 0x2 from construction becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Queues the pass instead of running executeBindings immediately.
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
            // The flags are taken and cleared under the lock, so a setter running during the pass
            // marks the binding dirty for the next pass.
            mDirtyFlags = 0;
        }
        AboutUsItemValueViewModel viewModel = mViewModel;
        String viewModelValue = null;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and after
        // setViewModel they are 0x1; both give a nonzero result, so the text is written in either
        // case.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getValue()
                viewModelValue = viewModel.getValue();
            }
            // viewModelValue stays null when viewModel is null, so a cleared model passes null to
            // the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
