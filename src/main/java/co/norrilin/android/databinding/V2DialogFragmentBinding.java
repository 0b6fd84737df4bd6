/*
 * Declares the typed handle for the two-button confirmation dialog. It has four final text-view
 * fields, a view model slot, and static entry points that either inflate the v2_dialog_fragment
 * layout or attach to a view already inflated from it. Each inflate or bind overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so every path
 * ends in inflateInternal or the base bind. setViewModel is abstract: a subclass stores the value
 * in mViewModel and schedules the rebind.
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

import co.norrilin.android.v2.ui.feed.dialogjoingroup.DialogViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The two-button confirmation dialog: title, description, negative and positive actions. Variable
 * viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2DialogFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvNegativeAction;

    @NonNull
    public final TextView tvPositiveAction;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected DialogViewModel mViewModel;

    /**
     * The subclass passes views it has already found in the inflated tree, so each field is set
     * once here, is non-null, and is never reassigned.
     */
    protected V2DialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDescription
        , TextView tvNegativeAction
        , TextView tvPositiveAction
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.tvNegativeAction = tvNegativeAction;
        this.tvPositiveAction = tvPositiveAction;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        // Returns null until setViewModel has run, and null again after setViewModel(null).
        return mViewModel;
    }

    @NonNull
    public static V2DialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2DialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2DialogFragmentBinding>inflateInternal(inflater, R.layout.v2_dialog_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static V2DialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2DialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with attachToRoot false inflates the layout without attaching it
        // to any container.
        return ViewDataBinding.<V2DialogFragmentBinding>inflateInternal(inflater, R.layout.v2_dialog_fragment, null, false, component);
    }

    public static V2DialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2DialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, and the cast narrows it to this dialog's type.
        return (V2DialogFragmentBinding)bind(component, view, R.layout.v2_dialog_fragment);
    }
}
