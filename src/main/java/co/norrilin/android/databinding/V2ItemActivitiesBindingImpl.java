/*
 * Binds a profile activity row so that its title and count texts follow two ObservableField values
 * on the view model. setViewModel and invalidateAll set flag bits and request a pass.
 * executeBindings then reads the model, registers each field in its own observable slot and sets
 * the matching TextView. When a registered field changes, onFieldChange marks only that field's
 * bit, so the next pass rewrites just that text. Setters, onFieldChange and executeBindings all
 * guard the flag word with the binding's own lock.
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

import co.norrilin.android.v2.ui.user.profile.activities.adapter.ItemActivitiesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_activities.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2ItemActivitiesBindingImpl extends V2ItemActivitiesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three ids to slots 1 to 3. Slot 0 is the root, so mapBindings is given a size
        // of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvCount, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public V2ItemActivitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 4 covers the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ItemActivitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the title field and 1 for the count
        // field. tvCount comes from slot 3 and tvTitle from slot 2, matching the id table.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The others are 0x1 for a title change, 0x2 for a
                // count change and 0x4 for a new view model.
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
        // Any id other than 11 returns false. A value that is not an ItemActivitiesViewModel
        // throws at the cast.
        if (11 == variableId) {
            setViewModel((ItemActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemActivitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x4 reruns both text blocks, since 0x4 is in both masks 0xd and 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 watches the title and slot 1 the count; a field id of 0 means the value changed.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // Slot 0 maps to 0x1 and slot 1 to 0x2. Returning true tells the library to
                    // request a rebind.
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
            // Copying and clearing under the lock keeps any bit set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        ItemActivitiesViewModel viewModel = mViewModel;
        // The row's texts follow its view model's title and count fields, watched in slots 0 and 1.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            // Moves slot 0's listener to the current title field and drops any earlier one. With a
            // null model, null is registered and the title is set to null, so it shows empty.
            updateRegistration(0, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.ObservableField<String> count = viewModel != null ? viewModel.getCount() : null;
            // Does the same for slot 1 and the count: it re-registers the listener on the current
            // field, and a null model leaves the count empty.
            updateRegistration(1, count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, count != null ? count.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
