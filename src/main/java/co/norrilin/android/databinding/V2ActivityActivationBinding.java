/*
 * Base binding type for the v2_activity_activation layout. It holds the six views that callers
 * use, including the code field, the two buttons and the toolbar, plus the ActivationViewModel
 * variable whose setter the subclass implements. The static inflate and bind overloads all target
 * that layout. The forms without a component argument pass DataBindingUtil's default component to
 * the deprecated forms.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.activation.ActivationViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The verification code screen: where the code went, the code field, next, and resend. Variable
 * viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityActivationBinding extends ViewDataBinding {
    /**
     * The view fields are final and are set once in the constructor from the mapped slots.
     */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final Button resendButton;

    @NonNull
    public final TextView resendText;

    /**
     * The subclass binds nothing to toolbarReal or resendText; both are found by id only.
     */
    @NonNull
    public final Toolbar toolbarReal;

    /**
     * Read by the subclass both when binding and when the code field or a button fires. A null
     * view model leaves the text empty, keeps next disabled and makes taps do nothing.
     */
    @Bindable
    protected ActivationViewModel mViewModel;

    protected V2ActivityActivationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText codeInput
        , Button nextButton
        , TextView referenceText
        , Button resendButton
        , TextView resendText
        , Toolbar toolbarReal) {
        // The subclass passes 3 here, one entry for each observed view model value.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.nextButton = nextButton;
        this.referenceText = referenceText;
        this.resendButton = resendButton;
        this.resendText = resendText;
        this.toolbarReal = toolbarReal;
    }

    /**
     * The subclass stores the view model and schedules a rebind, which re-reads all three observed
     * values from the new model and moves the observers onto them.
     */
    public abstract void setViewModel(@Nullable ActivationViewModel viewModel);

    @Nullable
    public ActivationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with root as parent and attaches it only when attachToRoot is true.
        return ViewDataBinding.<V2ActivityActivationBinding>inflateInternal(inflater, R.layout.v2_activity_activation, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is left unattached.
        return ViewDataBinding.<V2ActivityActivationBinding>inflateInternal(inflater, R.layout.v2_activity_activation, null, false, component);
    }

    public static V2ActivityActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityActivationBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast assumes the view was inflated from
        // v2_activity_activation.
        return (V2ActivityActivationBinding)bind(component, view, R.layout.v2_activity_activation);
    }
}
