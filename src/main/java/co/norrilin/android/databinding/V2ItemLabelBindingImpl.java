/*
 * Shows the view model's name in labelName, and shows labelIcon only while its announcement flag
 * is true. Unlike the home bindings, it watches two observables: executeBindings registers
 * getIsAnnouncement() as local field 0 and getName() as local field 1 through updateRegistration.
 * A change in either reaches onFieldChange, which sets that field's dirty bit so the next rebind
 * refreshes only its view. The bits are 0x1 announcement changed, 0x2 name changed, 0x4 view model
 * replaced and 0x8 full invalidate.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.ItemLabelV2ViewModel;

/**
 * Binds v2_item_label.xml to viewModel (id 11): the label's name, and its icon only for an
 * announcement.
 */
public class V2ItemLabelBindingImpl extends V2ItemLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views

    public V2ItemLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: labelLayout is itself the root in slot 0, so no separate root field is
        // kept; the icon is in 1 and the name in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2ItemLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one per observable registered in executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the tags by which mapBindings found the three views.
        this.labelLayout.setTag(null);
        this.labelIcon.setTag(null);
        this.labelName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 selects both blocks of executeBindings, since 0x8 & 0xd and 0x8 & 0xe are
                // both nonzero.
                mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            setViewModel((ItemLabelV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemLabelV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model refreshes icon and name and registers both
            // of its observables.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's property 11.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the announcement flag, 1 for
        // the name; returning true tells the base class the change matters.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAnnouncement(fieldId);
            case 1 :
                return onChangeViewModelName(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsAnnouncement(int fieldId) {
        // fieldId 0 is what an observable sends when its whole value changes, as
        // ObservableBoolean.set does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(int fieldId) {
        // Same rule for the name field, which sets bit 0x2.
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
        ItemLabelV2ViewModel viewModel = mViewModel;
        // 0xd = 0x8|0x4|0x1; e.g. a name change alone gives 0x2 & 0xd = 0, so the icon block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            boolean value0 = false;
            ObservableBoolean obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getIsAnnouncement();
            }
            // Runs even with null, so switching to a view model without the flag, or to none,
            // drops the listener on the old observable.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // A missing view model or observable counts as false and hides the icon with GONE.
            this.labelIcon.setVisibility(value0 ? View.VISIBLE : View.GONE);
        }
        // 0xe = 0x8|0x4|0x2; an announcement change alone (0x1) gives 0x1 & 0xe = 0, so the name
        // is left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getName();
            }
            // Registers the name observable in slot 1, or unregisters the previous one when obs1
            // is null.
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            // A missing view model, observable or name clears the text.
            TextViewBindingAdapter.setText(this.labelName, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
