/*
 * Exposes the five id-bearing views of the FAB menu layout as final fields and gives static
 * factories that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.v2_include_fab_main_menu, and every bind overload
 * ends in the base bind with that same id. As a result, both paths resolve the layout's binding
 * through the data binding library rather than constructing one here. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;

/**
 * The arc menu over the general feed: its backdrop, the arc the items go into, and the Personal /
 * Admin switch. No variables.
 */
public abstract class V2IncludeFabMainMenuBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout arcLayout;

    @NonNull
    public final TextView buttonAdmin;

    @NonNull
    public final TextView buttonPersonal;

    @NonNull
    public final LinearLayout containerSegmentedHr;

    @NonNull
    public final FrameLayout frameMenu;

    /**
     * Only subclasses call this. They pass views already located in the inflated tree, and each
     * field is set once and never reassigned.
     */
    protected V2IncludeFabMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout arcLayout
        , TextView buttonAdmin
        , TextView buttonPersonal
        , LinearLayout containerSegmentedHr
        , FrameLayout frameMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcLayout = arcLayout;
        this.buttonAdmin = buttonAdmin;
        this.buttonPersonal = buttonPersonal;
        this.containerSegmentedHr = containerSegmentedHr;
        this.frameMenu = frameMenu;
    }

    @NonNull
    public static V2IncludeFabMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component, so a component installed through
        // DataBindingUtil.setDefaultComponent reaches this binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2IncludeFabMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2IncludeFabMainMenuBinding>inflateInternal(inflater, R.layout.v2_include_fab_main_menu, root, attachToRoot, component);
    }

    @NonNull
    public static V2IncludeFabMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2IncludeFabMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached; the caller must
        // add getRoot() to a hierarchy itself.
        return ViewDataBinding.<V2IncludeFabMainMenuBinding>inflateInternal(inflater, R.layout.v2_include_fab_main_menu, null, false, component);
    }

    public static V2IncludeFabMainMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2IncludeFabMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the base result is cast to this type.
        return (V2IncludeFabMainMenuBinding)bind(component, view, R.layout.v2_include_fab_main_menu);
    }
}
