/*
 * Binds a quiz-start popup layout to an ItemPopupQuizViewModel. The constructor maps eleven views
 * out of the root and calls invalidateAll. After that, setViewModel or a change to the model's
 * observable title sets bits in mDirtyFlags and calls requestRebind. A later executeBindings takes
 * and clears those bits under the object lock, reads only the model values the set bits need, and
 * writes them into the text views. The title field is watched through local field slot 0, so a
 * title-only change refreshes just the title text.
 */
package co.norrilin.android.databinding;

import android.view.View;

public class DialogPopupQuizStartBindingImpl extends DialogPopupQuizStartBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the views not bound by expression to fixed indices in the bindings array:
     * the header container at 8, the close button at 9 and the total-point container at 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.fl_popup_quiz_start_header_title_container, 8);
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.btn_popup_quiz_start_close, 9);
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.ll_popup_quiz_start_total_point_container, 10);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final co.norrilin.android.v2.util.textfont.TextFont headerTitleText;
    private final co.norrilin.android.v2.util.textfont.TextFont titleText;
    private final co.norrilin.android.v2.util.textfont.TextFont pointsLabelText;

    public DialogPopupQuizStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array mapBindings fills, indices 0 to 10; the private
        // constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogPopupQuizStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and the title field is the only one. The
        // superclass receives the views at indices 7, 9, 8, 10, 3, 2 and 4 in the order its
        // constructor declares them.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[3]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[2]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[4]
            );
        // Once mapBindings has located a view, its tag is cleared, and this is done for every
        // mapped view below.
        this.btnPopupQuizStartLetTry.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerTitleText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[1];
        this.headerTitleText.setTag(null);
        this.titleText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[5];
        this.titleText.setTag(null);
        this.pointsLabelText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[6];
        this.pointsLabelText.setTag(null);
        this.tvPopupQuizStartPoint.setTag(null);
        this.tvPopupQuizStartTotalPoint.setTag(null);
        this.tvPopupQuizStartTotalPointDescription.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value. 0x4 lies inside
                // both the 0x7 and 0x6 masks, so the first pass writes the constant texts, the
                // title and both point texts. With no model set, the last three receive null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and any other id returns false with nothing stored. A
        // value of the wrong type makes the cast throw ClassCastException.
        if (11 == variableId) {
            setViewModel((co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel ViewModel) {
        // The model is stored before its bit is set, so the rebind that follows reads the new
        // instance. Passing null is allowed and clears the model-driven texts on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the slot executeBindings registers the title field in, so any other slot
        // number falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only a notification with field id 0 sets the title bit. Other ids are ignored and return
        // false.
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
        // The copy and the reset happen under one lock, so a change arriving while the views are
        // being written sets a bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel viewModel = mViewModel;
        java.lang.String titleTextGet = null;
        java.lang.String viewModelGetTotalPoint = null;
        java.lang.String viewModelGetPoint = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleText = null;

        // The title is read on every pass that has any bit set. The point getters run only when
        // bit 0x2 or 0x4 is set, so a title-only change (mask 0x1) skips them.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelGetTotalPoint = viewModel.getTotalPoint();
                    viewModelGetPoint = viewModel.getPoint();
                }
            }
            if (viewModel != null) {
                viewModelTitleText = viewModel.getTitleText();
            }
            // Moves slot 0 onto the current model's title field, or onto null when there is no
            // model, so later title changes reach onFieldChange.
            updateRegistration(0, viewModelTitleText);
            if (viewModelTitleText != null) {
                titleTextGet = viewModelTitleText.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These fixed strings are written only on passes that follow invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPopupQuizStartLetTry, "Let's get started");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitleText, "Quiz");
            // Lower-cases with the device's default locale each time bit 0x4 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsLabelText, "Points".toLowerCase());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopupQuizStartTotalPointDescription, "Total points you can get:");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null title, from a missing model or an empty field, sets null text on the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both point texts are set to null when the model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopupQuizStartPoint, viewModelGetPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopupQuizStartTotalPoint, viewModelGetTotalPoint);
        }
    }
    // dirty flag bits: 0x1 title text field, 0x2 view model, 0x4 constant texts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
