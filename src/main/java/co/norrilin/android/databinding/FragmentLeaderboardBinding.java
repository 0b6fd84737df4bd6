/*
 * Gives typed access to the leaderboard screen's TabLayout and ViewPager, plus entry points that
 * inflate or bind R.layout.fragment_leaderboard. The views arrive through a subclass's constructor
 * call and stay fixed in final fields. The overloads without a component use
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
import androidx.viewpager.widget.ViewPager;

import co.norrilin.culture.reconnect.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The leaderboard screen: a tab strip over a pager. No variables.
 */
public abstract class FragmentLeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLeaderboard;

    @NonNull
    public final ViewPager vpLeaderboard;

    /**
     * Both views are stored as given; nothing here links the tab strip to the pager, so any
     * pairing has to be done by the caller.
     */
    protected FragmentLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLeaderboard
        , ViewPager vpLeaderboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLeaderboard = tabLeaderboard;
        this.vpLeaderboard = vpLeaderboard;
    }

    @NonNull
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated screen to root; false with a root keeps it detached
        // and uses root only for layout parameters.
        return ViewDataBinding.<FragmentLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_leaderboard, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller places the returned root view itself.
        return ViewDataBinding.<FragmentLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_leaderboard, null, false, component);
    }

    public static FragmentLeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast expects the binding the base class creates for
        // fragment_leaderboard.
        return (FragmentLeaderboardBinding)bind(component, view, R.layout.fragment_leaderboard);
    }
}
