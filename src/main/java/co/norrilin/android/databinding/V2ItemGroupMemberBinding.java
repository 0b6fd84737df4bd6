/*
 * Declares the member row binding as factories over R.layout.v2_item_group_member. Each overload
 * that omits a component uses DataBindingUtil's default. Each inflate path ends in
 * inflateInternal, which builds the concrete binding, and bind attaches one to an already inflated
 * row.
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
 * The binding of v2_item_group_member.xml, a layout only the mapper names: it has no variables and
 * exposes no views.
 */
public abstract class V2ItemGroupMemberBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of watched slots; V2ItemGroupMemberBindingImpl passes 0.
     */
    protected V2ItemGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static V2ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides, as with LayoutInflater, whether the row is added to root or only
        // sized by it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed on to inflateInternal untouched; a null value is allowed by the
        // annotation.
        return ViewDataBinding.<V2ItemGroupMemberBinding>inflateInternal(inflater, R.layout.v2_item_group_member, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false: the row is returned detached.
        return ViewDataBinding.<V2ItemGroupMemberBinding>inflateInternal(inflater, R.layout.v2_item_group_member, null, false, component);
    }

    public static V2ItemGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a v2_item_group_member layout for the lookup to find or
        // build its binding.
        return (V2ItemGroupMemberBinding)bind(component, view, R.layout.v2_item_group_member);
    }
}
