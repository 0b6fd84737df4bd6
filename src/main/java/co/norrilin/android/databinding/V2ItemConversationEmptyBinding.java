/*
 * Exposes the empty-conversation layout's tvEmpty view and its model variable, which is typed as
 * ItemEmptyListActivitiesViewModel. setModel is supplied by V2ItemConversationEmptyBindingImpl,
 * and getModel returns whatever was last stored. Each inflate and bind overload names
 * R.layout.v2_item_conversation_empty, and the short forms fill in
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

import co.norrilin.android.v2.ui.listactivities.adapter.ItemEmptyListActivitiesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The empty state of the conversation list. Variable model (id 4).
 */
public abstract class V2ItemConversationEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEmpty;

    @Bindable
    protected ItemEmptyListActivitiesViewModel mModel;

    /**
     * tvEmpty comes from slot 1 of the mapBindings result in the subclass.
     */
    protected V2ItemConversationEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEmpty = tvEmpty;
    }

    /**
     * The subclass stores the model, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setModel(@Nullable ItemEmptyListActivitiesViewModel model);

    @Nullable
    public ItemEmptyListActivitiesViewModel getModel() {
        // Returns null until a model is set, or after setModel(null).
        return mModel;
    }

    @NonNull
    public static V2ItemConversationEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component; with attachToRoot false the parent only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemConversationEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every other inflate overload ends here or in the parentless variant below.
        return ViewDataBinding.<V2ItemConversationEmptyBinding>inflateInternal(inflater, R.layout.v2_item_conversation_empty, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemConversationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemConversationEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and without container layout params.
        return ViewDataBinding.<V2ItemConversationEmptyBinding>inflateInternal(inflater, R.layout.v2_item_conversation_empty, null, false, component);
    }

    public static V2ItemConversationEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemConversationEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Argument order selects ViewDataBinding's bind(Object, View, int); the cast assumes this
        // layout.
        return (V2ItemConversationEmptyBinding)bind(component, view, R.layout.v2_item_conversation_empty);
    }
}
