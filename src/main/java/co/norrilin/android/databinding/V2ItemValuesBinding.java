/*
 * Declares the views and the view-model slot of a values-grid item so callers can use the binding
 * without the generated subclass. The subclass passes the views it found to the constructor and
 * implements setViewModel. The static inflate and bind methods create or wrap a v2_item_values
 * view through ViewDataBinding; overloads without a component pass DataBindingUtil's default one.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.user.profile.values.adapter.ItemValuesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One value in the profile's values grid: picture and name. Variable viewModel (id 11).
 */
public abstract class V2ItemValuesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivValue;

    @NonNull
    public final TextView valueView;

    /**
     * Written by the subclass's setViewModel; getViewModel returns null until it is called.
     */
    @Bindable
    protected ItemValuesViewModel mViewModel;

    /**
     * Receives the views the subclass found in its mapped bindings; the local field count is how
     * many observables the subclass may watch.
     */
    protected V2ItemValuesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivValue
        , TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivValue = ivValue;
        this.valueView = valueView;
    }

    public abstract void setViewModel(@Nullable ItemValuesViewModel viewModel);

    @Nullable
    public ItemValuesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding created for it.
        return ViewDataBinding.<V2ItemValuesBinding>inflateInternal(inflater, R.layout.v2_item_values, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemValuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated unattached and gets no layout params from a
        // container.
        return ViewDataBinding.<V2ItemValuesBinding>inflateInternal(inflater, R.layout.v2_item_values, null, false, component);
    }

    public static V2ItemValuesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemValuesBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from v2_item_values; the cast presumes the view belongs to
        // that layout.
        return (V2ItemValuesBinding)bind(component, view, R.layout.v2_item_values);
    }
}
