/*
 * Gives typed access to the user profile layout; its one exposed view, the FrameLayout content, is
 * handed in by the concrete subclass and kept final, and every inflate and bind overload ends in
 * ViewDataBinding with R.layout.v2_activity_user_profile, using DataBindingUtil's default
 * component when none is passed.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;

/**
 * The user profile screen: a container the profile fragment goes into. No variables.
 */
public abstract class V2ActivityUserProfileBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, so it refers to the same view for the binding's whole
     * life.
     */
    @NonNull
    public final FrameLayout content;

    protected V2ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as given; the base does not check it for null.
        this.content = content;
    }

    @NonNull
    public static V2ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may supply layout parameters as in LayoutInflater.inflate; attachToRoot true also
        // adds the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityUserProfileBinding>inflateInternal(inflater, R.layout.v2_activity_user_profile, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the view is returned detached and its root gets no parent
        // layout parameters.
        return ViewDataBinding.<V2ActivityUserProfileBinding>inflateInternal(inflater, R.layout.v2_activity_user_profile, null, false, component);
    }

    public static V2ActivityUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is built by layout id over a view that is already inflated, then cast to
        // this type.
        return (V2ActivityUserProfileBinding)bind(component, view, R.layout.v2_activity_user_profile);
    }
}
