/*
 * Inflates or attaches the binding for item_gallery_picker_v2. All inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.item_gallery_picker_v2, and both bind overloads
 * call ViewDataBinding.bind with the same id. Overloads without a component read
 * DataBindingUtil.getDefaultComponent() when they are called and pass it down, so any default
 * component must be set first.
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
 * The binding of item_gallery_picker_v2.xml, a layout only the mapper names: it has no variables
 * and exposes no views.
 */
public abstract class ItemGalleryPickerV2Binding extends ViewDataBinding {
    /**
     * Sends the observed-field count on to ViewDataBinding unchanged;
     * ItemGalleryPickerV2BindingImpl uses 0.
     */
    protected ItemGalleryPickerV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemGalleryPickerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ItemGalleryPickerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGalleryPickerV2Binding>inflateInternal(inflater, R.layout.item_gallery_picker_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGalleryPickerV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGalleryPickerV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Using a null parent and attach false gives back a detached root, and its layout_
        // attributes have no parent to be resolved against.
        return ViewDataBinding.<ItemGalleryPickerV2Binding>inflateInternal(inflater, R.layout.item_gallery_picker_v2, null, false, component);
    }

    public static ItemGalleryPickerV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGalleryPickerV2Binding bind(@NonNull View view, @Nullable Object component) {
        // If the view's binding is of another type, this cast throws ClassCastException.
        return (ItemGalleryPickerV2Binding)bind(component, view, R.layout.item_gallery_picker_v2);
    }
}
