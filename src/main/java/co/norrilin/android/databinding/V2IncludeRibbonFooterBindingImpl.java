/*
 * Implements the footer binding. It stores the two feed models and records what changed as bits in
 * one long. Setters and invalidateAll set bits and ask the library for a rebind, and
 * executeBindings later copies and clears those bits under the same lock before reading both
 * models. Only the LinearLayout root is mapped, and no observable fields are registered, so a new
 * pass comes only from a setter call or invalidateAll.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.model.datamodel.FeedDataModel;

/**
 * Binds v2_include_ribbon_footer.xml to feed (id 12), feedData (id 3). Slot 0 is the root; bound
 * views carry binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2IncludeRibbonFooterBindingImpl extends V2IncludeRibbonFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null here, so mapBindings looks up no views by id and fills only the root slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2IncludeRibbonFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 sizes the bindings array for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private V2IncludeRibbonFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag word with the single full-rebind bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. 0x1 marks feed and 0x2 marks feedData.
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
        // Any id other than 12 or 3 returns false, telling the caller this layout has no such
        // variable. A value that is not a FeedDataModel throws at the cast.
        if (12 == variableId) {
            setFeed((FeedDataModel) variable);
        }
        else if (3 == variableId) {
            setFeedData((FeedDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeed(@Nullable FeedDataModel Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            // OR keeps bits from other pending changes. For example, setFeedData followed by
            // setFeed before a pass leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setFeedData(@Nullable FeedDataModel FeedData) {
        this.mFeedData = FeedData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedDataModel feed = mFeed;
        FeedDataModel feedData = mFeedData;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
