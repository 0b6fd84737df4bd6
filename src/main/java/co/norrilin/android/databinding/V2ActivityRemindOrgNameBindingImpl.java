/*
 * Implements the reminder binding with one observable slot (slot 0) that watches the view model's
 * email field, and dirty flags that record what changed. setViewModel and field changes set bits
 * and request a rebind. executeBindings takes and clears the bits, re-registers the email field
 * and writes its text into emailInput, and after a full invalidate it attaches the send listener
 * and the text watcher. Typed text returns through the inverse listener, and the send tap reaches
 * remind through _internalCallbackOnClick.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the e-mail field and the view model's e-mail in step both ways, and sends a send tap to
 * the view model.
 */
public class V2ActivityRemindOrgNameBindingImpl extends V2ActivityRemindOrgNameBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and emailLayout have ids but no expressions, so they take the fixed slots 3
        // and 4.
        sViewsWithIds.put(R.id.toolbar_real, 3);
        sViewsWithIds.put(R.id.emailLayout, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text the user typed goes back into viewModel.getEmail()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // The view model is read at edit time; with no view model or a null email field, the
            // typed text is not stored.
            RemindOrgNameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getEmail();
                if (field != null) {
                    field.set(callbackArg_0);
                }
            }
        }
    };

    public V2ActivityRemindOrgNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 5 covers root 0, input 1, button 2, toolbar 3 and layout 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V2ActivityRemindOrgNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching the single updateRegistration call.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[4]
            , (Button) bindings[2]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the layout used to locate these views, so their tags are free for other
        // use.
        this.emailInput.setTag(null);
        this.remindButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts from the full-rebind bit 0x4 in place of the all-ones initial value, so the first
        // pass does everything.
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (11 == variableId) {
            setViewModel((RemindOrgNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemindOrgNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7 but not 0x4, so a new view model rebinds the text
            // without touching the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(int fieldId) {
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
        // Snapshot and clear under the lock, so a change made during the pass is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemindOrgNameViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getEmail();
            }
            // Points slot 0 at the current email field and releases any earlier one; null
            // unregisters it.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            TextViewBindingAdapter.setText(this.emailInput, value0);
        }
        // Only a full invalidate attaches the listener and the watcher, so text updates never add
        // duplicate watchers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.remindButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 is the id given to mCallback1; with no view model the tap is ignored.
        switch(sourceId) {
            case 1: {
                RemindOrgNameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.remind();
                }
                break;
            }
        }
    }
}
