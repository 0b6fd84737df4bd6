/*
 * Gives the activities-list empty-state binding its tvEmpty view, its viewModel field and typed
 * static factories. Every inflate and bind overload ends in a base-class call with this layout's
 * id, either passing DataBindingUtil's default component or a given one. The concrete subclass
 * supplies setViewModel.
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

import co.norrilin.android.v2.ui.listactivities.adapter.ItemEmptyListActivitiesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The empty state of a list of groups or activities. Variable viewModel (id 11).
 */
public abstract class V2ItemEmptyListActivitiesBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEmpty;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a view model
     * is set.
     */
    @Bindable
    protected ItemEmptyListActivitiesViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable watch slots the base class reserves.
     */
    protected V2ItemEmptyListActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
    }

    public abstract void setViewModel(@Nullable ItemEmptyListActivitiesViewModel viewModel);

    @Nullable
    public ItemEmptyListActivitiesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemEmptyListActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered as default with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemEmptyListActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root.
        return ViewDataBinding.<V2ItemEmptyListActivitiesBinding>inflateInternal(inflater, R.layout.v2_item_empty_list_activities, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent layout params.
     */
    @NonNull
    public static V2ItemEmptyListActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemEmptyListActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2ItemEmptyListActivitiesBinding>inflateInternal(inflater, R.layout.v2_item_empty_list_activities, null, false, component);
    }

    public static V2ItemEmptyListActivitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemEmptyListActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class looks the binding up by this layout's id, and the result is cast to this
        // type.
        return (V2ItemEmptyListActivitiesBinding)bind(component, view, R.layout.v2_item_empty_list_activities);
    }
}
