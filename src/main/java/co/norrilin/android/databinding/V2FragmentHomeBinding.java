/*
 * Declares the home screen's binding type: three views found by id, the bindable HomeViewModel and
 * static factories. Each inflate overload without a component passes DataBindingUtil's default one
 * to its deprecated twin, which inflates v2_fragment_home through inflateInternal. bind does the
 * same for a view already inflated from that layout. The concrete subclass supplies the views and
 * implements setViewModel.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.home.HomeViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The home tab: the highlight strip and the home items. Variable viewModel (id 11): the screen's
 * view model, set by the base class.
 */
public abstract class V2FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView homeScroll;

    @NonNull
    public final RecyclerView rvHighlight;

    @NonNull
    public final RecyclerView rvHome;

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable registration slots the subclass uses; the views
     * arrive already found in the inflated tree.
     */
    protected V2FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView homeScroll
        , RecyclerView rvHighlight
        , RecyclerView rvHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeScroll = homeScroll;
        this.rvHighlight = rvHighlight;
        this.rvHome = rvHome;
    }

    /**
     * The implementation stores the model, marks it dirty and schedules a rebind rather than
     * binding at once.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2FragmentHomeBinding>inflateInternal(inflater, R.layout.v2_fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root comes back detached, for the caller to
        // add.
        return ViewDataBinding.<V2FragmentHomeBinding>inflateInternal(inflater, R.layout.v2_fragment_home, null, false, component);
    }

    public static V2FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from v2_fragment_home; the layout id
        // selects which binding class is built.
        return (V2FragmentHomeBinding)bind(component, view, R.layout.v2_fragment_home);
    }
}
