/*
 * Declares the sign-on logout layout's binding type. It holds the toolbar, web view and loading
 * bar that a subclass constructor hands in, plus a bindable view model field. The static inflate
 * and bind methods create or attach a binding for activity_sso_logout. Forms without a component
 * use DataBindingUtil's default component, so every path ends in inflateInternal or bind with the
 * activity_sso_logout layout id.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.sso.SSOLogoutViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The single sign-on logout page: toolbar, web view and loading bar. Variable viewModel (id 11):
 * the screen's view model, set by the base class.
 */
public abstract class ActivitySsoLogoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbarReal;

    @NonNull
    public final WebView webView;

    /**
     * Read by getViewModel; it stays null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected SSOLogoutViewModel mViewModel;

    /**
     * The views are assigned once here. _localFieldCount is how many observable slots the subclass
     * watches.
     */
    protected ActivitySsoLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , Toolbar toolbarReal
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbarReal = toolbarReal;
        this.webView = webView;
    }

    /**
     * Abstract: the subclass decides how the model is stored and how the views are refreshed.
     */
    public abstract void setViewModel(@Nullable SSOLogoutViewModel viewModel);

    @Nullable
    public SSOLogoutViewModel getViewModel() {
        // Returns the last model stored, or null if none has been stored.
        return mViewModel;
    }

    @NonNull
    public static ActivitySsoLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivitySsoLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot are passed on unchanged. When attachToRoot is true, the view
        // is added to root.
        return ViewDataBinding.<ActivitySsoLogoutBinding>inflateInternal(inflater, R.layout.activity_sso_logout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySsoLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and defers to the parentless form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySsoLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a view attached to nothing.
        return ViewDataBinding.<ActivitySsoLogoutBinding>inflateInternal(inflater, R.layout.activity_sso_logout, null, false, component);
    }

    public static ActivitySsoLogoutBinding bind(@NonNull View view) {
        // Uses the default component, matching the parameterless inflate forms.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySsoLogoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Obtains the binding for view under the activity_sso_logout layout id and casts it to
        // this type.
        return (ActivitySsoLogoutBinding)bind(component, view, R.layout.activity_sso_logout);
    }
}
