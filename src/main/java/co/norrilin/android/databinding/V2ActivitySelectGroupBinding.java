/*
 * Gives typed access to the group-picker layout. The concrete subclass passes its toolbar and
 * RecyclerView into the constructor, where they become final fields. The view model lives in the
 * @Bindable field mViewModel, written through setViewModel and read by getViewModel. Each inflate
 * and bind overload ends in ViewDataBinding with R.layout.v2_activity_select_group, and uses
 * DataBindingUtil's default component where none is given.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.group.SelectGroupV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The group picker: a toolbar and the list of groups. Variable viewModel (id 11): the screen's view
 * model, set by the base class; nothing in it is bound.
 */
public abstract class V2ActivitySelectGroupBinding extends ViewDataBinding {
    /**
     * Filled from slot 2 of the mapped views, the one with id recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from slot 1, the view with id toolbar_real.
     */
    @NonNull
    public final Toolbar toolbarReal;

    @Bindable
    protected SelectGroupV2ViewModel mViewModel;

    protected V2ActivitySelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarReal = toolbarReal;
    }

    /**
     * Only the subclass's version also flags and requests a rebind, so assign through it rather
     * than through the field.
     */
    public abstract void setViewModel(@Nullable SelectGroupV2ViewModel viewModel);

    @Nullable
    public SelectGroupV2ViewModel getViewModel() {
        // Null until setViewModel, or setVariable with id 11, has run.
        return mViewModel;
    }

    @NonNull
    public static V2ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivitySelectGroupBinding>inflateInternal(inflater, R.layout.v2_activity_select_group, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached: no parent, and attachToRoot is false.
        return ViewDataBinding.<V2ActivitySelectGroupBinding>inflateInternal(inflater, R.layout.v2_activity_select_group, null, false, component);
    }

    public static V2ActivitySelectGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivitySelectGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a view already inflated from this layout, found by layout id,
        // then narrows it by cast.
        return (V2ActivitySelectGroupBinding)bind(component, view, R.layout.v2_activity_select_group);
    }
}
