/*
 * Gives typed access to the inflated v2_fragment_list_activities layout: its RecyclerView and a
 * bindable ListActivitiesViewModel. Every inflate overload ends in inflateInternal with that
 * layout, using DataBindingUtil's default component unless the caller passes one, while bind wraps
 * a view tree that is already inflated. A subclass supplies setViewModel, which has to write
 * mViewModel, because getViewModel reads only that field.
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

import co.norrilin.android.v2.ui.listactivities.ListActivitiesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The activity (notification) list. Variable viewModel (id 11): the screen's view model, set by
 * the base class.
 */
public abstract class V2FragmentListActivitiesBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass pulls out of its binding slots; it is
     * declared non-null, so the layout must hold this view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ListActivitiesViewModel mViewModel;

    protected V2FragmentListActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ListActivitiesViewModel viewModel);

    @Nullable
    public ListActivitiesViewModel getViewModel() {
        // Returns the field as last stored, which may be null.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentListActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentListActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, a false attachToRoot uses root only for layout parameters, and
        // the returned binding's root is not added to it.
        return ViewDataBinding.<V2FragmentListActivitiesBinding>inflateInternal(inflater, R.layout.v2_fragment_list_activities, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentListActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentListActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<V2FragmentListActivitiesBinding>inflateInternal(inflater, R.layout.v2_fragment_list_activities, null, false, component);
    }

    public static V2FragmentListActivitiesBinding bind(@NonNull View view) {
        // view is expected to be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentListActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view belongs to another
        // class.
        return (V2FragmentListActivitiesBinding)bind(component, view, R.layout.v2_fragment_list_activities);
    }
}
