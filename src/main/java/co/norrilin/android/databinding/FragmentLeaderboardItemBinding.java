/*
 * Gives typed entry points for the fragment_leaderboard_item layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_leaderboard_item, and both bind
 * overloads end in the base class bind with the same id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * The binding of fragment_leaderboard_item.xml, a layout only the mapper names: it has no
 * variables and exposes no views.
 */
public abstract class FragmentLeaderboardItemBinding extends ViewDataBinding {
    /**
     * Subclass-only; the local field count is handed unchanged to the base class as its number of
     * watched values.
     */
    protected FragmentLeaderboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentLeaderboardItemBinding>inflateInternal(inflater, R.layout.fragment_leaderboard_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving placement of the root to the
        // caller.
        return ViewDataBinding.<FragmentLeaderboardItemBinding>inflateInternal(inflater, R.layout.fragment_leaderboard_item, null, false, component);
    }

    public static FragmentLeaderboardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLeaderboardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base class returns the binding built for this layout id.
        return (FragmentLeaderboardItemBinding)bind(component, view, R.layout.fragment_leaderboard_item);
    }
}
