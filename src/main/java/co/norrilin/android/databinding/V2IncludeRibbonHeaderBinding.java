/*
 * Defines the binding type for the ribbon header layout. It holds two nullable FeedDataModel
 * slots, and its getters return what was last stored. The setters are abstract and are implemented
 * by the concrete binding. Every static inflate or bind helper resolves through ViewDataBinding
 * with R.layout.v2_include_ribbon_header and casts the result to this type.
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

import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.culture.reconnect.R;

/**
 * The ribbon above a post. The thought detail screen sets the post as feed (id 12), the
 * multiple-content screen as feedData (id 3).
 */
public abstract class V2IncludeRibbonHeaderBinding extends ViewDataBinding {
    /**
     * Written by setFeed in the concrete binding, which also flags a rebind. A direct write to
     * this field would not refresh the views.
     */
    @Bindable
    protected FeedDataModel mFeed;

    /**
     * Written by setFeedData in the concrete binding, which also flags a rebind and notifies
     * property id 3.
     */
    @Bindable
    protected FeedDataModel mFeedData;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The header
     * implementation passes 0.
     */
    protected V2IncludeRibbonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFeed(@Nullable FeedDataModel feed);

    @Nullable
    public FeedDataModel getFeed() {
        return mFeed;
    }

    public abstract void setFeedData(@Nullable FeedDataModel feedData);

    @Nullable
    public FeedDataModel getFeedData() {
        return mFeedData;
    }

    @NonNull
    public static V2IncludeRibbonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated views are added to root. root may be null, in which
        // case nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2IncludeRibbonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2IncludeRibbonHeaderBinding>inflateInternal(inflater, R.layout.v2_include_ribbon_header, root, attachToRoot, component);
    }

    @NonNull
    public static V2IncludeRibbonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must add the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2IncludeRibbonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2IncludeRibbonHeaderBinding>inflateInternal(inflater, R.layout.v2_include_ribbon_header, null, false, component);
    }

    public static V2IncludeRibbonHeaderBinding bind(@NonNull View view) {
        // The view must be the root of an inflated v2_include_ribbon_header layout. The binding
        // found for it is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2IncludeRibbonHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2IncludeRibbonHeaderBinding)bind(component, view, R.layout.v2_include_ribbon_header);
    }
}
