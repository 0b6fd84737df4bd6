/*
 * Drives the load-more row from an ItemLoadMoreViewModel. The setters store model or viewModel and
 * set dirty bit 0x2 or 0x4, a change of the watched isLoading value sets 0x1, and invalidateAll
 * sets 0x8. executeBindings picks model over viewModel, watches that item's isLoading in slot 0
 * and swaps spinner and text visibility. The tap callback resolves the same item and calls its
 * onLoadMoreClick. Every read or write of mDirtyFlags runs under the binding's own lock.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.base.ItemLoadMoreViewModel;

/**
 * Binds v2_item_load_more.xml to model (id 4) or viewModel (id 11), whichever the list sets (model
 * first): while isLoading is true the spinner shows in place of the text, and a tap on the row
 * asks for the next page.
 */
public class V2ItemLoadMoreBindingImpl extends V2ItemLoadMoreBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public V2ItemLoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ItemLoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.tvLoadMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1, built just before with source id 1 (the case _internalCallbackOnClick
        // handles), is first attached by the pass this call schedules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet it lies inside the 0xf mask, so that pass both attaches the
                // click listener and computes the visibilities.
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
        // Id 4 goes to setModel and 11 to setViewModel; any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setModel((ItemLoadMoreViewModel) variable);
        }
        else if (11 == variableId) {
            setViewModel((ItemLoadMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemLoadMoreViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemLoadMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading(fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(int fieldId) {
        // Field id 0 is what the watched observable reports for a change of its whole value; other
        // ids return false and mark nothing.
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
        ItemLoadMoreViewModel model = mModel;
        ItemLoadMoreViewModel viewModel = mViewModel;
        // Example: isLoading turns true and sets 0x1. The mask matches and the item's value is
        // true, so the spinner becomes VISIBLE and the text GONE. Bit 0x8 is clear, so the
        // listener is left as is.
        if ((dirtyFlags & 0xfL) != 0) {
            boolean value0 = false;
            ObservableBoolean obs0 = null;
            ItemLoadMoreViewModel item = model != null ? model : viewModel;
            if (item != null) {
                obs0 = item.isLoading();
            }
            // Registering on every pass moves the watch to the current item's isLoading; with null
            // it drops the previous watch, so a replaced view model stops triggering passes.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // With no item or no isLoading value, value0 stays false: text shown, spinner hidden.
            this.progressBar.setVisibility(value0 ? View.VISIBLE : View.GONE);
            this.tvLoadMore.setVisibility(value0 ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The item is resolved at tap time, so the current model or viewModel is used even
                // before the next pass; with neither set the tap does nothing.
                ItemLoadMoreViewModel model = mModel;
                ItemLoadMoreViewModel item = model != null ? model : mViewModel;
                if (item != null) {
                    item.onLoadMoreClick();
                }
                break;
            }
        }
    }
}
