/*
 * Exposes the icon, container and name views of v2_item_label with the view model that drives
 * them, plus typed inflate and bind entry points for that layout. The views are fixed through the
 * constructor. mViewModel is set only through the subclass's setViewModel and read back by
 * getViewModel. Entry points without a component use DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.ItemLabelV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * A label chip on a post: icon and name. Variable viewModel (id 11).
 */
public abstract class V2ItemLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView labelIcon;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final TextView labelName;

    /**
     * Null until setViewModel runs, so getViewModel returns null before that.
     */
    @Bindable
    protected ItemLabelV2ViewModel mViewModel;

    /**
     * The views come in the order icon, layout, name; the subclass must pass its slots in this
     * order.
     */
    protected V2ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView labelIcon
        , LinearLayout labelLayout
        , TextView labelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelIcon = labelIcon;
        this.labelLayout = labelLayout;
        this.labelName = labelName;
    }

    /**
     * The implementation stores the value and schedules a rebind; it does not touch the views
     * itself.
     */
    public abstract void setViewModel(@Nullable ItemLabelV2ViewModel viewModel);

    @Nullable
    public ItemLabelV2ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root inflates without parent layout params; attachToRoot true adds the view to
        // root.
        return ViewDataBinding.<V2ItemLabelBinding>inflateInternal(inflater, R.layout.v2_item_label, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with no parent.
        return ViewDataBinding.<V2ItemLabelBinding>inflateInternal(inflater, R.layout.v2_item_label, null, false, component);
    }

    public static V2ItemLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from v2_item_label; the cast narrows the base-class
        // result.
        return (V2ItemLabelBinding)bind(component, view, R.layout.v2_item_label);
    }
}
