/*
 * Gives the reminder layout a typed handle: the e-mail input and its wrapping layout, the send
 * button, the toolbar, and a view model slot. Every inflate and bind path hands
 * R.layout.v2_activity_remind_org_name to the data binding library. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views and
 * implements setViewModel.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The organisation-name reminder: an e-mail field and the send button. Variable viewModel (id 11):
 * the screen's view model, set by the base class.
 */
public abstract class V2ActivityRemindOrgNameBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never reassigned.
     */
    @NonNull
    public final TextInputEditText emailInput;

    /**
     * The wrapper around emailInput. It has an id but no binding expression of its own, so nothing
     * is bound to it.
     */
    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final Button remindButton;

    @NonNull
    public final Toolbar toolbarReal;

    /**
     * Stays null until setViewModel runs, which is why getViewModel is nullable.
     */
    @Bindable
    protected RemindOrgNameViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the views arrive
     * already found in the inflated tree.
     */
    protected V2ActivityRemindOrgNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText emailInput
        , TextInputLayout emailLayout
        , Button remindButton
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.remindButton = remindButton;
        this.toolbarReal = toolbarReal;
    }

    /**
     * Implementations store the view model and schedule a rebind; with null, a tap on the send
     * button does nothing.
     */
    public abstract void setViewModel(@Nullable RemindOrgNameViewModel viewModel);

    @Nullable
    public RemindOrgNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityRemindOrgNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityRemindOrgNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<V2ActivityRemindOrgNameBinding>inflateInternal(inflater, R.layout.v2_activity_remind_org_name, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityRemindOrgNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityRemindOrgNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller adds the root view.
        return ViewDataBinding.<V2ActivityRemindOrgNameBinding>inflateInternal(inflater, R.layout.v2_activity_remind_org_name, null, false, component);
    }

    public static V2ActivityRemindOrgNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityRemindOrgNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (V2ActivityRemindOrgNameBinding)bind(component, view, R.layout.v2_activity_remind_org_name);
    }
}
