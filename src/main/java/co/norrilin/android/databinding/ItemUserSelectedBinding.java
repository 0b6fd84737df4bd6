/*
 * Base binding for the selected-user item. The constructor stores the remove icon, the user
 * picture and the name view as public final fields, and the class has no variables or setters.
 * Bindings come from the inflate overloads, which pass R.layout.item_user_selected to
 * inflateInternal, or from bind on a view made from that layout. Overloads without a component use
 * DataBindingUtil's default one.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.culture.reconnect.R;

/**
 * A selected user chip: picture, remove button and name. No variables.
 */
public abstract class ItemUserSelectedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewRemoveUser;

    @NonNull
    public final ImageView imageViewUser;

    @NonNull
    public final TextView textViewUserName;

    /**
     * The views are handed in already resolved; _localFieldCount goes to the base class as the
     * number of observed fields.
     */
    protected ItemUserSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewRemoveUser
        , ImageView imageViewUser
        , TextView textViewUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewRemoveUser = imageViewRemoveUser;
        this.imageViewUser = imageViewUser;
        this.textViewUserName = textViewUserName;
    }

    @NonNull
    public static ItemUserSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ItemUserSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return ViewDataBinding.<ItemUserSelectedBinding>inflateInternal(inflater, R.layout.item_user_selected, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller adds the returned root view to its
        // container.
        return ViewDataBinding.<ItemUserSelectedBinding>inflateInternal(inflater, R.layout.item_user_selected, null, false, component);
    }

    public static ItemUserSelectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserSelectedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUserSelectedBinding)bind(component, view, R.layout.item_user_selected);
    }
}
