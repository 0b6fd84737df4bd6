/*
 * Defines the binding type for one activity row. It exposes the container, message and time views
 * and one nullable ItemActivityViewModel slot. The concrete binding passes in the three mapped
 * views and implements setModel, and getModel returns the last model stored. Every static inflate
 * or bind helper resolves through ViewDataBinding with R.layout.v2_item_activity and casts the
 * result to this type.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.listactivities.adapter.ItemActivityViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One activity (notification) row: message and time in a tappable container. Variable model (id
 * 4).
 */
public abstract class V2ItemActivityBinding extends ViewDataBinding {
    /**
     * Set once by the constructor, from the view mapped for R.id.container.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Receives the model's message text during a pass.
     */
    @NonNull
    public final TextView tvMessage;

    /**
     * Receives the model's time text during a pass.
     */
    @NonNull
    public final TextView tvTime;

    /**
     * Stored by setModel in the concrete binding, which also flags a rebind. A direct write to
     * this field would not update the texts.
     */
    @Bindable
    protected ItemActivityViewModel mModel;

    /**
     * Views arrive in the order container, tvMessage, tvTime, taken from slots 1, 2 and 3.
     */
    protected V2ItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView tvMessage
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    public abstract void setModel(@Nullable ItemActivityViewModel model);

    @Nullable
    public ItemActivityViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static V2ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the views are added to root. root may be null, in which case
        // nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemActivityBinding>inflateInternal(inflater, R.layout.v2_item_activity, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2ItemActivityBinding>inflateInternal(inflater, R.layout.v2_item_activity, null, false, component);
    }

    public static V2ItemActivityBinding bind(@NonNull View view) {
        // The view must be the root of an inflated v2_item_activity layout. The binding found for
        // it is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2ItemActivityBinding)bind(component, view, R.layout.v2_item_activity);
    }
}
