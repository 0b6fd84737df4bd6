/*
 * Base binding type for the v2_activity_bootstrap layout, holding only a BootstrapViewModel
 * variable and no view fields; the subclass implements the setter. The static inflate overloads
 * create the layout, and the bind overloads wrap an existing view. The forms without a component
 * pass DataBindingUtil's default component to the deprecated forms.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.bootstrap.BootstrapViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The start screen, shown while the app decides where to go. Variable viewModel (id 11): the
 * screen's view model, set by the base class.
 */
public abstract class V2ActivityBootstrapBinding extends ViewDataBinding {
    /**
     * No view reads this value; it is held so that getViewModel can return it.
     */
    @Bindable
    protected BootstrapViewModel mViewModel;

    protected V2ActivityBootstrapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The subclass passes 0 local fields because no observable is watched.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value and requests a rebind; getViewModel returns whatever was last
     * set, and null until then.
     */
    public abstract void setViewModel(@Nullable BootstrapViewModel viewModel);

    @Nullable
    public BootstrapViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with root as parent and attaches the view only when attachToRoot is true.
        return ViewDataBinding.<V2ActivityBootstrapBinding>inflateInternal(inflater, R.layout.v2_activity_bootstrap, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityBootstrapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the view unattached.
        return ViewDataBinding.<V2ActivityBootstrapBinding>inflateInternal(inflater, R.layout.v2_activity_bootstrap, null, false, component);
    }

    public static V2ActivityBootstrapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityBootstrapBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from v2_activity_bootstrap.
        return (V2ActivityBootstrapBinding)bind(component, view, R.layout.v2_activity_bootstrap);
    }
}
