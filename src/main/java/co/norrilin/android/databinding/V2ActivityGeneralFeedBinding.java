/*
 * Holds typed references to the general feed's views and its GeneralFeedViewModel. The constructor
 * receives views the subclass has already found and stores them. It also registers the included
 * fab menu binding as a child of this one. The static inflate overloads build
 * v2_activity_general_feed, and the bind overloads wrap a view that already exists. Each overload
 * without a component passes DataBindingUtil's default component to the overload that takes one.
 * The model lives in mViewModel, which the subclass's setViewModel writes and getViewModel
 * returns.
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
import androidx.viewpager.widget.ViewPager;

import co.norrilin.android.ui.widget.FabImageView;
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedViewModel;
import co.norrilin.culture.reconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The general feed: toolbar, feed tabs and pager, the floating button and its arc menu. Variable
 * viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityGeneralFeedBinding extends ViewDataBinding {
    @NonNull
    public final FabImageView fab;

    @NonNull
    public final V2IncludeFabMainMenuBinding includeFabMainMenu;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected GeneralFeedViewModel mViewModel;

    protected V2ActivityGeneralFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FabImageView fab
        , V2IncludeFabMainMenuBinding includeFabMainMenu
        , TabLayout tabLayout
        , Toolbar toolbar
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.includeFabMainMenu = includeFabMainMenu;
        // Makes this binding the container of the menu binding, so the menu's rebind requests are
        // routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.includeFabMainMenu);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * The subclass implements this: it stores the model, marks it dirty and asks for a rebind.
     * Null is accepted and ends up as the stored value.
     */
    public abstract void setViewModel(@Nullable GeneralFeedViewModel viewModel);

    @Nullable
    public GeneralFeedViewModel getViewModel() {
        // Null until a model is set, because mViewModel starts at the field default.
        return mViewModel;
    }

    @NonNull
    public static V2ActivityGeneralFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityGeneralFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout by its id and returns the binding created for it,
        // cast to this type.
        return ViewDataBinding.<V2ActivityGeneralFeedBinding>inflateInternal(inflater, R.layout.v2_activity_general_feed, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityGeneralFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityGeneralFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed and nothing is attached, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<V2ActivityGeneralFeedBinding>inflateInternal(inflater, R.layout.v2_activity_general_feed, null, false, component);
    }

    public static V2ActivityGeneralFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityGeneralFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a v2_activity_general_feed layout, because the base class
        // binds it by that layout id before this cast.
        return (V2ActivityGeneralFeedBinding)bind(component, view, R.layout.v2_activity_general_feed);
    }
}
