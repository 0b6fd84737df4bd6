/*
 * Exposes the key behaviour screen's views, which the subclass finds and passes to the
 * constructor, and keeps the KeyBehaviorViewModel in mViewModel. The subclass's setViewModel fills
 * that field and schedules a rebind, and getViewModel reads it back. The inflate methods build
 * v2_activity_key_behavior and bind wraps an existing root. The overloads without a component
 * forward DataBindingUtil's default component to the deprecated overloads that take one.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The key behaviour picker: the chosen value's name, subtitle and hint, the list of behaviours and
 * a loading bar. Variable viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityKeyBehaviorBinding extends ViewDataBinding {
    /**
     * The subclass shows this bar while the model's loading flag is true and sets it to GONE
     * otherwise.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The subclass hands the model's item list to this view through AdapterBinding.setItems.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass finds this view by the id toolbar_real, not by a binding tag.
     */
    @NonNull
    public final Toolbar toolbarReal;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSubtitle;

    @Bindable
    protected KeyBehaviorViewModel mViewModel;

    /**
     * Views arrive already cast from the subclass's slot array; this constructor only stores them.
     */
    protected V2ActivityKeyBehaviorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , Toolbar toolbarReal
        , TextView tvHint
        , TextView tvName
        , TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarReal = toolbarReal;
        this.tvHint = tvHint;
        this.tvName = tvName;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * A subclass implements this. It sets the model's dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable KeyBehaviorViewModel viewModel);

    @Nullable
    public KeyBehaviorViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityKeyBehaviorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityKeyBehaviorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates v2_activity_key_behavior by id and returns the binding cast to
        // this type.
        return ViewDataBinding.<V2ActivityKeyBehaviorBinding>inflateInternal(inflater, R.layout.v2_activity_key_behavior, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityKeyBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityKeyBehaviorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Nothing is attached, so the caller adds the returned root.
        return ViewDataBinding.<V2ActivityKeyBehaviorBinding>inflateInternal(inflater, R.layout.v2_activity_key_behavior, null, false, component);
    }

    public static V2ActivityKeyBehaviorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityKeyBehaviorBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a v2_activity_key_behavior layout.
        return (V2ActivityKeyBehaviorBinding)bind(component, view, R.layout.v2_activity_key_behavior);
    }
}
