/*
 * Binds the select-group layout to a SelectGroupForRecognitionTargetViewModel. The view model's
 * searchText and selectedGroup strings fill two text views, and its loading and empty booleans
 * show or hide two layouts. Updates happen in two steps. setModel, invalidateAll and observable
 * callbacks routed through onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes just the views whose bits are
 * set.
 */
package co.norrilin.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.norrilin.android.viewmodel.SelectGroupForRecognitionTargetViewModel;
import co.norrilin.culture.reconnect.R;

public class FragmentSelectGroupForRecognitionTargetBindingImpl extends FragmentSelectGroupForRecognitionTargetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots in the array mapBindings
        // fills: the recycler view goes to index 5 and the selected-employee frame to 6. Indices 0
        // to 4 hold the views found through their binding tags, which gives the 7 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.frame_selected_employee, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final co.norrilin.android.ui.widget.font.HappyTextView groupName;
    @NonNull
    private final co.norrilin.android.ui.widget.font.HappyTextView subtitle;

    public FragmentSelectGroupForRecognitionTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the 7-slot view array. The
        // private constructor casts each slot to a fixed view type, so the slot order must match
        // the layout's indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private FragmentSelectGroupForRecognitionTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables this binding can watch at once, one per local field id: 0
        // searchText, 1 selectedGroup, 2 loading, 3 empty.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clearing each view's tag drops the binding marker mapBindings matched on. setRootTag
        // then stores this binding on the root view.
        this.emptyLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupName = (co.norrilin.android.ui.widget.font.HappyTextView) bindings[3];
        this.groupName.setTag(null);
        this.subtitle = (co.norrilin.android.ui.widget.font.HappyTextView) bindings[4];
        this.subtitle.setTag(null);
        this.loadingLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit, and invalidateAll narrows that to 0x20,
        // so the first pass fills every view even with no model. With no model the texts become
        // null and both layouts GONE.
        invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> Model, int fieldId) {
        // Local field 0 is the observable registered from model.getSearchText(), so a change in it
        // sets bit 0x1 and the next pass rewrites only groupName. Returning true asks the base
        // class for a rebind; any fieldId other than 0 is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // Local field 2 holds model.getLoading(); bit 0x4 makes the next pass recompute only the
        // loading layout's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> Model, int fieldId) {
        // Local field 1 holds model.getSelectedGroup(); bit 0x2 refreshes only the subtitle text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // Local field 3 holds model.getEmpty(); bit 0x8 refreshes only the empty layout's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Dispatch is by the slot an observable was registered in through updateRegistration, not
        // by property name. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits instead of OR-ing is enough, because 0x20 alone matches every
                // mask tested in executeBindings (0x31, 0x32, 0x34 and 0x38).
                mDirtyFlags = 0x20L;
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
        // Returns true only for id 4, whose value goes to setModel. Any other id leaves the
        // binding unchanged and returns false.
        boolean variableSet = true;
        // 4 is the id of the model variable
        if (4 == variableId) {
            setModel((SelectGroupForRecognitionTargetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SelectGroupForRecognitionTargetViewModel Model) {
        // The model is stored before the bit is set, so the scheduled pass reads it. Bit 0x10 is
        // in every section mask, so all four observables are re-read from the new model and each
        // slot's registration is moved onto them.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change arriving while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.norrilin.android.viewmodel.SelectGroupForRecognitionTargetViewModel model = this.model;
        java.lang.String modelSearchTextH = null;
        java.lang.String modelSelectedGroupH = null;
        int emptyLayoutVisibility = 0;
        int loadingLayoutVisibility = 0;
        androidx.databinding.ObservableField<String> model2 = null;
        androidx.databinding.ObservableField<String> model2Selected = null;
        androidx.databinding.ObservableBoolean modelLoading = null;
        boolean modelLoadingH = false;
        boolean modelEmptyH = false;
        androidx.databinding.ObservableBoolean modelEmpty = null;

        // 0x3f covers bits 0 to 5, and each inner block runs when its own observable bit, the
        // model bit 0x10 or the all bit 0x20 is set. For example, if only loading fires,
        // dirtyFlags is 0x4, only the 0x34 block runs and only loadingLayout changes.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (model!=null) {
                    // read model.searchText
                    model2 = model.getSearchText();
                }
                // Registering even when model2 is null clears whatever slot 0 watched before, so
                // an old model's searchText stops sending callbacks.
                updateRegistration(0, model2);


                if (model2 != null) {
                    // read model.searchText.get()
                    modelSearchTextH = model2.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (model!=null) {
                    // read model.selectedGroup
                    model2Selected = model.getSelectedGroup();
                }
                updateRegistration(1, model2Selected);


                if (model2Selected != null) {
                    // read model.selectedGroup.get()
                    modelSelectedGroupH = model2Selected.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.loading
                        modelLoading = model.getLoading();
                    }
                    updateRegistration(2, modelLoading);


                    // When the model or its loading observable is null, modelLoadingH keeps its
                    // false default, so the loading layout resolves to GONE.
                    if (modelLoading != null) {
                        // read model.loading.get()
                        modelLoadingH = modelLoading.get();
                    }
                    if ((dirtyFlags & 0x34L) != 0) {
                        if(modelLoadingH) {
                                dirtyFlags |= 0x80L;
                        } else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read model.loading.get() ? VISIBLE : GONE
                    loadingLayoutVisibility = ((modelLoadingH) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.empty
                        modelEmpty = model.getEmpty();
                    }
                    updateRegistration(3, modelEmpty);


                    // The same rule holds for empty: a missing observable keeps modelEmptyH false.
                    // The literals 0 and 8 below are View.VISIBLE and View.GONE.
                    if (modelEmpty != null) {
                        // read model.empty.get()
                        modelEmptyH = modelEmpty.get();
                    }
                    if ((dirtyFlags & 0x38L) != 0) {
                        if(modelEmptyH) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // read model.empty.get() ? 0 : 8
                    emptyLayoutVisibility = ((modelEmptyH) ? (0) : (8));
            }
        }
        // View writes follow all reads, each under the same mask as its read block, so a view is
        // touched only when its value may have changed.
        if ((dirtyFlags & 0x38L) != 0) {

            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, modelSearchTextH);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelSelectedGroupH);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.searchText
        flag 1 (0x2L): model.selectedGroup
        flag 2 (0x4L): model.loading
        flag 3 (0x8L): model.empty
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.loading.get() is false
        flag 7 (0x80L): model.loading.get() is true
        flag 8 (0x100L): model.empty.get() is false
        flag 9 (0x200L): model.empty.get() is true
    flag mapping end*/
}
