/*
 * Builds the survey field binding from an inflated view tree. mapBindings fills a five-slot array:
 * the root goes in slot 0, and the four views listed in sViewsWithIds go in slots 1 to 4. The
 * private constructor casts slots 1 to 4 into the parent's fields. No variable or observed field
 * exists, so the dirty flags only record whether a pass is pending, and executeBindings writes
 * nothing to the views.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.widget.NonSwappableViewPager;
import co.norrilin.culture.reconnect.R;

/**
 * Binds fragment_pulse_survey_field.xml, which has no variables; it only locates its views (5
 * slots).
 */
public class FragmentPulseSurveyFieldBindingImpl extends FragmentPulseSurveyFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 viewPager, 2
        // loadingView, 3 errorView, 4 retryButton.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.retryButton, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentPulseSurveyFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus the four id views. A lower count would leave the casts
        // below indexing past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPulseSurveyFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order (error, loading, retry, pager) differs from the slot order,
        // so each cast names its own slot.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[2]
            , (Button) bindings[4]
            , (NonSwappableViewPager) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-rebind bit and requests the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a request arriving during the
            // pass marks the binding dirty for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
