/*
 * Holds the help layout's single exposed view and the HelpViewModel kept in mViewModel.
 * setViewModel is left to a subclass, and getViewModel just returns the field. Instances come from
 * inflate, which builds v2_activity_help, or from bind, which wraps an existing root. The
 * overloads without a component forward DataBindingUtil's default component.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.help.HelpViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The sign-in help screen: three action buttons. Variable viewModel (id 11).
 */
public abstract class V2ActivityHelpBinding extends ViewDataBinding {
    /**
     * The only view this type exposes as a field.
     */
    @NonNull
    public final Button thirdButton;

    @Bindable
    protected HelpViewModel mViewModel;

    protected V2ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button thirdButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdButton = thirdButton;
    }

    /**
     * A subclass implements this. mViewModel stays null until it is called.
     */
    public abstract void setViewModel(@Nullable HelpViewModel viewModel);

    @Nullable
    public HelpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates v2_activity_help by id and returns the binding cast to this
        // type.
        return ViewDataBinding.<V2ActivityHelpBinding>inflateInternal(inflater, R.layout.v2_activity_help, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Nothing is attached, so the caller places the returned root itself.
        return ViewDataBinding.<V2ActivityHelpBinding>inflateInternal(inflater, R.layout.v2_activity_help, null, false, component);
    }

    public static V2ActivityHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a v2_activity_help layout.
        return (V2ActivityHelpBinding)bind(component, view, R.layout.v2_activity_help);
    }
}
