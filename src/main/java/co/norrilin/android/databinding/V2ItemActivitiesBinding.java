/*
 * Defines the binding type for one profile activity row. It exposes the container, title and count
 * views and one nullable ItemActivitiesViewModel slot. The concrete binding passes the three
 * mapped views into the constructor and implements setViewModel, and getViewModel returns the last
 * model stored. Every static inflate or bind helper resolves through ViewDataBinding with
 * R.layout.v2_item_activities.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.user.profile.activities.adapter.ItemActivitiesViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * One activity count on the profile: title and count in a tappable row. Variable viewModel (id
 * 11).
 */
public abstract class V2ItemActivitiesBinding extends ViewDataBinding {
    /**
     * Set once by the constructor, from the view the concrete binding maps for R.id.container.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Receives the view model's count text on each pass that touches the count.
     */
    @NonNull
    public final TextView tvCount;

    /**
     * Receives the view model's title text on each pass that touches the title.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Stored by setViewModel in the concrete binding, which also flags a rebind. A direct write to
     * this field would not refresh either text.
     */
    @Bindable
    protected ItemActivitiesViewModel mViewModel;

    /**
     * View arguments come in the order container, tvCount, tvTitle. The concrete binding passes
     * slots 1, 3 and 2 to match.
     */
    protected V2ItemActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView tvCount
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ItemActivitiesViewModel viewModel);

    @Nullable
    public ItemActivitiesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the views are added to root. root may be null, in which case
        // nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ItemActivitiesBinding>inflateInternal(inflater, R.layout.v2_item_activities, root, attachToRoot, component);
    }

    @NonNull
    public static V2ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must add the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2ItemActivitiesBinding>inflateInternal(inflater, R.layout.v2_item_activities, null, false, component);
    }

    public static V2ItemActivitiesBinding bind(@NonNull View view) {
        // The view must be the root of an inflated v2_item_activities layout. The binding found
        // for it is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ItemActivitiesBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2ItemActivitiesBinding)bind(component, view, R.layout.v2_item_activities);
    }
}
