/*
 * Gives typed access to the inflated v2_fragment_skills layout: its RecyclerView rvSkills and a
 * bindable SkillsViewModel. The inflate overloads all reach inflateInternal with this layout,
 * using DataBindingUtil's default component when none is passed, and bind wraps an existing root.
 * A subclass supplies setViewModel and must write mViewModel, which getViewModel returns.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.user.profile.skills.SkillsViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The profile's skills tab: the list of skills. Variable viewModel (id 11): the screen's view
 * model, set by the base class.
 */
public abstract class V2FragmentSkillsBinding extends ViewDataBinding {
    /**
     * Set once from the view the subclass finds by id; non-null, so the layout must include it.
     */
    @NonNull
    public final RecyclerView rvSkills;

    @Bindable
    protected SkillsViewModel mViewModel;

    protected V2FragmentSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvSkills) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSkills = rvSkills;
    }

    public abstract void setViewModel(@Nullable SkillsViewModel viewModel);

    @Nullable
    public SkillsViewModel getViewModel() {
        // May be null before any model is set.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters and the new root is not
        // added to it.
        return ViewDataBinding.<V2FragmentSkillsBinding>inflateInternal(inflater, R.layout.v2_fragment_skills, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentSkillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the root comes back detached and without parent layout parameters.
        return ViewDataBinding.<V2FragmentSkillsBinding>inflateInternal(inflater, R.layout.v2_fragment_skills, null, false, component);
    }

    public static V2FragmentSkillsBinding bind(@NonNull View view) {
        // view should be this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentSkillsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if another binding class is found for the view.
        return (V2FragmentSkillsBinding)bind(component, view, R.layout.v2_fragment_skills);
    }
}
