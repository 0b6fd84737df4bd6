/*
 * Fills the home item's title, description and dismiss-button visibility from viewModel, and wires
 * a click on the item body to the view model. Writes are batched: setViewModel and invalidateAll
 * only set bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears
 * those bits and updates only the views they cover. Bit 0x1 means the view model was replaced and
 * bit 0x2 means everything is invalid. No observable is watched, so changes made inside the view
 * model show only after the next setViewModel or invalidateAll.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.home.adapter.ItemHomeViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_home.xml to viewModel (id 11). Slot 0 is the root; bound views carry binding_N
 * tags and id-only views are found through sViewsWithIds.
 */
public class V2ItemHomeBindingImpl extends V2ItemHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag; the number given to each id decides which bindings
        // entry it lands in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutItem, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.btnDismiss, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public V2ItemHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root in slot 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V2ItemHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is registered; each cast follows a slot number
        // from sViewsWithIds, e.g. btnDismiss from slot 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; both blocks of executeBindings run for it, since
                // 0x2 & 0x3 and 0x2 & 0x2 are both nonzero.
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
        // 11 is the viewModel id; any other id returns false so callers know it was not taken.
        if (11 == variableId) {
            setViewModel((ItemHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1, so the next rebind refreshes the texts and visibility but keeps the
            // installed click listener, which already reads mViewModel when clicked.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemHomeViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelDescription = null;
        // With a null view model both texts are set to null and the dismiss button stays hidden,
        // because GONE is the default.
        int viewModelDismissVisibility = View.GONE;

        // Runs on 0x1 or 0x2; e.g. flags 0x1 after setViewModel give 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getTitle(), getDescription(), getDismissVisibility()
                viewModelTitle = viewModel.getTitle();
                viewModelDescription = viewModel.getDescription();
                viewModelDismissVisibility = viewModel.getDismissVisibility();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, viewModelDescription);
            this.btnDismiss.setVisibility(viewModelDismissVisibility);
        }
        // Only a full invalidate, such as the one in the constructor, installs the listener again.
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads mViewModel at click time: viewModel.onItemClick()
            this.layoutItem.setOnClickListener(v -> {
                // Reading the field at click time lets a view model set later be used without a
                // new listener; with none set, a click does nothing.
                ItemHomeViewModel current = mViewModel;
                if (current != null) current.onItemClick();
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
