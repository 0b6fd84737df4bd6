/*
 * Declares the love and comment text views under a post and two model slots of the same type, so
 * screens can set either without the generated subclass. The subclass implements the setters and
 * passes in the views it found. The static inflate and bind methods create or wrap a
 * v2_row_footer_action_detail view through ViewDataBinding; overloads without a component use
 * DataBindingUtil's default one.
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

import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The love and comment actions under a post. The thought detail screen sets the detail model as
 * model (id 11), the multiple-content screen as feedDetailModel (id 2).
 */
public abstract class V2RowFooterActionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLove;

    /**
     * Written by the subclass's setModel; getModel returns null until then.
     */
    @Bindable
    protected BaseFeedDetailViewModel mModel;

    /**
     * Same type as mModel, set through setFeedDetailModel; getFeedDetailModel returns null until
     * then.
     */
    @Bindable
    protected BaseFeedDetailViewModel mFeedDetailModel;

    /**
     * Views arrive already found by the subclass; the local field count is how many observables it
     * can watch.
     */
    protected V2RowFooterActionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvComment
        , TextView tvLove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvComment = tvComment;
        this.tvLove = tvLove;
    }

    public abstract void setModel(@Nullable BaseFeedDetailViewModel model);

    @Nullable
    public BaseFeedDetailViewModel getModel() {
        return mModel;
    }

    public abstract void setFeedDetailModel(@Nullable BaseFeedDetailViewModel feedDetailModel);

    @Nullable
    public BaseFeedDetailViewModel getFeedDetailModel() {
        return mFeedDetailModel;
    }

    @NonNull
    public static V2RowFooterActionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2RowFooterActionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<V2RowFooterActionDetailBinding>inflateInternal(inflater, R.layout.v2_row_footer_action_detail, root, attachToRoot, component);
    }

    @NonNull
    public static V2RowFooterActionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2RowFooterActionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and left unattached.
        return ViewDataBinding.<V2RowFooterActionDetailBinding>inflateInternal(inflater, R.layout.v2_row_footer_action_detail, null, false, component);
    }

    public static V2RowFooterActionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2RowFooterActionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view inflated from v2_row_footer_action_detail; the cast presumes the view
        // belongs to that layout.
        return (V2RowFooterActionDetailBinding)bind(component, view, R.layout.v2_row_footer_action_detail);
    }
}
