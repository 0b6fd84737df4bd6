/*
 * Declares the typed handle for the floating-action item layout: it keeps the three views found in
 * it (button frame, icon, title) and the FabModel variable that a subclass draws into them.
 * setModel is abstract so the subclass can record the change and schedule a rebind; getModel
 * returns whatever was last stored, or null before any model is set. The inflate and bind
 * overloads route to the library with R.layout.item_main_fab, fetching DataBindingUtil's default
 * component when the caller gives none.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.model.datamodel.FabModel;
import co.norrilin.culture.reconnect.R;

/**
 * One item of the general feed's floating action menu: its button with the icon, and its title.
 * Variable model (id 4).
 */
public abstract class ItemMainFabBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fabButton;

    @NonNull
    public final ImageView fabIcon;

    @NonNull
    public final TextView fabTitle;

    @Bindable
    protected FabModel mModel;

    protected ItemMainFabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fabButton
        , ImageView fabIcon
        , TextView fabTitle) {
        // The subclass finds the three views in the mapped bindings array and passes them in; they
        // are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.fabButton = fabButton;
        this.fabIcon = fabIcon;
        this.fabTitle = fabTitle;
    }

    /**
     * Implementations store the model in mModel and request a rebind; null is accepted.
     */
    public abstract void setModel(@Nullable FabModel model);

    @Nullable
    public FabModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemMainFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ItemMainFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMainFabBinding>inflateInternal(inflater, R.layout.item_main_fab, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainFabBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the item is built detached; the subclass moves
        // it only when its layout params are a FrameLayout's, which a detached view does not have
        // until added to one.
        return ViewDataBinding.<ItemMainFabBinding>inflateInternal(inflater, R.layout.item_main_fab, null, false, component);
    }

    public static ItemMainFabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainFabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_main_fab, as the library picks the
        // binding class by layout id.
        return (ItemMainFabBinding)bind(component, view, R.layout.item_main_fab);
    }
}
