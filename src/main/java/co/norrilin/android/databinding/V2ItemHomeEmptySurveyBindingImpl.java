/*
 * Copies the data view's title and message into titleText and descriptionText when a rebind runs.
 * setDataView sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * bits under the lock and rewrites both texts if either bit is set. Nothing inside the data view
 * is observed, so a later change to its title or message appears only after setDataView or
 * invalidateAll runs again.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView;

/**
 * Puts the data view's title and message into the two texts.
 */
public class V2ItemHomeEmptySurveyBindingImpl extends V2ItemHomeEmptySurveyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null: the layout has no included layouts and no views found by id alone, so all
        // three slots are found by tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ItemHomeEmptySurveyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in 0, titleText in 1, descriptionText in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ItemHomeEmptySurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; bindings[2] goes first because the parent constructor takes
        // descriptionText before titleText.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags by which mapBindings found these views.
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate and replaces any earlier bits, including the
                // all-ones start value.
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
        // 6 is the dataView id; any other id is refused with false.
        if (6 == variableId) {
            setDataView((DynamicEmptyStateDataView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataView(@Nullable DynamicEmptyStateDataView DataView) {
        this.mDataView = DataView;
        synchronized(this) {
            // Bit 0x1 records the new data view; the texts are not read until executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        DynamicEmptyStateDataView dataView = mDataView;
        // 0x3 covers both bits; e.g. after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // both texts are written even before any data view is set.
        if ((dirtyFlags & 0x3L) != 0) {
            String value0 = null;
            // A null data view leaves value0 null, which clears the title text.
            if (dataView != null) {
                value0 = dataView.getTitle();
            }
            TextViewBindingAdapter.setText(this.titleText, value0);
            String value1 = null;
            if (dataView != null) {
                value1 = dataView.getMessage();
            }
            // A null message likewise clears the description text.
            TextViewBindingAdapter.setText(this.descriptionText, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
