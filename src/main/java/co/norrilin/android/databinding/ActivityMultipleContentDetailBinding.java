/*
 * Abstract typed surface over the multiple-content detail layout. Public final fields give callers
 * the views and the four included sub-bindings, and two protected @Bindable fields hold the view
 * models that the concrete subclass's setters fill. The constructor takes every view already
 * located by the subclass, stores it, and registers each included binding as contained so that
 * binding's rebind requests go through this one. Static inflate and bind overloads produce the
 * concrete object from R.layout.activity_multiple_content_detail.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.ui.widget.TouchFriendlyTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailViewModel;
import co.norrilin.android.v2.widget.WrapContentViewPager;
import co.norrilin.culture.reconnect.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * The multiple-content post detail screen: media slider, text, attachments, the included header,
 * ribbons, counters, footer and comment input, and the comment list. Variables feedDetailModel (id
 * 2) and multipleContentModel (id 11).
 */
public abstract class ActivityMultipleContentDetailBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar commentsLoadingProgress;

    @NonNull
    public final LinearLayout feedLoadingLayout;

    /**
     * This is the binding of an included layout, not a view. Its root sits inside this layout, and
     * it is registered as contained in the constructor.
     */
    @NonNull
    public final V2IncludeCommentInputBinding commentInput;

    @NonNull
    public final CircleIndicator pageIndicator;

    /**
     * Another included binding, also passed to setContainedBinding, so its updates are driven from
     * this binding.
     */
    @NonNull
    public final V2RowFooterActionDetailBinding footerAction;

    @NonNull
    public final V2IncludeLovesCommentsTotalBarBinding lovesBar;

    @NonNull
    public final ProgressBar feedLoadingProgress;

    @NonNull
    public final V2IncludeNewMoreCommentsBinding newComments;

    @NonNull
    public final NestedScrollView nestedScroll;

    /**
     * One of two RecyclerViews on the screen; rvVerticalAttachments is the other, so keep the two
     * apart when wiring adapters.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvVerticalAttachments;

    @NonNull
    public final TouchFriendlyTextView tvContent;

    @NonNull
    public final HappyTextView tvRepost;

    /**
     * Typed as a plain View, so a caller needing a more specific type has to cast it.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final TextView tvSliderPageCounter;

    /**
     * The WrapContentViewPager used for the slider, alongside pageIndicator and
     * tvSliderPageCounter.
     */
    @NonNull
    public final WrapContentViewPager vpSlider;

    /**
     * Written only by the subclass setter; getFeedDetailModel returns it as is, null until a model
     * is set.
     */
    @Bindable
    protected BaseFeedDetailViewModel mFeedDetailModel;

    /**
     * Like mFeedDetailModel, null until setMultipleContentModel runs, and read back unchanged by
     * its getter.
     */
    @Bindable
    protected MultipleContentDetailViewModel mMultipleContentModel;

    /**
     * The subclass passes the views positionally in exactly this order. Swapping two of the same
     * type, such as the two ProgressBars or the two RecyclerViews, would still compile but would
     * wire the wrong view to the field.
     */
    protected ActivityMultipleContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar commentsLoadingProgress
        , LinearLayout feedLoadingLayout
        , V2IncludeCommentInputBinding commentInput
        , CircleIndicator pageIndicator
        , V2RowFooterActionDetailBinding footerAction
        , V2IncludeLovesCommentsTotalBarBinding lovesBar
        , ProgressBar feedLoadingProgress
        , V2IncludeNewMoreCommentsBinding newComments
        , NestedScrollView nestedScroll
        , RecyclerView recyclerView
        , RecyclerView rvVerticalAttachments
        , TouchFriendlyTextView tvContent
        , HappyTextView tvRepost
        , View toolbar
        , TextView tvSliderPageCounter
        , WrapContentViewPager vpSlider) {
        // _localFieldCount comes from the subclass and sizes the slots for the observables this
        // layout watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsLoadingProgress = commentsLoadingProgress;
        this.feedLoadingLayout = feedLoadingLayout;
        this.commentInput = commentInput;
        // Marks this binding as the container of the include, so the include's rebind requests are
        // routed through this binding rather than scheduled on their own.
        setContainedBinding(this.commentInput);
        this.pageIndicator = pageIndicator;
        this.footerAction = footerAction;
        setContainedBinding(this.footerAction);
        this.lovesBar = lovesBar;
        setContainedBinding(this.lovesBar);
        this.feedLoadingProgress = feedLoadingProgress;
        this.newComments = newComments;
        setContainedBinding(this.newComments);
        this.nestedScroll = nestedScroll;
        this.recyclerView = recyclerView;
        this.rvVerticalAttachments = rvVerticalAttachments;
        this.tvContent = tvContent;
        this.tvRepost = tvRepost;
        this.toolbar = toolbar;
        this.tvSliderPageCounter = tvSliderPageCounter;
        this.vpSlider = vpSlider;
    }

    /**
     * Abstract because the concrete subclass stores the value; this class only reads the field
     * back.
     */
    public abstract void setFeedDetailModel(@Nullable BaseFeedDetailViewModel feedDetailModel);

    @Nullable
    public BaseFeedDetailViewModel getFeedDetailModel() {
        return mFeedDetailModel;
    }

    public abstract void setMultipleContentModel(@Nullable MultipleContentDetailViewModel multipleContentModel);

    @Nullable
    public MultipleContentDetailViewModel getMultipleContentModel() {
        return mMultipleContentModel;
    }

    @NonNull
    public static ActivityMultipleContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static ActivityMultipleContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal finds the binding class from this layout id; with attachToRoot false,
        // root only contributes layout params.
        return ViewDataBinding.<ActivityMultipleContentDetailBinding>inflateInternal(inflater, R.layout.activity_multiple_content_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMultipleContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMultipleContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller places the root view
        // itself.
        return ViewDataBinding.<ActivityMultipleContentDetailBinding>inflateInternal(inflater, R.layout.activity_multiple_content_detail, null, false, component);
    }

    public static ActivityMultipleContentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMultipleContentDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up for this layout id, so the view should be the root inflated
        // from activity_multiple_content_detail for the cast to hold.
        return (ActivityMultipleContentDetailBinding)bind(component, view, R.layout.activity_multiple_content_detail);
    }
}
