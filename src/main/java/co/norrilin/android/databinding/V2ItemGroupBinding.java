/*
 * Declares the group row binding: three views found when the layout is inflated, one view model
 * property and static factories. Every inflate overload that omits a component passes
 * DataBindingUtil's default component. Every inflate path ends in inflateInternal with
 * R.layout.v2_item_group, which creates the concrete binding. The bind overloads attach a binding
 * to a row that is already inflated.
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

import co.norrilin.android.v2.ui.group.ItemGroupV2ViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One group to pick: a tappable row with picture and name. Variable viewModel (id 11).
 */
public abstract class V2ItemGroupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGroup;

    @NonNull
    public final LinearLayout layoutGroup;

    @NonNull
    public final TextView tvGroupName;

    @Bindable
    protected ItemGroupV2ViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass watches; V2ItemGroupBindingImpl
     * passes 2, one for the URL and one for the name.
     */
    protected V2ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGroup
        , LinearLayout layoutGroup
        , TextView tvGroupName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroup = ivGroup;
        this.layoutGroup = layoutGroup;
        this.tvGroupName = tvGroupName;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind; a null model binds a
     * null URL and null text.
     */
    public abstract void setViewModel(@Nullable ItemGroupV2ViewModel viewModel);

    @Nullable
    public ItemGroupV2ViewModel getViewModel() {
        // Returns the last model given to setViewModel, or null before the first call.
        return mViewModel;
    }

    @NonNull
    public static V2ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot false sizes the row from root's layout params but
        // does not add it to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemGroupBinding>inflateInternal(inflater, R.layout.v2_item_group, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, as with LayoutInflater, the root's layout_ attributes have nothing to
        // resolve against.
        return ViewDataBinding.<V2ItemGroupBinding>inflateInternal(inflater, R.layout.v2_item_group, null, false, component);
    }

    public static V2ItemGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a v2_item_group layout for the lookup to find or build the
        // matching binding.
        return (V2ItemGroupBinding)bind(component, view, R.layout.v2_item_group);
    }
}
