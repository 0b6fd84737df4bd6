/*
 * Gives typed access to the inflated v2_fragment_values layout: its RecyclerView and a bindable
 * ValuesViewModel. All inflate overloads reach inflateInternal with this layout, using
 * DataBindingUtil's default component when none is passed, and bind wraps an existing root.
 * Subclasses supply setViewModel and must store into mViewModel, which is the field getViewModel
 * returns.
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
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.user.profile.values.ValuesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The profile's values tab: the grid or list of values. Variable viewModel (id 11): the screen's
 * view model, set by the base class.
 */
public abstract class V2FragmentValuesBinding extends ViewDataBinding {
    /**
     * Fixed at construction from the view a subclass passes in; non-null, so the layout must
     * contain it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ValuesViewModel mViewModel;

    /**
     * The subclass passes the list view taken from its binding slots.
     */
    protected V2FragmentValuesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ValuesViewModel viewModel);

    @Nullable
    public ValuesViewModel getViewModel() {
        // Returns null if no model has been set.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root lends only layout parameters and the returned root is
        // not attached.
        return ViewDataBinding.<V2FragmentValuesBinding>inflateInternal(inflater, R.layout.v2_fragment_values, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentValuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentValuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent gives a detached root with no parent layout parameters.
        return ViewDataBinding.<V2FragmentValuesBinding>inflateInternal(inflater, R.layout.v2_fragment_values, null, false, component);
    }

    public static V2FragmentValuesBinding bind(@NonNull View view) {
        // view is expected to be this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentValuesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding is of another class.
        return (V2FragmentValuesBinding)bind(component, view, R.layout.v2_fragment_values);
    }
}
