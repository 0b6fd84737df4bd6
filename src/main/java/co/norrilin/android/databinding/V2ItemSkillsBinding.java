/*
 * Declares the typed binding for one skill row in v2_item_skills. It exposes the tvSkillName text
 * view and holds the ItemSkillsViewModel whose name the subclass writes into that view. Callers
 * create it with inflate or bind, where each overload without a component forwards to its
 * deprecated twin using DataBindingUtil.getDefaultComponent(). They then call setViewModel, while
 * getViewModel only reads back the stored field.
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

import co.norrilin.android.v2.ui.user.profile.skills.adapter.ItemSkillsViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One skill on the profile. Variable viewModel (id 11).
 */
public abstract class V2ItemSkillsBinding extends ViewDataBinding {
    /**
     * Filled once in the constructor from slot 1 of the mapped views and never replaced.
     */
    @NonNull
    public final TextView tvSkillName;

    @Bindable
    protected ItemSkillsViewModel mViewModel;

    protected V2ItemSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSkillName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSkillName = tvSkillName;
    }

    /**
     * Abstract because the change bookkeeping of dirty bits, notification and rebind request lives
     * in the subclass.
     */
    public abstract void setViewModel(@Nullable ItemSkillsViewModel viewModel);

    @Nullable
    public ItemSkillsViewModel getViewModel() {
        // Returns null until a view model is set, or after null is set.
        return mViewModel;
    }

    @NonNull
    public static V2ItemSkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag go through unchanged, so with a parent the row's layout params
        // are resolved against it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemSkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemSkillsBinding>inflateInternal(inflater, R.layout.v2_item_skills, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemSkillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemSkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root is detached and its XML layout params are not
        // resolved.
        return ViewDataBinding.<V2ItemSkillsBinding>inflateInternal(inflater, R.layout.v2_item_skills, null, false, component);
    }

    public static V2ItemSkillsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemSkillsBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only while the library maps R.layout.v2_item_skills to a subclass of this type.
        return (V2ItemSkillsBinding)bind(component, view, R.layout.v2_item_skills);
    }
}
