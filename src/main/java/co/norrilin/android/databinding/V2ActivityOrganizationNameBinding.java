/*
 * Gives the organisation name layout a typed handle: four view fields, a view model slot, and
 * static inflate and bind methods. Every inflate and bind path hands
 * R.layout.v2_activity_organization_name to the data binding library. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so the two forms of each method
 * differ only in the component used. The concrete subclass supplies the views through the
 * constructor and implements setViewModel.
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

import co.norrilin.android.v2.ui.auth.org.OrganizationNameViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The organisation name screen: the name field, continue, and the trial link. Variable viewModel
 * (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityOrganizationNameBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned, so callers may
     * keep a reference to it.
     */
    @NonNull
    public final Button continueButton;

    @NonNull
    public final EditText orgNameInput;

    @NonNull
    public final Toolbar toolbarReal;

    @NonNull
    public final TextView trialLinkText;

    /**
     * Holds the object last passed to setViewModel; it stays null until then, which is why
     * getViewModel is nullable.
     */
    @Bindable
    protected OrganizationNameViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the views arrive
     * already found in the inflated tree.
     */
    protected V2ActivityOrganizationNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button continueButton
        , EditText orgNameInput
        , Toolbar toolbarReal
        , TextView trialLinkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.orgNameInput = orgNameInput;
        this.toolbarReal = toolbarReal;
        this.trialLinkText = trialLinkText;
    }

    /**
     * Implementations store the view model and schedule a rebind; null is accepted, and then taps
     * on the screen do nothing.
     */
    public abstract void setViewModel(@Nullable OrganizationNameViewModel viewModel);

    @Nullable
    public OrganizationNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityOrganizationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityOrganizationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns its binding; root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return ViewDataBinding.<V2ActivityOrganizationNameBinding>inflateInternal(inflater, R.layout.v2_activity_organization_name, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityOrganizationNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityOrganizationNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<V2ActivityOrganizationNameBinding>inflateInternal(inflater, R.layout.v2_activity_organization_name, null, false, component);
    }

    public static V2ActivityOrganizationNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityOrganizationNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (V2ActivityOrganizationNameBinding)bind(component, view, R.layout.v2_activity_organization_name);
    }
}
