/*
 * Gives the new-password layout a typed handle: the logo image, password and confirmation inputs
 * with their wrapping layouts, the submit button, the toolbar, and a view model slot. Every
 * inflate and bind path hands R.layout.v2_activity_reset_password to the data binding library, and
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * fills the seven view fields through the constructor and implements setViewModel.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.reset.ResetPasswordViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The new-password screen: organisation logo, password and confirmation fields and the submit
 * button. Variable viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityResetPasswordBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned.
     */
    @NonNull
    public final TextInputEditText confirmPasswordInput;

    /**
     * The wrapper layouts have ids but no binding expressions; nothing is bound to them.
     */
    @NonNull
    public final TextInputLayout confirmPasswordLayout;

    /**
     * Shows the organisation logo whose URL the subclass reads from the view model.
     */
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Toolbar toolbarReal;

    /**
     * Stays null until setViewModel runs.
     */
    @Bindable
    protected ResetPasswordViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the views arrive
     * already found in the inflated tree.
     */
    protected V2ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText confirmPasswordInput
        , TextInputLayout confirmPasswordLayout
        , ImageView logoImage
        , TextInputEditText passwordInput
        , TextInputLayout passwordLayout
        , Button submitButton
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordInput = confirmPasswordInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.logoImage = logoImage;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.toolbarReal = toolbarReal;
    }

    /**
     * Implementations store the view model and schedule a rebind; with null, every bound field is
     * set from null and submit taps do nothing.
     */
    public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

    @Nullable
    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<V2ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.v2_activity_reset_password, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the root view.
        return ViewDataBinding.<V2ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.v2_activity_reset_password, null, false, component);
    }

    public static V2ActivityResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (V2ActivityResetPasswordBinding)bind(component, view, R.layout.v2_activity_reset_password);
    }
}
