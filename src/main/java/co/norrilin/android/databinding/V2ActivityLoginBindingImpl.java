/*
 * Ties the sign-in layout to LoginViewModel. Four ObservableField values (e-mail, password,
 * organisation name, logo URL) are each registered in a local-field slot. A change in one sets its
 * own dirty bit through onFieldChange, and executeBindings rewrites only the views whose mask
 * matches. Typed text flows back through two inverse listeners that write into the same fields. A
 * tap on the button reaches _internalCallbackOnClick, which calls login.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import co.norrilin.android.v2.ui.auth.login.LoginViewModel;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the organisation's logo and name, keeps the e-mail and password fields and the view
 * model's values in step both ways, and sends a sign-in tap to the view model.
 */
public class V2ActivityLoginBindingImpl extends V2ActivityLoginBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 6 and 7 follow the bound slots 0 to 5, so mapBindings also places the toolbar and
        // the password layout, which have ids but no expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_real, 6);
        sViewsWithIds.put(R.id.passwordLayout, 7);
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
            // The text is dropped when no view model is set or its e-mail field is null.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getEmail();
                if (field != null) {
                    field.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text the user typed goes back into viewModel.getPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getPassword();
                if (field != null) {
                    // Setting the field marks bit 0x2 through its registration, so the same text
                    // comes back in executeBindings, where setText skips it because it matches.
                    field.set(callbackArg_0);
                }
            }
        }
    };

    public V2ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, five bound views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per watched ObservableField. The array indices follow the base
        // constructor's parameter order; for example, slot 3 is the e-mail input and slot 7 is the
        // password layout.
        super(bindingComponent, root, 4
            , (TextInputEditText) bindings[3]
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[7]
            , (Toolbar) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.logoImage.setTag(null);
        this.orgNameText.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The first executeBindings after this both fills the views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 e-mail, 0x2 password, 0x4 organisation name, 0x8 logo URL, 0x10
                // view model, 0x20 full refresh. Setting 0x20 alone is enough, because every mask
                // in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // 11 is this layout's viewModel variable id; any other id returns false.
        if (11 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four field masks but not in the listener block's 0x20. A new view
            // model therefore re-reads and re-registers the fields without attaching the listeners
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 e-mail, 1 password, 2
        // organisation name, 3 logo URL. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail(fieldId);
            case 1 :
                return onChangeViewModelPassword(fieldId);
            case 2 :
                return onChangeViewModelOrgName(fieldId);
            case 3 :
                return onChangeViewModelLogoUrl(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(int fieldId) {
        // ObservableField.set reports field id 0, so any new value sets the e-mail bit; the three
        // handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrgName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoUrl(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being written sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // Worked case: a typed e-mail sets only 0x1. Then 0x1 & 0x31 is non-zero while the masks
        // 0x32, 0x34 and 0x38 give zero, so only the e-mail input is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getEmail();
            }
            // Moves slot 0's listener to the current field, or drops it when the view model or
            // field is null, so an earlier view model's field stops marking this binding dirty.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // A null value leaves the input empty. setText returns early when the text already
            // matches, so the value the inverse listener just wrote does not replace what the user
            // is typing.
            TextViewBindingAdapter.setText(this.emailInput, value0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getPassword();
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            TextViewBindingAdapter.setText(this.passwordInput, value1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            String value2 = null;
            ObservableField<String> obs2 = null;
            if (viewModel != null) {
                obs2 = viewModel.getOrgName();
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
            TextViewBindingAdapter.setText(this.orgNameText, value2);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            String value3 = null;
            ObservableField<String> obs3 = null;
            if (viewModel != null) {
                obs3 = viewModel.getLogoUrl();
            }
            updateRegistration(3, obs3);
            if (obs3 != null) {
                value3 = obs3.get();
            }
            ImageViewBinding.loadImage(this.logoImage, null, null, value3);
        }
        // Only a full refresh reaches this block, so the click listener and text watchers are
        // attached once per invalidateAll, not on each field change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.loginButton.setOnClickListener(mCallback1);
            // The before, on and after hooks are null; only the inverse listener runs, carrying
            // typed text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 is the callback the constructor built for the sign-in button.
        switch(sourceId) {
            case 1: {
                LoginViewModel viewModel = mViewModel;
                // A tap before a view model is set does nothing.
                if (viewModel != null) {
                    viewModel.login();
                }
                break;
            }
        }
    }
}
