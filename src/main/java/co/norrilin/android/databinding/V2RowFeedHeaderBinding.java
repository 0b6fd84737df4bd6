/*
 * Declares a post header's views and its two model slots of the same type, so screens can set
 * either without the generated subclass. The subclass implements the setters and passes in the
 * views it found. The static inflate and bind methods create or wrap a v2_row_feed_header view
 * through ViewDataBinding; overloads without a component use DataBindingUtil's default one.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The header of a post: author picture and name, and the button of the post's options. The thought detail screen sets the detail model
 * as model (id 11), the multiple-content screen as feedDetailModel (id 2).
 */
public abstract class V2RowFeedHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivOptions;

    @NonNull
    public final TextView tvName;

    /**
     * Both slots hold a BaseFeedDetailViewModel; the subclass reads model first and falls back to
     * feedDetailModel.
     */
    @Bindable
    protected BaseFeedDetailViewModel mModel;

    @Bindable
    protected BaseFeedDetailViewModel mFeedDetailModel;

    /**
     * Views arrive already found by the subclass; the local field count is how many observables it
     * can watch, one for the feed field.
     */
    protected V2RowFeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , ImageView ivOptions
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivOptions = ivOptions;
        this.tvName = tvName;
    }

    /**
     * Setters are left to the subclass, which stores the value, marks a dirty bit and schedules a
     * rebind.
     */
    public abstract void setModel(@Nullable BaseFeedDetailViewModel model);

    @Nullable
    public BaseFeedDetailViewModel getModel() {
        // Last model set, null before setModel is called.
        return mModel;
    }

    public abstract void setFeedDetailModel(@Nullable BaseFeedDetailViewModel feedDetailModel);

    @Nullable
    public BaseFeedDetailViewModel getFeedDetailModel() {
        return mFeedDetailModel;
    }

    @NonNull
    public static V2RowFeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2RowFeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<V2RowFeedHeaderBinding>inflateInternal(inflater, R.layout.v2_row_feed_header, root, attachToRoot, component);
    }

    @NonNull
    public static V2RowFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2RowFeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and left unattached.
        return ViewDataBinding.<V2RowFeedHeaderBinding>inflateInternal(inflater, R.layout.v2_row_feed_header, null, false, component);
    }

    public static V2RowFeedHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2RowFeedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view inflated from v2_row_feed_header; the cast presumes the view belongs to
        // that layout.
        return (V2RowFeedHeaderBinding)bind(component, view, R.layout.v2_row_feed_header);
    }
}
