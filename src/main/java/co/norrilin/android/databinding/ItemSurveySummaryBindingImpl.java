/*
 * Shows a survey question and its answer, taken from two ObservableField<String> values of an
 * ItemPulseSurveySummaryViewModel, in the row's two text views. Slot 0 tracks the question and
 * slot 1 the answer, and a change to either sets bit 0x1 or 0x2 in mDirtyFlags. setViewModel sets
 * 0x4 and invalidateAll sets 0x8. executeBindings clears the word and refreshes only the text
 * whose own bit or a global bit is set.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.survey.summary.ItemPulseSurveySummaryViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;

public class ItemSurveySummaryBindingImpl extends ItemSurveySummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    private final CardView mboundView0;
    private final TextFont mboundView1;
    private final TextFont mboundView2;

    public ItemSurveySummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the card root at 0, the question view at 1 and the answer view at 2; the
        // base class exposes none of them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private ItemSurveySummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for each text.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextFont) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextFont) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside both masks 0xd and 0xe, so invalidateAll refreshes both texts.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ItemPulseSurveySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ItemPulseSurveySummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also inside both masks, so a new model re-reads and re-registers both
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelQuestion((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelAnswer((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestion(ObservableField<String> ViewModelQuestion, int fieldId) {
        // Only fieldId 0, the whole-value change sent when an ObservableField is set, counts here;
        // returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswer(ObservableField<String> ViewModelAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        ItemPulseSurveySummaryViewModel viewModel = mViewModel;
        String viewModelQuestion = null;
        String viewModelTitle = null;
        ObservableField<String> viewModelQuestion1 = null;
        ObservableField<String> viewModelAnswer = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8 combined. For example, if the answer changes,
                // mDirtyFlags becomes 0x2; 0x2 & 0xd is 0, so the question is neither re-read nor
                // re-set, while 0x2 & 0xe passes.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelQuestion1 = viewModel.getQuestion();
                        }
                        // A null model passes a null observable, which clears slot 0's listener
                        // and leaves the question text null.
                        updateRegistration(0, viewModelQuestion1);
                        if (viewModelQuestion1 != null) {
                            viewModelQuestion = viewModelQuestion1.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelAnswer = viewModel.getAnswer();
                        }
                        updateRegistration(1, viewModelAnswer);
                        if (viewModelAnswer != null) {
                            viewModelTitle = viewModelAnswer.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelQuestion);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The answer's value, held in the local named viewModelTitle, goes to mboundView2.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
