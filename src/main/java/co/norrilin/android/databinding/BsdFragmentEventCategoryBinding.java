/*
 * Gives typed access to bsd_fragment_event_category.xml. Each static inflate or bind passes that
 * layout id to the base class, which builds the matching implementation; the result is then
 * returned as this type.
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
 * The binding of bsd_fragment_event_category.xml, a layout only the mapper names: it has no
 * variables and exposes no views.
 */
public abstract class BsdFragmentEventCategoryBinding extends ViewDataBinding {
    /**
     * The local field count is how many observables a subclass watches; the implementation passes
     * 0.
     */
    protected BsdFragmentEventCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BsdFragmentEventCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static BsdFragmentEventCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies the layout params for the inflated view, whether or not the
        // view is attached to it.
        return ViewDataBinding.<BsdFragmentEventCategoryBinding>inflateInternal(inflater, R.layout.bsd_fragment_event_category, root, attachToRoot, component);
    }

    @NonNull
    public static BsdFragmentEventCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BsdFragmentEventCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false builds the view on its own, unattached.
        return ViewDataBinding.<BsdFragmentEventCategoryBinding>inflateInternal(inflater, R.layout.bsd_fragment_event_category, null, false, component);
    }

    public static BsdFragmentEventCategoryBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BsdFragmentEventCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout.
        return (BsdFragmentEventCategoryBinding)bind(component, view, R.layout.bsd_fragment_event_category);
    }
}
