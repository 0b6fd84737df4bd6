/*
 * Binds the quiz summary popup to an ItemPopupQuizViewModel. The constructor maps five views and
 * calls invalidateAll, which marks the constant texts. setModel marks the model bit, and each call
 * schedules a rebind. executeBindings takes and clears the bits, then writes the fixed button and
 * label text and the model's total points. No observable is registered, so a change inside the
 * model shows only after another setModel or invalidateAll.
 */
package co.norrilin.android.databinding;

import android.view.View;

public class DialogPopupQuizSummaryBindingImpl extends DialogPopupQuizSummaryBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The total-point view is mapped by id to index 4 of the bindings array.
        sViewsWithIds.put(co.norrilin.culture.reconnect.R.id.tv_popup_quiz_summary_total_point, 4);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final co.norrilin.android.v2.util.textfont.TextFont totalPointValueText;
    private final co.norrilin.android.v2.util.textfont.TextFont totalPointLabelText;

    public DialogPopupQuizSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the length of the bindings array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPopupQuizSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (co.norrilin.android.ui.widget.DefaultButton) bindings[3]
            , (co.norrilin.android.v2.util.textfont.TextFont) bindings[4]
            );
        this.btnPopupQuizSummary.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalPointValueText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[1];
        this.totalPointValueText.setTag(null);
        this.totalPointLabelText = (co.norrilin.android.v2.util.textfont.TextFont) bindings[2];
        this.totalPointLabelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the constant-text bit. Because 0x2 is
                // inside 0x3, the first pass also writes the total points, which is null when no
                // model is set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and any other id returns false.
        if (11 == variableId) {
            setModel((co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel Model) {
        // The model is stored before the bit is set, so the scheduled pass reads the new value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable was ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset share one lock, so a setModel racing the pass leaves its bit for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelGetTotalPoint = null;
        co.norrilin.android.v2.ui.popupquiz.ItemPopupQuizViewModel model = mModel;

        // Written only after invalidateAll, not on later model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPopupQuizSummary, "Nice");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPointLabelText, "Total points you gained:");
        }
        // Covers both a new model (0x1) and the first pass (0x2). getTotalPoint is read each time,
        // and a null model writes null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    modelGetTotalPoint = model.getTotalPoint();
                }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPointValueText, modelGetTotalPoint);
        }
    }
    // dirty flag bits: 0x1 model, 0x2 constant texts
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
