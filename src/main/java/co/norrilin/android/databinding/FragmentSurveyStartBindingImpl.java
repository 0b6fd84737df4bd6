/*
 * Shows a SurveyViewModel's due date, due time and start-button text beside fixed title and label
 * strings. Three observable fields sit in slots 0 to 2, and their changes set bits 0x1, 0x2 and
 * 0x4 in mDirtyFlags. setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings takes and
 * clears those bits and updates only the views whose mask shares a bit with them.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.android.viewmodel.SurveyViewModel;
import co.norrilin.culture.reconnect.R;

public class FragmentSurveyStartBindingImpl extends FragmentSurveyStartBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id into extra slots: dueDate at
     * 7 and dueTime at 8. That is why mapBindings is asked for 9 slots while only slots 0 to 6
     * carry tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dueDate, 7);
        sViewsWithIds.put(R.id.dueTime, 8);
    }
    // views
    private final LinearLayout mboundView0;
    private final TextFont mboundView1;
    private final TextFont mboundView2;
    private final TextFont mboundView3;
    private final TextFont mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;
    // Other Data
    private long mDirtyFlags = -1L;

    public FragmentSurveyStartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSurveyStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used by updateRegistration and onFieldChange: 0
        // dueDate, 1 dueTime, 2 buttonText. The views in slots 7 and 8 go to the base constructor.
        super(bindingComponent, root, 3
            , (TextFont) bindings[7]
            , (TextFont) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextFont) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextFont) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextFont) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextFont) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);

        setRootTag(root);
        // results notification
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 sets the view model. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((SurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x8, so the next pass re-reads dueDate, dueTime, buttonText and buttonClickListener
     * from the new instance and moves the three registrations. A null view model leaves all three
     * texts and the click listener null.
     */
    public void setViewModel(SurveyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction because mDirtyFlags starts at -1, and afterwards whenever any bit
        // is waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 0x10. Since 0x10 is in every mask, the pass still refreshes
        // every view as well as the fixed strings.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls. Only fieldId 0 marks a bit; other field
        // ids and unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDueDate((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDueTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDueDate(ObservableField<String> ViewModelDueDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDueTime(ObservableField<String> ViewModelDueTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: only dueTime changes, so dirtyFlags is 0x2. 0x2 & 0x1f is nonzero, so the 0x1a
     * block re-reads dueTime and mboundView3 is set. Masks 0x19, 0x1c, 0x18 and 0x10 all give
     * zero, and those views keep their current values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        SurveyViewModel viewModel = this.viewModel;
        // viewModel.dueDate
        ObservableField<String> viewModelDueDate = null;
        // viewModel.buttonText.get()
        String viewModelButtonTextGet = null;
        // viewModel.dueDate.get()
        String viewModelDueDateGet = null;
        // viewModel.dueTime
        ObservableField<String> viewModelDueTime = null;
        // viewModel.buttonClickListener
        View.OnClickListener viewModelButtonClickListener = null;
        // viewModel.dueTime.get()
        String viewModelDueTimeGet = null;
        // viewModel.buttonText
        ObservableField<String> viewModelButtonText = null;

        // Bind Variables
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dueDate
                    viewModelDueDate = viewModel.dueDate;
                }
                updateRegistration(0, viewModelDueDate);


                if (viewModelDueDate != null) {
                    // read viewModel.dueDate.get()
                    viewModelDueDateGet = viewModelDueDate.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.dueTime
                    viewModelDueTime = viewModel.dueTime;
                }
                updateRegistration(1, viewModelDueTime);


                if (viewModelDueTime != null) {
                    // read viewModel.dueTime.get()
                    viewModelDueTimeGet = viewModelDueTime.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(2, viewModelButtonText);


                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            // buttonClickListener is a plain field with no registration, so it is re-read only on
            // setViewModel or invalidateAll, both inside mask 0x18.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buttonClickListener
                    viewModelButtonClickListener = viewModel.buttonClickListener;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // These three strings are fixed, so they are written only when invalidateAll has set
            // 0x10, not on setViewModel or field changes.
            TextViewBinding.bindText(this.mboundView1, "Pulse Survey");
            TextViewBinding.bindText(this.mboundView4, "This survey will be over in:");
            TextViewBinding.bindText(this.mboundView6, "Answer Later");
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDueDateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDueTimeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelButtonTextGet);
        }
        // Only mboundView5 gets a listener. The button labelled "Answer Later" receives its text
        // here but no click handler.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView5.setOnClickListener(viewModelButtonClickListener);
        }
    }
}
