/*
 * Declares the parent-values row's binding surface: its name and description text views and one
 * ItemParentValuesV2ViewModel that V2ItemParentValuesBindingImpl stores through setViewModel and
 * getViewModel returns. Every inflate and bind overload resolves to the v2_item_parent_values
 * layout, the shorter ones passing DataBindingUtil.getDefaultComponent() to the component-taking
 * ones.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.user.profile.values.adapter.ItemParentValuesV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One parent value in the profile's values list: name and description. Variable viewModel (id 11).
 */
public abstract class V2ItemParentValuesBinding extends ViewDataBinding {
    /**
     * Slot 2 of the mapped views; each pass that matches its mask sets its text from the view
     * model's description field.
     */
    @NonNull
    public final TextView tvValueDescription;

    /**
     * Slot 1 of the mapped views; its text follows the view model's name field.
     */
    @NonNull
    public final TextView tvValueName;

    @Bindable
    protected ItemParentValuesV2ViewModel mViewModel;

    /**
     * The implementation passes 2 local fields, one per watched text, and gives description (slot
     * 2) before name (slot 1) in argument order.
     */
    protected V2ItemParentValuesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvValueDescription
        , TextView tvValueName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvValueDescription = tvValueDescription;
        this.tvValueName = tvValueName;
    }

    public abstract void setViewModel(@Nullable ItemParentValuesV2ViewModel viewModel);

    /**
     * Returns the stored model or null; the texts follow it only once the pass requested by
     * setViewModel has run.
     */
    @Nullable
    public ItemParentValuesV2ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemParentValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemParentValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemParentValuesBinding>inflateInternal(inflater, R.layout.v2_item_parent_values, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemParentValuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemParentValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns the row detached.
        return ViewDataBinding.<V2ItemParentValuesBinding>inflateInternal(inflater, R.layout.v2_item_parent_values, null, false, component);
    }

    public static V2ItemParentValuesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemParentValuesBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2ItemParentValuesBinding)bind(component, view, R.layout.v2_item_parent_values);
    }
}
