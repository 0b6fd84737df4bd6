/*
 * Offers typed creation of the binding for the small leaderboard item: inflating
 * item_leaderboard_small, or attaching to an existing view built from it. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with that layout id, and every bind overload reaches the
 * library's bind and casts its result. Where no component is given, DataBindingUtil's default
 * component is fetched and passed along.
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
 * The binding of item_leaderboard_small.xml, a layout only the mapper names: it has no variables
 * and exposes no views.
 */
public abstract class ItemLeaderboardSmallBinding extends ViewDataBinding {
    /**
     * Passes component, root and watched-field count through unchanged; the subclass supplies 0
     * for the count.
     */
    protected ItemLeaderboardSmallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLeaderboardSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component so the explicit-component overload does the single
        // inflateInternal call for both.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ItemLeaderboardSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLeaderboardSmallBinding>inflateInternal(inflater, R.layout.item_leaderboard_small, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLeaderboardSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload, which has no parent to attach to.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLeaderboardSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attachToRoot: the view is inflated on its own, without a parent's
        // layout params, and the caller adds it somewhere.
        return ViewDataBinding.<ItemLeaderboardSmallBinding>inflateInternal(inflater, R.layout.item_leaderboard_small, null, false, component);
    }

    public static ItemLeaderboardSmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLeaderboardSmallBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from item_leaderboard_small, since the
        // library picks the binding class by layout id.
        return (ItemLeaderboardSmallBinding)bind(component, view, R.layout.item_leaderboard_small);
    }
}
