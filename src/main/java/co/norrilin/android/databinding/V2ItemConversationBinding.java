/*
 * Exposes a conversation row's card and its two text views as public final fields, along with the
 * model variable that the implementation binds into them. setModel is abstract so that
 * V2ItemConversationBindingImpl can set its dirty bit and request a rebind; getModel only returns
 * the stored field. Every inflate and bind overload passes R.layout.v2_item_conversation to
 * ViewDataBinding, and the short forms add DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.listconversations.adapter.ItemListConversationViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One conversation: a tappable card with the name and the last message. Variable model (id 4).
 */
public abstract class V2ItemConversationBinding extends ViewDataBinding {
    @NonNull
    public final CardView conversationCard;

    @NonNull
    public final TextView tvLastMessage;

    @NonNull
    public final TextView tvName;

    @Bindable
    protected ItemListConversationViewModel mModel;

    /**
     * The subclass passes views already found by mapBindings. This parameter order (card, last
     * message, name) differs from their slot order (1, 3, 2), so the subclass's casts must follow
     * the parameters, not the slots.
     */
    protected V2ItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView conversationCard
        , TextView tvLastMessage
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationCard = conversationCard;
        this.tvLastMessage = tvLastMessage;
        this.tvName = tvName;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind, not update views
     * directly.
     */
    public abstract void setModel(@Nullable ItemListConversationViewModel model);

    @Nullable
    public ItemListConversationViewModel getModel() {
        // Null before the first setModel or after setModel(null); in that case executeBindings
        // writes null text to both views.
        return mModel;
    }

    @NonNull
    public static V2ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root gives layout params and is the parent only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemConversationBinding>inflateInternal(inflater, R.layout.v2_item_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root has no container layout params.
        return ViewDataBinding.<V2ItemConversationBinding>inflateInternal(inflater, R.layout.v2_item_conversation, null, false, component);
    }

    public static V2ItemConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to ViewDataBinding's bind(Object, View, int) by argument order; the cast
        // expects a view from this layout.
        return (V2ItemConversationBinding)bind(component, view, R.layout.v2_item_conversation);
    }
}
