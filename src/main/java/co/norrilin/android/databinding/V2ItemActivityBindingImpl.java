/*
 * Binds one activity row by copying the model's message and time values into two TextViews on each
 * pass. setModel sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a rebind.
 * executeBindings takes and clears the bits under the binding's lock. No observable slots are
 * registered, so a later change inside the model's values reaches the views only when setModel or
 * invalidateAll runs again.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.listactivities.adapter.ItemActivityViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_activity.xml to model (id 4). Slot 0 is the root; bound views carry binding_N tags
 * and id-only views are found through sViewsWithIds.
 */
public class V2ItemActivityBindingImpl extends V2ItemActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fills slots 1 to 3 by id. Slot 0 is the root, hence the size of 4 below.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public V2ItemActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ItemActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched slots. The views are passed in slot order 1, 2, 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and 0x1 marks a new model.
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
        // Only id 4 is accepted. Any other id returns false.
        if (4 == variableId) {
            setModel((ItemActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemActivityViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending full rebind: after construction the word is 0x2, and setModel
            // makes it 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any bit set mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        ItemActivityViewModel model = mModel;
        // 0x3 covers both bits. With a null model the block is skipped, so both texts keep
        // whatever they showed before.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // Each value is read once with get() at this moment and is not observed afterwards.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, model.message().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, model.time().get());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
