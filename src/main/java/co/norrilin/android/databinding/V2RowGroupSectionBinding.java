/*
 * Declares the section title view and the viewModel slot of a header row in the group member list,
 * and the static inflate and bind entry points for layout v2_row_group_section. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones.
 * setViewModel is left to the concrete binding.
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

import co.norrilin.android.ui.adapter.ItemGroupSectionViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * A section header in the group member list. Variable viewModel (id 11).
 */
public abstract class V2RowGroupSectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSection;

    /**
     * Set only through the concrete setViewModel; getViewModel returns it, and null until then.
     */
    @Bindable
    protected ItemGroupSectionViewModel mViewModel;

    protected V2RowGroupSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSection) {
        // The local field count comes from the concrete binding, which passes 0 since it observes
        // nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSection = tvSection;
    }

    public abstract void setViewModel(@Nullable ItemGroupSectionViewModel viewModel);

    @Nullable
    public ItemGroupSectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2RowGroupSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the header is added to root; with false it stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2RowGroupSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2RowGroupSectionBinding>inflateInternal(inflater, R.layout.v2_row_group_section, root, attachToRoot, component);
    }

    @NonNull
    public static V2RowGroupSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2RowGroupSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false, so the header is inflated detached.
        return ViewDataBinding.<V2RowGroupSectionBinding>inflateInternal(inflater, R.layout.v2_row_group_section, null, false, component);
    }

    public static V2RowGroupSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2RowGroupSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that bind gives for view under this layout.
        return (V2RowGroupSectionBinding)bind(component, view, R.layout.v2_row_group_section);
    }
}
