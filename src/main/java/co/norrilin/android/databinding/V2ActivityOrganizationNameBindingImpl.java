/*
 * Implements the organisation name binding with one observable slot (slot 0) that watches the view
 * model's orgName field, and a long of dirty flags that records what changed since the last pass.
 * setViewModel and field changes set bits and request a rebind. executeBindings takes and clears
 * the bits, re-registers the watched field, pushes its text into orgNameInput, and after a full
 * invalidate wires the click callbacks and the text watcher. Typing flows back through the inverse
 * listener into orgName, and taps reach the view model through _internalCallbackOnClick.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.auth.org.OrganizationNameViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Keeps the name field and the view model's organisation name in step both ways, and sends
 * continue and trial-link taps to the view model.
 */
public class V2ActivityOrganizationNameBindingImpl extends V2ActivityOrganizationNameBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots here; the toolbar takes
        // slot 4 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_real, 4);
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
    private InverseBindingListener orgNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the text the user typed goes back into viewModel.getOrgName()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(orgNameInput);
            // The view model is read at edit time, so an edit made after setViewModel(null), or
            // while orgName is null, is dropped without error.
            OrganizationNameViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.getOrgName();
                if (field != null) {
                    field.set(callbackArg_0);
                }
            }
        }
    };

    public V2ActivityOrganizationNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 5 covers indices 0 to 4: root, input, continue button, trial link and
        // toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V2ActivityOrganizationNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 matches the single registration slot that executeBindings uses.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (EditText) bindings[1]
            , (Toolbar) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags the layout used to locate these views, so their tags are free for other
        // use.
        this.mboundView0.setTag(null);
        this.orgNameInput.setTag(null);
        this.continueButton.setTag(null);
        this.trialLinkText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass sets the
        // text and wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 lies inside both masks in executeBindings,
                // so every block runs.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (11 == variableId) {
            setViewModel((OrganizationNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrganizationNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model. It falls inside mask 0x7 but not 0x4, so the text is
            // rebound and re-registered while the listeners are left as they are.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding learn that the view model changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrgName(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrgName(int fieldId) {
        // ObservableField.set reports fieldId 0 for a change to the whole value. Any other id is
        // ignored and returns false, so no rebind is requested.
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
        // Flags are taken and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrganizationNameViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getOrgName();
            }
            // Moves slot 0 onto the current orgName field and drops the listener on any earlier
            // field; with no view model this passes null, and slot 0 then watches nothing.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // Example: the user types "abc", the watcher sets orgName to "abc", bit 0x1 triggers a
            // rebind, and this call finds the text already equal, so it leaves the field and its
            // cursor alone.
            TextViewBindingAdapter.setText(this.orgNameInput, value0);
        }
        // This runs only after invalidateAll, so the listeners and the watcher are installed once
        // rather than on every text change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.continueButton.setOnClickListener(mCallback1);
            this.trialLinkText.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.orgNameInput, null, null, null, orgNameInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A tap made before any view model is set falls through both null checks and does nothing.
        switch(sourceId) {
            case 1: {
                OrganizationNameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.checkOrganization();
                }
                break;
            }
            case 2: {
                OrganizationNameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTrialLink();
                }
                break;
            }
        }
    }
}
