/*
 * Builds the concrete binding for the pulse survey list layout. The constructor maps four views
 * into an array (root LinearLayout, toolbar, tab strip and pager). It passes the last three to the
 * base class in the order that constructor expects, then registers itself on the root and
 * invalidates. setViewModel, reached directly or through setVariable with id 11, stores the model,
 * sets dirty bit 0x1, notifies listeners and requests a rebind. All reads and writes of the dirty
 * word happen under the instance lock, and executeBindings consumes them.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.norrilin.android.v2.ui.survey.list.PulseSurveyListPageViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_pulse_survey_list.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class ActivityPulseSurveyListBindingImpl extends ActivityPulseSurveyListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot table for mapBindings: toolbar in 1, tabs in 2, pager in 3, leaving slot 0
        // for the root.
        sViewsWithIds.put(R.id.tab_toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPulseSurveyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPulseSurveyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants tabLayout, toolbar, viewPager, so the slots go 2, 1, 3; any
        // other order would break the casts.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything and sits above the view model's bit 0x1; a
                // fresh binding holds exactly 0x2.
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
        // Id 11 is the only one handled; anything else returns false and changes nothing. A value
        // of the wrong type for id 11 fails at the cast.
        if (11 == variableId) {
            setViewModel((PulseSurveyListPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PulseSurveyListPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any earlier pending bit, so a fresh binding's 0x2 becomes 0x3 here.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of id 11 before the rebind request is made.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: pending flags 0x3 are copied and reset to 0, so hasPendingBindings becomes
            // false until the next set or invalidate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PulseSurveyListPageViewModel viewModel = mViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
