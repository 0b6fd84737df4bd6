/*
 * Exposes a generic empty-list layout's tvTitle and tvMessage views and its viewModel variable.
 * setViewModel is abstract, so a subclass decides how a new view model is stored and rebound;
 * getViewModel returns the stored field. Every inflate and bind overload passes
 * R.layout.v2_item_empty to ViewDataBinding, and the short forms add
 * DataBindingUtil.getDefaultComponent().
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

import co.norrilin.android.v2.ui.base.ItemEmptyV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The empty state of a list: a title and a message. Variable viewModel (id 11).
 */
public abstract class V2ItemEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected ItemEmptyV2ViewModel mViewModel;

    /**
     * The parameter order (message, then title) is what a subclass must follow when passing views
     * found by mapBindings.
     */
    protected V2ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMessage
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * A subclass stores the view model and schedules a rebind of the two texts.
     */
    public abstract void setViewModel(@Nullable ItemEmptyV2ViewModel viewModel);

    @Nullable
    public ItemEmptyV2ViewModel getViewModel() {
        // Null until a view model is set, or after one is set to null.
        return mViewModel;
    }

    @NonNull
    public static V2ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; root is the parent only if attachToRoot is true and otherwise just
        // lends layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both the default-component overload above and direct callers end here with this layout
        // id.
        return ViewDataBinding.<V2ItemEmptyBinding>inflateInternal(inflater, R.layout.v2_item_empty, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent, so it gets no container layout params.
        return ViewDataBinding.<V2ItemEmptyBinding>inflateInternal(inflater, R.layout.v2_item_empty, null, false, component);
    }

    public static V2ItemEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Argument order selects ViewDataBinding's bind(Object, View, int); the cast to
        // V2ItemEmptyBinding expects a view of this layout.
        return (V2ItemEmptyBinding)bind(component, view, R.layout.v2_item_empty);
    }
}
