/*
 * Declares the public views and the viewModel slot of one pending join request row, and the static
 * inflate and bind entry points for layout v2_row_group_pending. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated ones. setViewModel is left to the
 * concrete binding, and the accept and decline buttons are only exposed as fields.
 */
package co.norrilin.android.databinding;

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

import co.norrilin.android.ui.adapter.ItemGroupPendingViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One pending join request: picture, name, decline and accept. Variable viewModel (id 11).
 */
public abstract class V2RowGroupPendingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnV2Accept;

    @NonNull
    public final Button btnV2Decline;

    @NonNull
    public final ImageView ivMember;

    @NonNull
    public final TextView tvMemberName;

    /**
     * Written only by the concrete setViewModel; null until one is set.
     */
    @Bindable
    protected ItemGroupPendingViewModel mViewModel;

    /**
     * Parameters come in alphabetical field order, which the concrete binding matches when it
     * casts its slots.
     */
    protected V2RowGroupPendingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnV2Accept
        , Button btnV2Decline
        , ImageView ivMember
        , TextView tvMemberName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnV2Accept = btnV2Accept;
        this.btnV2Decline = btnV2Decline;
        this.ivMember = ivMember;
        this.tvMemberName = tvMemberName;
    }

    public abstract void setViewModel(@Nullable ItemGroupPendingViewModel viewModel);

    @Nullable
    public ItemGroupPendingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2RowGroupPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; with attachToRoot true the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2RowGroupPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2RowGroupPendingBinding>inflateInternal(inflater, R.layout.v2_row_group_pending, root, attachToRoot, component);
    }

    @NonNull
    public static V2RowGroupPendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form below, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2RowGroupPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the row is not attached.
        return ViewDataBinding.<V2RowGroupPendingBinding>inflateInternal(inflater, R.layout.v2_row_group_pending, null, false, component);
    }

    public static V2RowGroupPendingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2RowGroupPendingBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found or made for view under this layout.
        return (V2RowGroupPendingBinding)bind(component, view, R.layout.v2_row_group_pending);
    }
}
