/*
 * Declares the sign-in layout's views and its view-model variable so activity code can reach them.
 * The generated subclass fills these fields and keeps them in step with the view model. Static
 * inflate and bind methods create or find a binding for the layout, adding DataBindingUtil's
 * default component when a caller gives none. Callers set the view model after inflation;
 * getViewModel returns whatever was set last.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.login.LoginViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The password sign-in screen: organisation logo and name, e-mail and password fields and the
 * sign-in button. Variable viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView orgNameText;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    /**
     * This field and passwordLayout are looked up only by id and carry no bound expression; the
     * other view fields are tied to expressions.
     */
    @NonNull
    public final Toolbar toolbarReal;

    /**
     * Marked bindable, so the subclass's notifyPropertyChanged(11) announces a new view model to
     * listeners of this binding.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * The views arrive already cast from the subclass's binding array. The local field count is
     * the number of observables the subclass can watch, four there.
     */
    protected V2ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText emailInput
        , Button loginButton
        , ImageView logoImage
        , TextView orgNameText
        , TextInputEditText passwordInput
        , TextInputLayout passwordLayout
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.loginButton = loginButton;
        this.logoImage = logoImage;
        this.orgNameText = orgNameText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.toolbarReal = toolbarReal;
    }

    /**
     * The implementation stores the model and requests a rebind of every expression that reads it.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        // Null until setViewModel is called, and null again if it is called with null.
        return mViewModel;
    }

    @NonNull
    public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityLoginBinding>inflateInternal(inflater, R.layout.v2_activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller places the returned root itself.
        return ViewDataBinding.<V2ActivityLoginBinding>inflateInternal(inflater, R.layout.v2_activity_login, null, false, component);
    }

    public static V2ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the sign-in layout.
        return (V2ActivityLoginBinding)bind(component, view, R.layout.v2_activity_login);
    }
}
