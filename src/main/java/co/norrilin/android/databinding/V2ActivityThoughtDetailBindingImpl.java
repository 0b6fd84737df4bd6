/*
 * Binds a BaseFeedDetailViewModel to the thought-detail screen and hands it on to the included
 * layouts. Four observables from the model drive the views: the show-empty-state flag, the
 * comment-loading flag, the feed-loading flag and the feed itself. The feed's message, time and
 * repost status fill the text views, and the feed is also given to both ribbon bindings. Change
 * callbacks and setModel only set dirtyFlags bits and request a rebind. executeBindings takes the
 * bits, writes the affected views, passes the model to five included bindings, then runs each
 * included binding's own pending work.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.RepostStatusDataModel;
import co.norrilin.android.ui.widget.TouchFriendlyTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.culture.reconnect.R;

public class V2ActivityThoughtDetailBindingImpl extends V2ActivityThoughtDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // The 17 slots are 0 root, 1 contentLayout, 2 actionsLayout, 3 message, 4 time, 5 and 6
        // the progress bars, 7 toolbar, 8 to 14 included bindings, and 15 and 16 views found only
        // by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        // The comment input is included inside slot 1, contentLayout, and lands in slot 14.
        includedLayouts.setIncludes(
                1
                , new String[]{"v2_include_comment_input"}
                , new int[]{14}
                , new int[]{R.layout.v2_include_comment_input});
        // Six layouts are included inside slot 2, actionsLayout, and land in slots 8 to 13 in the
        // listed order. The constructor's casts rely on that order.
        includedLayouts.setIncludes(
                2
                , new String[]{"v2_row_feed_header", "v2_include_ribbon_header", "v2_include_ribbon_footer", "v2_include_loves_comments_total_bar", "v2_row_footer_action_detail", "v2_include_new_more_comments"}
                , new int[]{8, 9, 10, 11, 12, 13}
                , new int[]{R.layout.v2_row_feed_header, R.layout.v2_include_ribbon_header, R.layout.v2_include_ribbon_footer, R.layout.v2_include_loves_comments_total_bar, R.layout.v2_row_footer_action_detail, R.layout.v2_include_new_more_comments});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.toolbar, 7);
        viewIdToIndex.put(R.id.nested_scroll, 15);
        viewIdToIndex.put(R.id.recyclerView, 16);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout actionsLayout;
    // included layouts
    @NonNull
    private final V2RowFeedHeaderBinding feedHeader;
    @NonNull
    private final V2IncludeRibbonHeaderBinding ribbonHeader;
    @NonNull
    private final V2IncludeRibbonFooterBinding ribbonFooter;
    /**
     * Bits are 0x1 feed loading, 0x2 empty state, 0x4 comment input, 0x8 comment loading, 0x10
     * feed, 0x20 loves bar, 0x40 footer action and 0x80 new-more-comments. 0x100 marks a new model
     * and 0x200 full invalidation. Bits from 0x400 up are only set on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public V2ActivityThoughtDetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdToIndex));
    }

    private V2ActivityThoughtDetailBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 8 observable slots, matching localFieldIds 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
                , (ProgressBar) bindings[5]
                , (LinearLayout) bindings[1]
                , (V2IncludeCommentInputBinding) bindings[14]
                , (V2RowFooterActionDetailBinding) bindings[12]
                , (V2IncludeLovesCommentsTotalBarBinding) bindings[11]
                , (ProgressBar) bindings[6]
                , (V2IncludeNewMoreCommentsBinding) bindings[13]
                , (NestedScrollView) bindings[15]
                , (RecyclerView) bindings[16]
                , (TouchFriendlyTextView) bindings[3]
                , (HappyTextView) bindings[4]
                , (View) bindings[7]
        );
        // views
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);
        this.secondaryProgress.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[2];
        this.actionsLayout.setTag(null);
        // These three included bindings are private and not passed to the base constructor, so
        // they are registered as children here instead.
        this.feedHeader = (V2RowFeedHeaderBinding) bindings[8];
        setContainedBinding(this.feedHeader);
        this.ribbonHeader = (V2IncludeRibbonHeaderBinding) bindings[9];
        setContainedBinding(this.ribbonHeader);
        this.ribbonFooter = (V2IncludeRibbonFooterBinding) bindings[10];
        setContainedBinding(this.ribbonFooter);
        this.messageView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.feedHeader.hasPendingBindings()) {
            return true;
        }
        if (this.ribbonHeader.hasPendingBindings()) {
            return true;
        }
        if (this.ribbonFooter.hasPendingBindings()) {
            return true;
        }
        if (this.lovesCommentsBar.hasPendingBindings()) {
            return true;
        }
        if (this.footerAction.hasPendingBindings()) {
            return true;
        }
        if (this.newMoreComments.hasPendingBindings()) {
            return true;
        }
        return this.commentInput.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask that gates a view write, and every included binding is
            // invalidated too, so the next pass rewrites the whole tree.
            dirtyFlags = 0x200;
        }
        this.feedHeader.invalidateAll();
        this.ribbonHeader.invalidateAll();
        this.ribbonFooter.invalidateAll();
        this.lovesCommentsBar.invalidateAll();
        this.footerAction.invalidateAll();
        this.newMoreComments.invalidateAll();
        this.commentInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onLoadingChanged((ObservableBoolean) variable, fieldId);
            }
            case 1: {
                return onEmptyChanged((ObservableBoolean) variable, fieldId);
            }
            case 2: {
                return onCommentInputChanged((V2IncludeCommentInputBinding) variable, fieldId);
            }
            case 3: {
                return onContentVisibleChanged((ObservableBoolean) variable, fieldId);
            }
            case 4: {
                return onFeedChanged((ObservableField<FeedDataModel>) variable, fieldId);
            }
            case 5: {
                return onLovesBarChanged((V2IncludeLovesCommentsTotalBarBinding) variable, fieldId);
            }
            case 6: {
                return onFooterActionChanged((V2RowFooterActionDetailBinding) variable, fieldId);
            }
            case 7: {
                return onNewMoreCommentsChanged((V2IncludeNewMoreCommentsBinding) variable, fieldId);
            }
        }
        return false;
    }

    private boolean onFooterActionChanged(final V2RowFooterActionDetailBinding variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
        }
        return false;
    }

    private boolean onNewMoreCommentsChanged(final V2IncludeNewMoreCommentsBinding variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
        }
        return false;
    }

    private boolean onCommentInputChanged(final V2IncludeCommentInputBinding variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onEmptyChanged(final ObservableBoolean variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onLoadingChanged(final ObservableBoolean variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onFeedChanged(final ObservableField<FeedDataModel> variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onLovesBarChanged(final V2IncludeLovesCommentsTotalBarBinding variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    private boolean onContentVisibleChanged(final ObservableBoolean variable, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int fieldId, @Nullable final Object value) {
        boolean visited = true;
        // Only variable id 11, the model, is accepted; any other id returns false.
        if (11 == fieldId) {
            setModel((BaseFeedDetailViewModel) value);
        } else {
            visited = false;
        }
        return visited;
    }

    @Override
    public void setModel(@Nullable final BaseFeedDetailViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // localize variables for thread safety
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the lock lets a change arriving during this pass
            // schedule another pass.
            this.dirtyFlags = 0;
        }
        @Nullable final BaseFeedDetailViewModel model = this.model;
        boolean loading = false;
        boolean empty = false;
        boolean contentVisible = false;
        boolean reposted = false;
        int progressBarVisibility = 0;
        int contentLayoutVisibility = 0;
        int secondaryProgressVisibility = 0;
        int timeViewVisibility = 0;
        ObservableBoolean loadingObservableBoolean = null;
        ObservableBoolean emptyObservableBoolean = null;
        ObservableBoolean contentVisibleObservableBoolean = null;
        ObservableField feed = null;
        FeedDataModel feedValue = null;
        RepostStatusDataModel repostStatus = null;
        // 0x31b is the union of the empty-state, comment-loading and feed masks. When only an
        // included binding changed (0x4, 0x20, 0x40 or 0x80), this block and every view write are
        // skipped, and only the child passes at the end run.
        if ((dirtyFlags & 0x31bL) != 0) {
            // The empty flag is re-read when the feed-loading bit 0x1 changes too, because
            // contentLayout depends on both. Example: with only 0x1 dirty, 0x303 matches and empty
            // is read; if it is false, bit 0x400 is set and the loading flag is read further down.
            if ((dirtyFlags & 0x303L) != 0) {
                // empty
                if (model != null) {
                    emptyObservableBoolean = model.getShowEmptyState();
                }
                updateRegistration(1, emptyObservableBoolean);
                if (emptyObservableBoolean != null) {
                    empty = emptyObservableBoolean.get();
                }
                if ((dirtyFlags & 0x303L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // 0x302 leaves out 0x1, so a feed-loading change alone does not touch
                // secondaryProgress.
                if ((dirtyFlags & 0x302L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                    // secondaryProgress is VISIBLE while the empty state is shown, and GONE
                    // otherwise or with no model.
                    secondaryProgressVisibility = empty ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // content visible
                if (model != null) {
                    // contentVisible holds the value of getLoadingComments. Registering it in slot
                    // 3 ties its later changes to bit 0x8.
                    contentVisibleObservableBoolean = model.getLoadingComments();
                }
                updateRegistration(3, contentVisibleObservableBoolean);
                if (contentVisibleObservableBoolean != null) {
                    contentVisible = contentVisibleObservableBoolean.get();
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    if (contentVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // progressBar follows the comments' loading flag: VISIBLE while they load, GONE
                // otherwise or when there is no model.
                progressBarVisibility = contentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // feed
                if (model != null) {
                    feed = model.getFeedModel();
                }
                updateRegistration(4, feed);
                if (feed != null) {
                    // Any null in the chain of feed field, feed value and repost status leaves
                    // reposted false, which makes timeView GONE.
                    feedValue = (FeedDataModel) feed.get();
                }
                if (feedValue != null) {
                    repostStatus = feedValue.getRepostStatus();
                }
                if (repostStatus != null) {
                    reposted = repostStatus.getReposted();
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (reposted) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                timeViewVisibility = reposted ? View.VISIBLE : View.GONE;
            }
        }
        // the loading flag is only read while the empty flag is not set
        if ((dirtyFlags & 0x400L) != 0) {
            if (model != null) {
                loadingObservableBoolean = model.getLoadingFeed();
            }
            // With no model, null is registered, which removes any listener slot 0 held.
            updateRegistration(0, loadingObservableBoolean);
            if (loadingObservableBoolean != null) {
                loading = loadingObservableBoolean.get();
            }
        }
        if ((dirtyFlags & 0x303L) != 0) {
            // content is hidden while either flag is set
            if (empty) {
                // Example: empty true gives loading true and contentLayout GONE. Empty false with
                // getLoadingFeed false gives VISIBLE.
                loading = true;
            }
            if ((dirtyFlags & 0x303L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            contentLayoutVisibility = loading ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The five included bindings that take the whole model get it only on a model change
            // or invalidation. The ribbon header and footer take the feed value instead.
            this.commentInput.setModel(model);
            this.footerAction.setModel(model);
            this.lovesCommentsBar.setModel(model);
            this.feedHeader.setModel(model);
            this.newMoreComments.setModel(model);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.secondaryProgress.setVisibility(secondaryProgressVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // feedValue is null when there is no model, no feed field or an empty field, and is
            // passed on as is to both ribbons and both text helpers.
            this.ribbonHeader.setFeed(feedValue);
            this.ribbonFooter.setFeed(feedValue);
            TextViewBinding.setFeedMessage(this.messageView, feedValue);
            this.timeView.setVisibility(timeViewVisibility);
            TextViewBinding.setFeedTime(this.timeView, feedValue);
        }
        // Each included binding runs its pending changes after this binding has pushed values into
        // it, so it binds the model and feed set just above.
        executeBindingsOn(this.feedHeader);
        executeBindingsOn(this.ribbonHeader);
        executeBindingsOn(this.ribbonFooter);
        executeBindingsOn(this.lovesCommentsBar);
        executeBindingsOn(this.footerAction);
        executeBindingsOn(this.newMoreComments);
        executeBindingsOn(this.commentInput);
    }
}
