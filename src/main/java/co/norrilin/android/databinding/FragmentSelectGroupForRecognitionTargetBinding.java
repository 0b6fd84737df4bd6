/*
 * Declares the binding for the group recognition target layout: four view handles, the model
 * variable and static factories. The concrete subclass passes the views to the protected
 * constructor and implements setModel, while getModel returns the stored field. The overloads that
 * take no component use DataBindingUtil.getDefaultComponent(). The deprecated overloads call
 * inflateInternal or the base bind with the fragment_select_group_for_recognition_target layout id
 * and cast the result.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.viewmodel.SelectGroupForRecognitionTargetViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The group list of the recognition target picker, with its loading and empty states. Variable
 * model (id 4).
 */
public abstract class FragmentSelectGroupForRecognitionTargetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout frameSelectedEmployee;

    @NonNull
    public final ProgressBar loadingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected SelectGroupForRecognitionTargetViewModel model;

    /**
     * The views must be passed in the order of the parameters, and each one is stored unchanged in
     * its final field.
     */
    protected FragmentSelectGroupForRecognitionTargetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout emptyLayout
        , LinearLayout frameSelectedEmployee
        , ProgressBar loadingLayout
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.frameSelectedEmployee = frameSelectedEmployee;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the model in the model field and schedule a rebind. Null is accepted.
     */
    public abstract void setModel(@Nullable SelectGroupForRecognitionTargetViewModel model);

    @Nullable
    public SelectGroupForRecognitionTargetViewModel getModel() {
        // Returns null until setModel has been called.
        return model;
    }

    @NonNull
    public static FragmentSelectGroupForRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static FragmentSelectGroupForRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSelectGroupForRecognitionTargetBinding>inflateInternal(inflater, R.layout.fragment_select_group_for_recognition_target, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectGroupForRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectGroupForRecognitionTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent and returned unattached.
        return ViewDataBinding.<FragmentSelectGroupForRecognitionTargetBinding>inflateInternal(inflater, R.layout.fragment_select_group_for_recognition_target, null, false, component);
    }

    public static FragmentSelectGroupForRecognitionTargetBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectGroupForRecognitionTargetBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and the cast assumes the view came from this
        // layout.
        return (FragmentSelectGroupForRecognitionTargetBinding)bind(component, view, R.layout.fragment_select_group_for_recognition_target);
    }
}
