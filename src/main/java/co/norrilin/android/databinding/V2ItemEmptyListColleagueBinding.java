/*
 * Gives typed entry points for inflating or binding the colleague-list empty-state layout. The
 * overloads without a component pass DataBindingUtil's default one to their twin. Each twin calls
 * the base class with this layout's id and returns the result as this type.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;

/**
 * The binding of v2_item_empty_list_colleague.xml, a layout only the mapper names: it has no
 * variables and exposes no views.
 */
public abstract class V2ItemEmptyListColleagueBinding extends ViewDataBinding {
    /**
     * Called by the concrete subclass, which passes 0 watch slots.
     */
    protected V2ItemEmptyListColleagueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static V2ItemEmptyListColleagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemEmptyListColleagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root.
        return ViewDataBinding.<V2ItemEmptyListColleagueBinding>inflateInternal(inflater, R.layout.v2_item_empty_list_colleague, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemEmptyListColleagueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemEmptyListColleagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the root's own layout params from the XML
        // are not applied.
        return ViewDataBinding.<V2ItemEmptyListColleagueBinding>inflateInternal(inflater, R.layout.v2_item_empty_list_colleague, null, false, component);
    }

    public static V2ItemEmptyListColleagueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemEmptyListColleagueBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class looks the binding up by this layout's id, and the result is cast to this
        // type.
        return (V2ItemEmptyListColleagueBinding)bind(component, view, R.layout.v2_item_empty_list_colleague);
    }
}
