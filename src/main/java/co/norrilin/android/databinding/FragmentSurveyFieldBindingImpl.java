/*
 * Binds the survey-field layout to a SurveyViewModel by showing its title observable in the
 * TextFont view; the progress bar and view pager are only located, not bound. setModel,
 * invalidateAll and title callbacks set bits in mDirtyFlags and request a rebind, and
 * executeBindings consumes them and sets the text.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.norrilin.android.viewmodel.SurveyViewModel;
import co.norrilin.culture.reconnect.R;

public class FragmentSurveyFieldBindingImpl extends FragmentSurveyFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The progress bar (id lineProgressBar) and the view pager have no binding expression, so
        // they get fixed slots 2 and 3. The container is at 0 and TextFont at 1, making 4 slots in
        // all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineProgressBar, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public FragmentSurveyFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentSurveyFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches model.title.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[1]
            , (co.norrilin.android.ui.widget.NonSwappableViewPager) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textFont.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId , @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the id of the model variable
        if (4 == variableId) {
            setModel((SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SurveyViewModel Model) {
        // The model is stored before bit 0x2 is set, so the scheduled pass reads the new model and
        // moves the slot 0 registration to its title.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.norrilin.android.viewmodel.SurveyViewModel model = this.model;
        java.lang.String modelTitleH = null;
        androidx.databinding.ObservableField<String> model2Title = null;

        // Mask 0x7 covers the title, model and all bits, and each leads to the same read and
        // write. For example, setModel(null) sets 0x2, clears slot 0's registration and sets the
        // TextFont text to null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model!=null) {
                    // read model.title
                    model2Title = model.title;
                }
                updateRegistration(0, model2Title);


                if (model2Title != null) {
                    // read model.title.get()
                    modelTitleH = model2Title.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFont, modelTitleH);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
