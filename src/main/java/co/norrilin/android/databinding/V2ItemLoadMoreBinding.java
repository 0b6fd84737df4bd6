/*
 * Declares the load-more row's binding surface: the spinner and text views, plus two fields of the
 * same ItemLoadMoreViewModel type, mModel and mViewModel, which V2ItemLoadMoreBindingImpl fills
 * through its setters and the getters return as stored. The static inflate and bind overloads all
 * resolve to the v2_item_load_more layout, the shorter ones passing
 * DataBindingUtil.getDefaultComponent(). Because the implementation prefers mModel whenever it is
 * non-null, a list that sets both leaves mViewModel with no effect on the row.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.base.ItemLoadMoreViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The load-more row at the end of a list. The lists set its view model as model (id 4) or as
 * viewModel (id 11).
 */
public abstract class V2ItemLoadMoreBinding extends ViewDataBinding {
    /**
     * Each binding pass gives it the opposite visibility of tvLoadMore: VISIBLE while isLoading is
     * true, GONE otherwise.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvLoadMore;

    /**
     * Read before mViewModel both when binding and on a tap.
     */
    @Bindable
    protected ItemLoadMoreViewModel mModel;

    @Bindable
    protected ItemLoadMoreViewModel mViewModel;

    /**
     * The implementation passes 1 local field, the slot that watches isLoading, and the views from
     * binding slots 1 and 2.
     */
    protected V2ItemLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView tvLoadMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvLoadMore = tvLoadMore;
    }

    public abstract void setModel(@Nullable ItemLoadMoreViewModel model);

    /**
     * Returns what was last set, null included, with no fallback to mViewModel.
     */
    @Nullable
    public ItemLoadMoreViewModel getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable ItemLoadMoreViewModel viewModel);

    @Nullable
    public ItemLoadMoreViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemLoadMoreBinding>inflateInternal(inflater, R.layout.v2_item_load_more, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2ItemLoadMoreBinding>inflateInternal(inflater, R.layout.v2_item_load_more, null, false, component);
    }

    public static V2ItemLoadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2ItemLoadMoreBinding)bind(component, view, R.layout.v2_item_load_more);
    }
}
