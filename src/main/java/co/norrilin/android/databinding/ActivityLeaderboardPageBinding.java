/*
 * Typed entry points for the leaderboard page layout. Every inflate path ends in inflateInternal
 * with R.layout.activity_leaderboard_page, and every bind path looks the binding up by that id and
 * casts the result. Overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads, so those hold the only framework calls.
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
 * The binding of activity_leaderboard_page.xml, a layout only the mapper names: it has no
 * variables and exposes no views.
 */
public abstract class ActivityLeaderboardPageBinding extends ViewDataBinding {
    /**
     * The subclass passes its observed-field count through here to ViewDataBinding.
     */
    protected ActivityLeaderboardPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root is only used for layout params and the binding root is
        // returned unattached.
        return ViewDataBinding.<ActivityLeaderboardPageBinding>inflateInternal(inflater, R.layout.activity_leaderboard_page, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLeaderboardPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means no parent layout params are applied; the caller must add
        // the returned root itself.
        return ViewDataBinding.<ActivityLeaderboardPageBinding>inflateInternal(inflater, R.layout.activity_leaderboard_page, null, false, component);
    }

    public static ActivityLeaderboardPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLeaderboardPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is found by this layout id, so the view must come from
        // activity_leaderboard_page for the cast to succeed.
        return (ActivityLeaderboardPageBinding)bind(component, view, R.layout.activity_leaderboard_page);
    }
}
