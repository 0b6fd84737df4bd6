/*
 * Declares the views and included bindings of the file post detail screen and gives static
 * factories that inflate or bind R.layout.v2_activity_file_detail. The concrete binding finds each
 * view by slot and passes it to the constructor, which stores the view and links each included
 * binding to this one. The view model lives in mViewModel; setViewModel is left abstract for the
 * concrete binding. The factory overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.feed.detail.file.FileDetailViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The file post detail: toolbar, the post's author header, its caption and time, its files, its likes and comments
 * totals, its like and comment buttons, its comments with their loading bars, and the comment box. Variable viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityFileDetailBinding extends ViewDataBinding {
    /**
     * Each include field is a binding of its own for an included layout; the concrete binding
     * gives it the view model and runs its pending work.
     */
    @NonNull
    public final V2IncludeCommentInputBinding includeCommentSubmit;

    @NonNull
    public final V2RowFeedHeaderBinding includeFeedHeader;

    @NonNull
    public final V2RowFooterActionDetailBinding includeFooterAction;

    @NonNull
    public final V2IncludeLovesCommentsTotalBarBinding includeLovesCommentsTotalBar;

    @NonNull
    public final ProgressBar loadingCommentView;

    @NonNull
    public final ProgressBar loadingPostView;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewMultipleFiles;

    @NonNull
    public final Toolbar toolbarReal;

    /**
     * Written by setViewModel in V2ActivityFileDetailBindingImpl, which also calls
     * notifyPropertyChanged(11) so that observers of this binding hear of the change.
     */
    @Bindable
    protected FileDetailViewModel mViewModel;

    /**
     * The views arrive already found and cast from the concrete binding's mapped slots; this
     * constructor only stores them.
     */
    protected V2ActivityFileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , V2IncludeCommentInputBinding includeCommentSubmit
        , V2RowFeedHeaderBinding includeFeedHeader
        , V2RowFooterActionDetailBinding includeFooterAction
        , V2IncludeLovesCommentsTotalBarBinding includeLovesCommentsTotalBar
        , ProgressBar loadingCommentView
        , ProgressBar loadingPostView
        , NestedScrollView nestedScroll
        , RecyclerView recyclerView
        , RecyclerView recyclerViewMultipleFiles
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeCommentSubmit = includeCommentSubmit;
        // Marks the included binding as contained by this one, so its rebind requests are handled
        // through this binding.
        setContainedBinding(this.includeCommentSubmit);
        this.includeFeedHeader = includeFeedHeader;
        setContainedBinding(this.includeFeedHeader);
        this.includeFooterAction = includeFooterAction;
        setContainedBinding(this.includeFooterAction);
        this.includeLovesCommentsTotalBar = includeLovesCommentsTotalBar;
        setContainedBinding(this.includeLovesCommentsTotalBar);
        this.loadingCommentView = loadingCommentView;
        this.loadingPostView = loadingPostView;
        this.nestedScroll = nestedScroll;
        this.recyclerView = recyclerView;
        this.recyclerViewMultipleFiles = recyclerViewMultipleFiles;
        this.toolbarReal = toolbarReal;
    }

    /**
     * Implemented in V2ActivityFileDetailBindingImpl, which sets bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable FileDetailViewModel viewModel);

    @Nullable
    public FileDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityFileDetailBinding>inflateInternal(inflater, R.layout.v2_activity_file_detail, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view is inflated unattached.
        return ViewDataBinding.<V2ActivityFileDetailBinding>inflateInternal(inflater, R.layout.v2_activity_file_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static V2ActivityFileDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityFileDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (V2ActivityFileDetailBinding)bind(component, view, R.layout.v2_activity_file_detail);
    }
}
