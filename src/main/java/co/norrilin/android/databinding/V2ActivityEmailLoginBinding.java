/*
 * Declares the typed handle for the e-mail sign-in layout: five public final views plus a
 * mViewModel field, with the constructor as the only place the views are assigned. setViewModel is
 * left to a subclass. getViewModel returns whatever was last stored, which is null before any set.
 * Every inflate and bind overload targets R.layout.v2_activity_email_login, using the default
 * binding component unless one is given.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.email.EmailLoginViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The e-mail sign-in screen: organisation, e-mail field and continue. Variable viewModel (id 11):
 * the screen's view model, set by the base class.
 */
public abstract class V2ActivityEmailLoginBinding extends ViewDataBinding {
    /**
     * The views are final and set once from the constructor, so each stays the same object for the
     * life of this binding.
     */
    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final Toolbar toolbarReal;

    @Bindable
    protected EmailLoginViewModel mViewModel;

    /**
     * The parameters are in the same alphabetical order as the fields, not layout order, so a
     * subclass must pass each view in the matching position.
     */
    protected V2ActivityEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button continueButton
        , TextInputEditText emailInput
        , TextInputLayout emailLayout
        , TextView referenceText
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.referenceText = referenceText;
        this.toolbarReal = toolbarReal;
    }

    /**
     * A null argument leaves the binding with no model.
     */
    public abstract void setViewModel(@Nullable EmailLoginViewModel viewModel);

    @Nullable
    public EmailLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityEmailLoginBinding>inflateInternal(inflater, R.layout.v2_activity_email_login, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout's root gets no layout params from a container.
        return ViewDataBinding.<V2ActivityEmailLoginBinding>inflateInternal(inflater, R.layout.v2_activity_email_login, null, false, component);
    }

    public static V2ActivityEmailLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityEmailLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of this layout.
        return (V2ActivityEmailLoginBinding)bind(component, view, R.layout.v2_activity_email_login);
    }
}
