/*
 * Concrete binding for the activation screen that ties three observable values of
 * ActivationViewModel to views. The e-mail goes to referenceText, the not-empty flag sets
 * nextButton's enabled state, and the activation code goes to codeInput, with edits in codeInput
 * written back to the code field. Setters and observed changes only set dirty bits and request a
 * rebind; executeBindings later applies the changed parts and re-registers the observables. The
 * dirty bits are 0x1 e-mail, 0x2 not-empty flag, 0x4 code, 0x8 view model and 0x10 full refresh.
 * Taps on next and resend reach _internalCallbackOnClick, which calls verifyCode or resendCode.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.auth.activation.ActivationViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Shows the e-mail the code went to, keeps the code field and the view model's activation code in
 * step both ways, enables next only with a code, and sends next and resend taps to the view model.
 */
public class V2ActivityActivationBindingImpl extends V2ActivityActivationBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // toolbar_real and resendText carry no binding tags, so they are found by id and placed in
        // slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_real, 5);
        sViewsWithIds.put(R.id.resendText, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change reported by the watcher set in executeBindings. A null view
        // model or a null code field drops the edit.
        @Override
        public void onChange() {
            // the text the user typed goes back into viewModel.getActivationCode()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            ActivationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getActivationCode();
                if (field != null) {
                    // Setting the field notifies the observer registered on it, which sets bit 0x4
                    // and requests a rebind. TextViewBindingAdapter.setText leaves the view alone
                    // when its content already matches, so the write-back does not overwrite what
                    // the user is typing.
                    field.set(callbackArg_0);
                }
            }
        }
    };

    public V2ActivityActivationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four tagged views in slots 1 to 4, and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private V2ActivityActivationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed values, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (EditText) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[1]
            , (Button) bindings[4]
            , (TextView) bindings[6]
            , (Toolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.referenceText.setTag(null);
        this.codeInput.setTag(null);
        this.nextButton.setTag(null);
        this.resendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers every block in executeBindings, since each mask there
                // includes it.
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
        // Only id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setViewModel((ActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in the three value masks but not in the listener mask. A new view model
            // therefore re-reads and re-registers all three values without reattaching the
            // listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the e-mail, 1 the not-empty
        // flag and 2 the code.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail(fieldId);
            case 1 :
                return onChangeViewModelActivationCodeNotEmpty(fieldId);
            case 2 :
                return onChangeViewModelActivationCode(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(int fieldId) {
        // fieldId 0 stands for a change of the whole observable value; any other property id is
        // ignored and reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivationCodeNotEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivationCode(int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivationViewModel viewModel = mViewModel;
        // 0x19 is 0x10, 0x8 and 0x1: a full refresh, a new view model or an e-mail change. For
        // example, after only the code changes the flags are 0x4, and 0x4 & 0x19 is 0, so this
        // block is skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getEmail();
            }
            // updateRegistration runs even when obs0 is null, so an observer left on a previous
            // model's field is dropped.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            TextViewBindingAdapter.setText(this.referenceText, value0);
        }
        // 0x1a adds the not-empty bit 0x2 to the full-refresh and view model bits. Without a view
        // model the button stays disabled.
        if ((dirtyFlags & 0x1aL) != 0) {
            boolean value1 = false;
            ObservableBoolean obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getActivationCodeNotEmpty();
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            this.nextButton.setEnabled(value1);
        }
        // 0x1c covers code changes, including those caused by the user's own typing through the
        // inverse listener.
        if ((dirtyFlags & 0x1cL) != 0) {
            String value2 = null;
            ObservableField<String> obs2 = null;
            if (viewModel != null) {
                obs2 = viewModel.getActivationCode();
            }
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
            TextViewBindingAdapter.setText(this.codeInput, value2);
        }
        // The listeners and the text watcher are attached only on a full refresh. They read
        // mViewModel when they fire, so a later view model change does not need them reattached.
        if ((dirtyFlags & 0x10L) != 0) {
            this.nextButton.setOnClickListener(mCallback1);
            this.resendButton.setOnClickListener(mCallback2);
            // The three nulls are the before, on and after change callbacks. Only the inverse
            // listener is wired, so each text change reaches codeInputandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A null view model makes both taps do nothing.
        switch(sourceId) {
            case 1: {
                ActivationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.verifyCode();
                }
                break;
            }
            case 2: {
                ActivationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.resendCode();
                }
                break;
            }
        }
    }
}
