/*
 * Declares the typed handle for the colleague list screen. It exposes the search EditText and the
 * RecyclerView as final fields, and keeps a slot for the list's view model that subclasses fill
 * through the abstract setViewModel. Static entry points either inflate the v2_fragment_colleagues
 * layout or bind an existing view from it. Every overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls inflateInternal or
 * the base bind.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.listcolleagues.ListColleaguesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The colleague list: search field and list. Variable viewModel (id 11): the screen's view model,
 * set by the base class.
 */
public abstract class V2FragmentColleaguesBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearchColleague;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ListColleaguesViewModel mViewModel;

    /**
     * Both views are found in the inflated tree by the subclass, so they are assigned once here
     * and are never null afterwards.
     */
    protected V2FragmentColleaguesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearchColleague
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchColleague = etSearchColleague;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ListColleaguesViewModel viewModel);

    @Nullable
    public ListColleaguesViewModel getViewModel() {
        // Null before any setViewModel call, or after one with a null argument.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentColleaguesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentColleaguesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2FragmentColleaguesBinding>inflateInternal(inflater, R.layout.v2_fragment_colleagues, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentColleaguesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, leaving it to the caller to add the returned
        // root to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentColleaguesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2FragmentColleaguesBinding>inflateInternal(inflater, R.layout.v2_fragment_colleagues, null, false, component);
    }

    public static V2FragmentColleaguesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentColleaguesBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind yields a ViewDataBinding; the cast narrows it to the colleague screen's
        // type.
        return (V2FragmentColleaguesBinding)bind(component, view, R.layout.v2_fragment_colleagues);
    }
}
