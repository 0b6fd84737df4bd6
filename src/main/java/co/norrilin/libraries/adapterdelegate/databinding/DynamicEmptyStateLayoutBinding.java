/*
 * Declares the binding for the empty-state layout: public fields for its button, two texts and
 * image, the two bindable variables, and static helpers that inflate or bind the layout. The
 * variable setters are abstract, and DynamicEmptyStateLayoutBindingImpl does the real work. The
 * inflate and bind helpers hand off to the data binding runtime, which picks that class through
 * DataBinderMapperImpl by layout id and tag.
 */
package co.norrilin.libraries.adapterdelegate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.libraries.adapterdelegate.R;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateListener;

/**
 * The empty-state block of a list: an illustration, a title, a message and an action button.
 * Variables dataView (id 1) and listener (id 2).
 */
public abstract class DynamicEmptyStateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView dynamicEmptyStateImage;

    @NonNull
    public final TextView titleText;

    /**
     * The same view as dynamicEmptyStateImage, under the name the list adapters use, so the image
     * they set is the one DynamicEmptyStateUtil tints.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Written by the subclass setters, which also mark the bindings dirty; getDataView only reads
     * it back and triggers nothing.
     */
    @Bindable
    protected DynamicEmptyStateDataView mDataView;

    @Bindable
    protected DynamicEmptyStateListener mListener;

    protected DynamicEmptyStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView descriptionText
        , ImageView dynamicEmptyStateImage
        , TextView titleText) {
        // The parent keeps the binding component and root and sizes its observed-field slots from
        // _localFieldCount, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.dynamicEmptyStateImage = dynamicEmptyStateImage;
        this.titleText = titleText;
        this.imageView = dynamicEmptyStateImage;
    }

    public abstract void setDataView(@Nullable DynamicEmptyStateDataView dataView);

    @Nullable
    public DynamicEmptyStateDataView getDataView() {
        return mDataView;
    }

    public abstract void setListener(@Nullable DynamicEmptyStateListener listener);

    @Nullable
    public DynamicEmptyStateListener getListener() {
        return mListener;
    }

    @NonNull
    public static DynamicEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component registered with DataBindingUtil, so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static DynamicEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dynamic_empty_state_layout and asks the registered mappers,
        // including DataBinderMapperImpl, for its binding; the cast relies on that mapper
        // returning this type for this layout.
        return ViewDataBinding.<DynamicEmptyStateLayoutBinding>inflateInternal(inflater, R.layout.dynamic_empty_state_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DynamicEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynamicEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent's layout params are applied
        // to the root.
        return ViewDataBinding.<DynamicEmptyStateLayoutBinding>inflateInternal(inflater, R.layout.dynamic_empty_state_layout, null, false, component);
    }

    public static DynamicEmptyStateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynamicEmptyStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; its tag has to be the layout's tag, or
        // DataBinderMapperImpl throws.
        return (DynamicEmptyStateLayoutBinding)bind(component, view, R.layout.dynamic_empty_state_layout);
    }
}
