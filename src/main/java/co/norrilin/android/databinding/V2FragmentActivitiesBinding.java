/*
 * Declares the typed handle for the profile's activities tab. It has a single RecyclerView field
 * and a slot for the tab's view model, which a subclass stores through the abstract setViewModel.
 * Static inflate overloads create the v2_fragment_activities layout, and bind attaches to a view
 * already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which do the work.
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

import co.norrilin.android.v2.ui.user.profile.activities.ActivitiesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The profile's activities tab: the list of activity counts. Variable viewModel (id 11): the
 * screen's view model, set by the base class.
 */
public abstract class V2FragmentActivitiesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvActivities;

    @Bindable
    protected ActivitiesViewModel mViewModel;

    /**
     * The list view arrives already located by the subclass, so the field is final and non-null
     * for the binding's whole life.
     */
    protected V2FragmentActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvActivities) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvActivities = rvActivities;
    }

    public abstract void setViewModel(@Nullable ActivitiesViewModel viewModel);

    @Nullable
    public ActivitiesViewModel getViewModel() {
        // Returns null until a subclass has stored a view model through setViewModel.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2FragmentActivitiesBinding>inflateInternal(inflater, R.layout.v2_fragment_activities, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The one-argument form inflates with no parent and without attaching, so the caller
        // places the returned root itself.
        return ViewDataBinding.<V2FragmentActivitiesBinding>inflateInternal(inflater, R.layout.v2_fragment_activities, null, false, component);
    }

    public static V2FragmentActivitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base bind's ViewDataBinding result to this tab's type.
        return (V2FragmentActivitiesBinding)bind(component, view, R.layout.v2_fragment_activities);
    }
}
