/*
 * Declares the public views and the viewModel slot of one group member row, and the static inflate
 * and bind entry points for layout v2_row_group_member. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones that take it explicitly.
 * setViewModel is left to the concrete binding, which stores into mViewModel and schedules a
 * rebind.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.ui.adapter.ItemGroupMembersViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One group member: picture, name and the more button. Variable viewModel (id 11).
 */
public abstract class V2RowGroupMemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnV2More;

    @NonNull
    public final ImageView ivMember;

    @NonNull
    public final TextView tvMemberName;

    /**
     * Written only by the concrete setViewModel; getViewModel returns it as stored, and null until
     * one is set.
     */
    @Bindable
    protected ItemGroupMembersViewModel mViewModel;

    protected V2RowGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnV2More
        , ImageView ivMember
        , TextView tvMemberName) {
        // The count is how many observables the concrete binding watches; the member row passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnV2More = btnV2More;
        this.ivMember = ivMember;
        this.tvMemberName = tvMemberName;
    }

    public abstract void setViewModel(@Nullable ItemGroupMembersViewModel viewModel);

    @Nullable
    public ItemGroupMembersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2RowGroupMemberBinding>inflateInternal(inflater, R.layout.v2_row_group_member, root, attachToRoot, component);
    }

    @NonNull
    public static V2RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the row is neither attached nor given a parent's layout parameters.
        return ViewDataBinding.<V2RowGroupMemberBinding>inflateInternal(inflater, R.layout.v2_row_group_member, null, false, component);
    }

    public static V2RowGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2RowGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that bind returns for view under this layout.
        return (V2RowGroupMemberBinding)bind(component, view, R.layout.v2_row_group_member);
    }
}
