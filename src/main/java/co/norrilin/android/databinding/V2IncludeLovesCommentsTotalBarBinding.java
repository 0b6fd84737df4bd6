/*
 * Declares the three total TextViews of the bar and two @Bindable slots that can each hold a
 * BaseFeedDetailViewModel. The setters are abstract, so the concrete subclass can mark its dirty
 * flags and request a rebind; the getters only return the stored fields. The inflate overloads
 * route to inflateInternal and the bind overloads to the base bind, all with
 * R.layout.v2_include_loves_comments_total_bar and the default component when none is given.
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
 * The bar with a post's love, comment and viewer totals. The thought detail screen sets the detail model
 * as model (id 11), the multiple-content screen as feedDetailModel (id 2).
 */
public abstract class V2IncludeLovesCommentsTotalBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCommentsTotal;

    @NonNull
    public final TextView tvLovesTotal;

    @NonNull
    public final TextView tvViewersTotal;

    /**
     * Writing this field directly instead of through setModel raises no dirty flag, so no view
     * would update.
     */
    @Bindable
    protected BaseFeedDetailViewModel mModel;

    /**
     * The subclass reads this only as a fallback when mModel is null, both for the texts and for
     * clicks.
     */
    @Bindable
    protected BaseFeedDetailViewModel mFeedDetailModel;

    /**
     * _localFieldCount is passed on unchanged. The subclass gives 1: one watched slot for the feed
     * field.
     */
    protected V2IncludeLovesCommentsTotalBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCommentsTotal
        , TextView tvLovesTotal
        , TextView tvViewersTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCommentsTotal = tvCommentsTotal;
        this.tvLovesTotal = tvLovesTotal;
        this.tvViewersTotal = tvViewersTotal;
    }

    /**
     * Implementations must store the value and schedule a rebind.
     */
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
    public static V2IncludeLovesCommentsTotalBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2IncludeLovesCommentsTotalBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2IncludeLovesCommentsTotalBarBinding>inflateInternal(inflater, R.layout.v2_include_loves_comments_total_bar, root, attachToRoot, component);
    }

    @NonNull
    public static V2IncludeLovesCommentsTotalBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2IncludeLovesCommentsTotalBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2IncludeLovesCommentsTotalBarBinding>inflateInternal(inflater, R.layout.v2_include_loves_comments_total_bar, null, false, component);
    }

    public static V2IncludeLovesCommentsTotalBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2IncludeLovesCommentsTotalBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2IncludeLovesCommentsTotalBarBinding)bind(component, view, R.layout.v2_include_loves_comments_total_bar);
    }
}
