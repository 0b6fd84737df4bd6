/*
 * Declares the loading row's binding surface: the progress bar and two ItemLoadingViewModel
 * fields, mModel and mViewModel, that V2ItemLoadingBindingImpl fills through its setters and the
 * getters return as stored. Every inflate and bind overload resolves to the v2_item_loading
 * layout; those without a component forward DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.base.ItemLoadingViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The loading row at the end of a list. The lists set its view model as model (id 4) or as
 * viewModel (id 11).
 */
public abstract class V2ItemLoadingBinding extends ViewDataBinding {
    /**
     * Mapped to binding slot 1 through its R.id.progressBar view id.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Set through setModel, which also notifies property 4 and requests a rebind; setting it
     * leaves mViewModel as it was.
     */
    @Bindable
    protected ItemLoadingViewModel mModel;

    @Bindable
    protected ItemLoadingViewModel mViewModel;

    /**
     * The implementation passes 0 local fields, since it watches no observable values.
     */
    protected V2ItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setModel(@Nullable ItemLoadingViewModel model);

    @Nullable
    public ItemLoadingViewModel getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable ItemLoadingViewModel viewModel);

    @Nullable
    public ItemLoadingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated row becomes a child of root; with false, root only
     * shapes its layout parameters.
     */
    @NonNull
    public static V2ItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemLoadingBinding>inflateInternal(inflater, R.layout.v2_item_loading, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root view.
        return ViewDataBinding.<V2ItemLoadingBinding>inflateInternal(inflater, R.layout.v2_item_loading, null, false, component);
    }

    public static V2ItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2ItemLoadingBinding)bind(component, view, R.layout.v2_item_loading);
    }
}
