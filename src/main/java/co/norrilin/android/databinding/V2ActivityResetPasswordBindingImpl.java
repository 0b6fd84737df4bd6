/*
 * Implements the new-password binding with three observable slots: 0 watches logoUrl, 1 watches
 * password and 2 watches confirmPassword, each with its own dirty bit. Bit 0x8 marks a new view
 * model and bit 0x10 a full invalidate. executeBindings takes and clears the bits and rebinds only
 * the blocks whose mask they hit: the logo image, the password text and the confirmation text. The
 * two inverse listeners copy typed text back into password and confirmPassword, and the submit tap
 * reaches submit through _internalCallbackOnClick.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import co.norrilin.android.v2.ui.auth.reset.ResetPasswordViewModel;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the organisation's logo, keeps the password and confirmation fields and the view model's
 * values in step both ways, and sends a submit tap to the view model.
 */
public class V2ActivityResetPasswordBindingImpl extends V2ActivityResetPasswordBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and both wrapper layouts have ids but no expressions, so they take the fixed
        // slots 5, 6 and 7.
        sViewsWithIds.put(R.id.toolbar_real, 5);
        sViewsWithIds.put(R.id.passwordLayout, 6);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text the user typed goes back into viewModel.getPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // The view model is read at edit time; with no view model or a null password field,
            // the typed text is not stored.
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getPassword();
                if (field != null) {
                    field.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener confirmPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text the user typed goes back into viewModel.getConfirmPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // Same as the password listener, but it writes into confirmPassword, so the two fields
            // never share a value through the binding.
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getConfirmPassword();
                if (field != null) {
                    field.set(callbackArg_0);
                }
            }
        }
    };

    public V2ActivityResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 8 covers indices 0 to 7: root, logo 1, password 2, confirmation 3,
        // button 4, toolbar 5 and the two layouts 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2ActivityResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one for each updateRegistration index 0 to 2.
        super(bindingComponent, root, 3
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[7]
            , (ImageView) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[6]
            , (Button) bindings[4]
            , (Toolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the layout used to locate these views, so their tags are free for other
        // use.
        this.logoImage.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts from bit 0x10, which every mask in executeBindings contains, so the first pass
        // runs all four blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (11 == variableId) {
            // Any other id returns false, so the caller knows the variable does not belong to this
            // layout.
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c but not 0x10, so a new view model rebinds
            // the logo and both texts while the listeners stay as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each slot sets its own dirty
        // bit: 0 sets 0x1, 1 sets 0x2 and 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLogoUrl(fieldId);
            case 1 :
                return onChangeViewModelPassword(fieldId);
            case 2 :
                return onChangeViewModelConfirmPassword(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLogoUrl(int fieldId) {
        // ObservableField.set reports fieldId 0; any other id requests no rebind.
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
    private boolean onChangeViewModelConfirmPassword(int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during this pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordViewModel viewModel = mViewModel;
        // 0x19 is 0x10, 0x8 and 0x1. Example: only the password changed, so the flags are 0x2, and
        // of the four blocks only the password block runs, leaving the logo unloaded and the
        // confirmation untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getLogoUrl();
            }
            // Points slot 0 at the current logoUrl field and releases any earlier one; with no
            // view model it passes null and the slot watches nothing.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // value0 is the logo URL string, or null when there is no view model or no logoUrl
            // field.
            ImageViewBinding.loadImage(this.logoImage, null, null, value0);
        }
        // 0x1a is 0x10, 0x8 and 0x2: the password text is rebound on a full invalidate, a new view
        // model or a password change.
        if ((dirtyFlags & 0x1aL) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getPassword();
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            // Text that already matches is left alone, so a value that comes back from the inverse
            // listener does not move the cursor.
            TextViewBindingAdapter.setText(this.passwordInput, value1);
        }
        // 0x1c is 0x10, 0x8 and 0x4, for the confirmation field.
        if ((dirtyFlags & 0x1cL) != 0) {
            String value2 = null;
            ObservableField<String> obs2 = null;
            if (viewModel != null) {
                obs2 = viewModel.getConfirmPassword();
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
            TextViewBindingAdapter.setText(this.confirmPasswordInput, value2);
        }
        // Only a full invalidate attaches the listener and both watchers, so text changes never
        // add duplicate watchers.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordInputandroidTextAttrChanged);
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
                ResetPasswordViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                break;
            }
        }
    }
}
