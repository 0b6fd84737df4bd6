/*
 * Declares the binding for one about-us value row: the valueText handle, the viewModel variable in
 * mViewModel, and static factories. The concrete subclass passes the TextView to the protected
 * constructor and implements setViewModel. It uses that model to fill valueText. The overloads
 * that take no component supply DataBindingUtil.getDefaultComponent(). The deprecated overloads
 * call inflateInternal or the base bind with the item_about_us_value layout id.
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

import co.norrilin.android.viewmodel.AboutUsItemValueViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One value on the about screen. Variable viewModel (id 11).
 */
public abstract class ItemAboutUsValueBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueText;

    @Bindable
    protected AboutUsItemValueViewModel mViewModel;

    protected ItemAboutUsValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
    }

    /**
     * Implementations store the model and schedule a rebind. Passing null clears the text on the
     * next pass.
     */
    public abstract void setViewModel(@Nullable AboutUsItemValueViewModel viewModel);

    @Nullable
    public AboutUsItemValueViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAboutUsValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, the parent is usually passed with attachToRoot false, so that the row
        // gets the parent's layout parameters without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ItemAboutUsValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAboutUsValueBinding>inflateInternal(inflater, R.layout.item_about_us_value, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAboutUsValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAboutUsValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is inflated without a parent and returned unattached.
        return ViewDataBinding.<ItemAboutUsValueBinding>inflateInternal(inflater, R.layout.item_about_us_value, null, false, component);
    }

    public static ItemAboutUsValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAboutUsValueBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the result is cast to this type.
        return (ItemAboutUsValueBinding)bind(component, view, R.layout.item_about_us_value);
    }
}
