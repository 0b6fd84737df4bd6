/*
 * Keeps the login views in step with an EmailLoginViewModel through bits in mDirtyFlags.
 * setViewModel, the three watched ObservableFields and invalidateAll each set a bit, and
 * executeBindings later pushes only the values whose bits are set. Each pass reads the
 * organisation name, hint and e-mail again and registers on those fields, so a new view model
 * moves the watching to its own fields. Typing runs the other way: the text watcher writes the
 * text into the view model's e-mail, and that change comes back as an ordinary dirty bit.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.auth.email.EmailLoginViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the organisation name and the e-mail hint, keeps the e-mail field and the view model's
 * e-mail in step both ways, and sends a continue tap to the view model.
 */
public class V2ActivityEmailLoginBindingImpl extends V2ActivityEmailLoginBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No layouts are included here; the toolbar has no expression, so it is found by its id
        // and put in slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_real, 5);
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
            // With no view model, or no e-mail field, the typed text is dropped and nothing is
            // stored.
            EmailLoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getEmail();
                if (field != null) {
                    // This set fires the field's change, which sets bit 0x4 and schedules a pass
                    // that writes the same text back; the adapter's setText leaves the view alone
                    // when the text already matches, so typing does not loop.
                    field.set(callbackArg_0);
                }
            }
        }
    };

    public V2ActivityEmailLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are the tagged referenceText, emailLayout, emailInput
        // and continueButton, and 5 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private V2ActivityEmailLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched fields: slot 0 is the organisation name, 1 the e-mail hint
        // and 2 the e-mail, matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (TextView) bindings[1]
            , (Toolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.referenceText.setTag(null);
        this.emailLayout.setTag(null);
        this.emailInput.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is created, because the first pass installs it on the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them; 0x10 is in every mask that
                // executeBindings tests, so the next pass refreshes all three texts and installs
                // the click listener and text watcher again.
                mDirtyFlags = 0x10L;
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
        // Only id 11, the viewModel variable, is accepted; any other id returns false so the
        // caller learns that this layout lacks it.
        if (11 == variableId) {
            setViewModel((EmailLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EmailLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the masks of the three text blocks but not in the 0x10 block, so a new
            // view model gets every text read again without reinstalling the listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; only fieldId 0, the whole-value
        // change an ObservableField reports, sets a bit, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrgName(fieldId);
            case 1 :
                return onChangeViewModelEmailHint(fieldId);
            case 2 :
                return onChangeViewModelEmail(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrgName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailHint(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost. Example: typing sets only 0x4;
        // 0x4 & 0x1c is nonzero while 0x19 and 0x1a miss, so only the e-mail text is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailLoginViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x19L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getOrgName();
            }
            // Registers on this field in slot 0 and replaces a field from an earlier view model;
            // null drops the registration.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            TextViewBindingAdapter.setText(this.referenceText, value0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getEmailHint();
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            this.emailLayout.setHint(value1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            String value2 = null;
            ObservableField<String> obs2 = null;
            if (viewModel != null) {
                obs2 = viewModel.getEmail();
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
            TextViewBindingAdapter.setText(this.emailInput, value2);
        }
        // Only a full invalidation installs the listeners, so they are set once after construction
        // and not on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.continueButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // A tap before any view model is set does nothing.
                EmailLoginViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.submitEmail();
                }
                break;
            }
        }
    }
}
