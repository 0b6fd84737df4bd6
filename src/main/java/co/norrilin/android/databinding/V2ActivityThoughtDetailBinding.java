/*
 * Declares the views and included-layout bindings of the thought-detail screen that callers can
 * reach, plus the model slot that a subclass fills through setModel. The constructor stores each
 * reference a subclass hands in. It also registers the four exposed included bindings as children,
 * so they take part in this binding's rebinds.
 */
package co.norrilin.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.ui.widget.TouchFriendlyTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;

public abstract class V2ActivityThoughtDetailBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final LinearLayout contentLayout;
    /**
     * The four fields typed as bindings come from included layouts and are passed to
     * setContainedBinding below. Plain views such as secondaryProgress are not.
     */
    public final V2IncludeCommentInputBinding commentInput;
    public final V2RowFooterActionDetailBinding footerAction;
    public final V2IncludeLovesCommentsTotalBarBinding lovesCommentsBar;
    public final ProgressBar secondaryProgress;
    public final V2IncludeNewMoreCommentsBinding newMoreComments;
    public final NestedScrollView nestedScroll;
    public final RecyclerView recyclerView;
    public final TouchFriendlyTextView messageView;
    public final HappyTextView timeView;
    /**
     * Nullable, and written only through the subclass's setModel.
     */
    @Nullable
    protected BaseFeedDetailViewModel model;

    protected V2ActivityThoughtDetailBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final ProgressBar progressBar
            , final LinearLayout contentLayout
            , final V2IncludeCommentInputBinding commentInput
            , final V2RowFooterActionDetailBinding footerAction
            , final V2IncludeLovesCommentsTotalBarBinding lovesCommentsBar
            , final ProgressBar secondaryProgress
            , final V2IncludeNewMoreCommentsBinding newMoreComments
            , final NestedScrollView nestedScroll
            , final RecyclerView recyclerView
            , final TouchFriendlyTextView messageView
            , final HappyTextView timeView
            , final View toolbar
    ) {
        // localFieldCount is the number of observable slots the subclass tracks. The toolbar
        // argument is accepted but kept in no field here.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.commentInput = commentInput;
        // Making the included binding a child of this one forwards its rebind requests to this
        // binding, so parent and child are bound in one pass.
        setContainedBinding(this.commentInput);
        this.footerAction = footerAction;
        setContainedBinding(this.footerAction);
        this.lovesCommentsBar = lovesCommentsBar;
        setContainedBinding(this.lovesCommentsBar);
        this.secondaryProgress = secondaryProgress;
        this.newMoreComments = newMoreComments;
        setContainedBinding(this.newMoreComments);
        this.nestedScroll = nestedScroll;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.timeView = timeView;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setModel(@Nullable final BaseFeedDetailViewModel model);
}
