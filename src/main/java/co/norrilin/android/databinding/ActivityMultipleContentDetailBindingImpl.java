/*
 * Binds a feed detail screen with a page slider to two view models: one gives the feed, its
 * loading states, its comment-loading state and its posting state, and the other gives the
 * slider's page count, current page, mode flags and content. Setters and observable changes only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the values whose bits are set, works out visibilities and text, and writes only the
 * views those values affect. The feed detail model is also passed down to the included header,
 * loves bar, footer action, new-comments and comment-input bindings, which are invalidated,
 * checked and executed together with this one.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.RepostStatusDataModel;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailViewModel;
import co.norrilin.android.v2.util.binding.AdapterBinding;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.android.viewmodel.FeedViewModel;
import co.norrilin.android.viewmodel.FileViewModel;
import co.norrilin.android.viewmodel.MediaViewModel;
import co.norrilin.android.viewmodel.MultipleContentViewModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps its own references to the root, content and bottom layouts, the divider and three included
 * bindings; the remaining views and includes go to the parent constructor and are used through
 * fields declared there.
 */
public class ActivityMultipleContentDetailBindingImpl extends ActivityMultipleContentDetailBinding  {

    /**
     * Shared by every instance: describes which layout slots host includes and which plain views
     * are found by id, so mapBindings can fill the 23-slot array the same way each time.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The 23 matches the slot count passed to mapBindings; slots 0 to 22 cover the root, the
        // bound views, the includes and the id-only views.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(23);
        // Slot 1 hosts the comment input include, placed in slot 19; the tag, slot and layout
        // arrays are read in parallel, so their positions must line up.
        INCLUDED_LAYOUTS.setIncludes(1,
            new String[] {"v2_include_comment_input"},
            new int[] {19},
            new int[] {co.norrilin.culture.reconnect.R.layout.v2_include_comment_input});
        // Slot 2 hosts six includes in slots 13 to 18, in the same order as the tags and layouts;
        // reordering one array without the others would cast the wrong binding in the constructor.
        INCLUDED_LAYOUTS.setIncludes(2,
            new String[] {"v2_row_feed_header", "v2_include_ribbon_header", "v2_include_ribbon_footer", "v2_include_loves_comments_total_bar", "v2_row_footer_action_detail", "v2_include_new_more_comments"},
            new int[] {13, 14, 15, 16, 17, 18},
            new int[] {co.norrilin.culture.reconnect.R.layout.v2_row_feed_header, co.norrilin.culture.reconnect.R.layout.v2_include_ribbon_header, co.norrilin.culture.reconnect.R.layout.v2_include_ribbon_footer, co.norrilin.culture.reconnect.R.layout.v2_include_loves_comments_total_bar, co.norrilin.culture.reconnect.R.layout.v2_row_footer_action_detail, co.norrilin.culture.reconnect.R.layout.v2_include_new_more_comments});
        // Views with no binding expression but needed by id get slots here, e.g. the toolbar in
        // slot 12 and the slider in slot 21, so the constructor can pick them from the array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(co.norrilin.culture.reconnect.R.id.toolbar, 12);
        VIEW_IDS.put(co.norrilin.culture.reconnect.R.id.nested_scroll, 20);
        VIEW_IDS.put(co.norrilin.culture.reconnect.R.id.vpSlider, 21);
        VIEW_IDS.put(co.norrilin.culture.reconnect.R.id.recyclerView, 22);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    private final co.norrilin.android.databinding.V2RowFeedHeaderBinding rowFeedHeader;
    private final co.norrilin.android.databinding.V2IncludeRibbonHeaderBinding ribbonHeader;
    private final co.norrilin.android.databinding.V2IncludeRibbonFooterBinding ribbonFooter;
    private final android.widget.LinearLayout bottomLayout;
    private final android.view.View dividerView;
    // one bit per observed field and variable; 0x20000 forces a full rebind
    private long dirtyFlags = -1L;

    /**
     * The inflated root is walked once by mapBindings into 23 slots, and the private constructor
     * then picks views and included bindings out of that array.
     */
    public ActivityMultipleContentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * The 15 passed to the parent is the number of observable local fields, matching cases 0 to 14
     * in onFieldChange; each cast assumes the slot numbers set up in the static block.
     */
    private ActivityMultipleContentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (co.norrilin.android.databinding.V2IncludeCommentInputBinding) bindings[19]
            , (me.relex.circleindicator.CircleIndicator) bindings[5]
            , (co.norrilin.android.databinding.V2RowFooterActionDetailBinding) bindings[17]
            , (co.norrilin.android.databinding.V2IncludeLovesCommentsTotalBarBinding) bindings[16]
            , (android.widget.ProgressBar) bindings[11]
            , (co.norrilin.android.databinding.V2IncludeNewMoreCommentsBinding) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (co.norrilin.android.ui.widget.TouchFriendlyTextView) bindings[7]
            , (co.norrilin.android.ui.widget.font.HappyTextView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (co.norrilin.android.v2.widget.WrapContentViewPager) bindings[21]
            );
        // Layout tags used to find these views are cleared once they are mapped, so the tags play
        // no further part after construction.
        this.commentsLoadingProgress.setTag(null);
        this.feedLoadingLayout.setTag(null);
        this.pageIndicator.setTag(null);
        this.feedLoadingProgress.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.rowFeedHeader = (co.norrilin.android.databinding.V2RowFeedHeaderBinding) bindings[13];
        // Links each included binding to this one as its container, the same way for the header,
        // ribbon header and ribbon footer.
        setContainedBinding(this.rowFeedHeader);
        this.ribbonHeader = (co.norrilin.android.databinding.V2IncludeRibbonHeaderBinding) bindings[14];
        setContainedBinding(this.ribbonHeader);
        this.ribbonFooter = (co.norrilin.android.databinding.V2IncludeRibbonFooterBinding) bindings[15];
        setContainedBinding(this.ribbonFooter);
        this.bottomLayout = (android.widget.LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        this.rvVerticalAttachments.setTag(null);
        this.tvContent.setTag(null);
        this.tvRepost.setTag(null);
        this.tvSliderPageCounter.setTag(null);
        // Tags the root view with this binding so it can be found again from the view.
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first executeBindings computes and writes
        // every section.
        invalidateAll();
    }

    /**
     * Sets only bit 0x20000, which every section mask in executeBindings contains, so all sections
     * recompute; it then cascades to all seven includes before asking for one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20000L;
        }
        rowFeedHeader.invalidateAll();
        ribbonHeader.invalidateAll();
        ribbonFooter.invalidateAll();
        lovesBar.invalidateAll();
        footerAction.invalidateAll();
        newComments.invalidateAll();
        commentInput.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the seven includes
     * does; it stops at the first one found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (rowFeedHeader.hasPendingBindings()) {
            return true;
        }
        if (ribbonHeader.hasPendingBindings()) {
            return true;
        }
        if (ribbonFooter.hasPendingBindings()) {
            return true;
        }
        if (lovesBar.hasPendingBindings()) {
            return true;
        }
        if (footerAction.hasPendingBindings()) {
            return true;
        }
        if (newComments.hasPendingBindings()) {
            return true;
        }
        if (commentInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sends variable id 2 to the feed detail setter and id 11 to the multiple-content setter; any
     * other id returns false so the caller knows this layout has no such variable, and an object
     * of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFeedDetailModel((co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel) variable);
        }
        else if (11 == variableId) {
            setMultipleContentModel((co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8000 appears in the masks for comment loading, feed loading, feed data, attachments
     * and the include models, so a new model makes all of them be read again and their listeners
     * be moved to the new observables.
     */
    @Override
    public void setFeedDetailModel(co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel FeedDetailModel) {
        this.mFeedDetailModel = FeedDetailModel;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 appears in every multiple-content mask: the mode flags, the page counter, the
     * footer flag and the slider content.
     */
    @Override
    public void setMultipleContentModel(co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailViewModel MultipleContentModel) {
        this.mMultipleContentModel = MultipleContentModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the index given to
     * updateRegistration, and cases 0 to 14 set bits 0x1 to 0x4000 in that order. Returning true
     * tells the framework to schedule a rebind, and an unknown index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMultipleContentModelModeCommentFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFeedDetailModelIsCommentsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMultipleContentModelPageCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFeedDetailModelFeedViewModel((androidx.databinding.ObservableField<co.norrilin.android.viewmodel.FeedViewModel>) object, fieldId);
            case 4 :
                return onChangeFeedDetailModelIsFeedLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeMultipleContentModelFeedDetailOfFooter((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMultipleContentModelFeedViewModel((androidx.databinding.ObservableField<co.norrilin.android.viewmodel.FeedViewModel>) object, fieldId);
            case 7 :
                return onChangeMultipleContentModelCurrentPage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeMultipleContentModelModePrimaryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeCommentInput((co.norrilin.android.databinding.V2IncludeCommentInputBinding) object, fieldId);
            case 10 :
                return onChangeFeedDetailModelFeedData((androidx.databinding.ObservableField<co.norrilin.android.model.datamodel.FeedDataModel>) object, fieldId);
            case 11 :
                return onChangeLovesBar((co.norrilin.android.databinding.V2IncludeLovesCommentsTotalBarBinding) object, fieldId);
            case 12 :
                return onChangeFooterAction((co.norrilin.android.databinding.V2RowFooterActionDetailBinding) object, fieldId);
            case 13 :
                return onChangeFeedDetailModelIsReposting((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeNewComments((co.norrilin.android.databinding.V2IncludeNewMoreCommentsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField sends when its whole value changes, marks the bit;
     * any other property id returns false and schedules nothing. The handlers below follow the
     * same rule, each with its own bit.
     */
    private boolean onChangeMultipleContentModelModeCommentFlag(androidx.databinding.ObservableField<java.lang.Boolean> MultipleContentModelModeCommentFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedDetailModelIsCommentsLoading(androidx.databinding.ObservableBoolean FeedDetailModelIsCommentsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleContentModelPageCount(androidx.databinding.ObservableField<java.lang.Integer> MultipleContentModelPageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedDetailModelFeedViewModel(androidx.databinding.ObservableField<co.norrilin.android.viewmodel.FeedViewModel> FeedDetailModelFeedViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedDetailModelIsFeedLoading(androidx.databinding.ObservableBoolean FeedDetailModelIsFeedLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleContentModelFeedDetailOfFooter(androidx.databinding.ObservableField<java.lang.Boolean> MultipleContentModelFeedDetailOfFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleContentModelFeedViewModel(androidx.databinding.ObservableField<co.norrilin.android.viewmodel.FeedViewModel> MultipleContentModelFeedViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleContentModelCurrentPage(androidx.databinding.ObservableField<java.lang.Integer> MultipleContentModelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultipleContentModelModePrimaryFlag(androidx.databinding.ObservableField<java.lang.Boolean> MultipleContentModelModePrimaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Included bindings report changes through the same path, here at index 9 with bit 0x200.
     */
    private boolean onChangeCommentInput(co.norrilin.android.databinding.V2IncludeCommentInputBinding CommentInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedDetailModelFeedData(androidx.databinding.ObservableField<co.norrilin.android.model.datamodel.FeedDataModel> FeedDetailModelFeedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLovesBar(co.norrilin.android.databinding.V2IncludeLovesCommentsTotalBarBinding LovesBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterAction(co.norrilin.android.databinding.V2RowFooterActionDetailBinding FooterAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedDetailModelIsReposting(androidx.databinding.ObservableBoolean FeedDetailModelIsReposting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewComments(co.norrilin.android.databinding.V2IncludeNewMoreCommentsBinding NewComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits while holding the lock, so changes that arrive while views
     * are written set new bits for the next pass instead of being lost. Each section then tests
     * its mask against that copy; for example 0x28002 means a full rebind, a new feed detail model
     * or a change in comment loading.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Both models are read once into locals; either may be null, and each getter chain below
        // falls back to null, false or 0 when a link is missing.
        BaseFeedDetailViewModel feedDetailModel = mFeedDetailModel;
        MultipleContentDetailViewModel multipleContentModel = mMultipleContentModel;
        int commentsLoadingVisibility;
        FeedDataModel feedData;
        int repostVisibility;
        boolean isFeedLoading;
        int feedLoadingVisibility;
        ArrayList<FileViewModel> attachmentFiles;
        // 0x2a41a is the union of the feed detail masks: full rebind, model swap, posting, feed
        // data, feed loading, feed view model and comment loading.
        if ((0x2a41aL & flags) != 0L) {
            long commentsLoadingDirty = flags & 0x28002L;
            if (commentsLoadingDirty != 0L) {
                ObservableBoolean isCommentsLoadingObservable;
                if (feedDetailModel != null) {
                    isCommentsLoadingObservable = feedDetailModel.getLoadingComments();
                } else {
                    isCommentsLoadingObservable = null;
                }
                // Moves the slot 1 listener to the current observable and drops any listener on
                // the previous one; passing null just removes it.
                updateRegistration(1, isCommentsLoadingObservable);
                boolean isCommentsLoading;
                if (isCommentsLoadingObservable != null) {
                    isCommentsLoading = isCommentsLoadingObservable.get();
                } else {
                    isCommentsLoading = false;
                }
                if (commentsLoadingDirty != 0L) {
                    flags |= isCommentsLoading ? 8388608L : 4194304L;
                }
                // The comment progress shows (View.VISIBLE, 0) only while comments load and is
                // gone (View.GONE, 8) otherwise; with no model it counts as not loading.
                if (!isCommentsLoading) {
                    commentsLoadingVisibility = 8;
                } else {
                    commentsLoadingVisibility = 0;
                }
            } else {
                commentsLoadingVisibility = 0;
            }
            // Attachments come from the feed detail model's feed view model, not the slider's; if
            // that feed or its MultipleContentViewModel is null, the list stays null.
            if ((flags & 0x28008L) != 0L) {
                ObservableField feedViewModelField;
                if (feedDetailModel != null) {
                    feedViewModelField = feedDetailModel.getFeedViewModel();
                } else {
                    feedViewModelField = null;
                }
                updateRegistration(3, feedViewModelField);
                FeedViewModel feedViewModel;
                if (feedViewModelField != null) {
                    feedViewModel = (FeedViewModel) feedViewModelField.get();
                } else {
                    feedViewModel = null;
                }
                MultipleContentViewModel feedContent;
                if (feedViewModel != null) {
                    feedContent = feedViewModel.getMultipleContentViewModel();
                } else {
                    feedContent = null;
                }
                if (feedContent != null) {
                    attachmentFiles = feedContent.getFiles();
                } else {
                    attachmentFiles = null;
                }
            } else {
                attachmentFiles = null;
            }
            long feedLoadingDirty = flags & 0x2a010L;
            if (feedLoadingDirty != 0L) {
                ObservableBoolean isFeedLoadingObservable;
                if (feedDetailModel != null) {
                    isFeedLoadingObservable = feedDetailModel.getLoadingFeed();
                } else {
                    isFeedLoadingObservable = null;
                }
                updateRegistration(4, isFeedLoadingObservable);
                if (isFeedLoadingObservable != null) {
                    isFeedLoading = isFeedLoadingObservable.get();
                } else {
                    isFeedLoading = false;
                }
                if (feedLoadingDirty != 0L) {
                    // Bit 0x1000000 records that the feed is not loading, and the posting state
                    // further down is read only when that bit is set.
                    if (isFeedLoading) {
                        flags |= 0x2000000L;
                    } else {
                        flags |= 0x1000000L;
                    }
                }
                if ((flags & 0x28010L) != 0L) {
                    flags |= isFeedLoading ? 34359738368L : 17179869184L;
                }
                // The feed progress is visible while the feed loads and gone otherwise; this value
                // is written only when 0x28010 is dirty, so a posting-only change leaves it alone.
                if ((flags & 0x28010L) != 0L && !isFeedLoading) {
                    feedLoadingVisibility = 8;
                } else {
                    feedLoadingVisibility = 0;
                }
            } else {
                isFeedLoading = false;
                feedLoadingVisibility = 0;
            }
            // Feed data feeds the ribbons, the content text and the repost line, and becomes dirty
            // on a full rebind, a model swap or slot 10.
            long feedDataDirty = flags & 0x28400L;
            if (feedDataDirty != 0L) {
                ObservableField feedDataField;
                if (feedDetailModel != null) {
                    feedDataField = feedDetailModel.getFeedModel();
                } else {
                    feedDataField = null;
                }
                updateRegistration(10, feedDataField);
                if (feedDataField != null) {
                    feedData = (FeedDataModel) feedDataField.get();
                } else {
                    feedData = null;
                }
                RepostStatusDataModel repostStatus;
                if (feedData != null) {
                    repostStatus = feedData.getRepostStatus();
                } else {
                    repostStatus = null;
                }
                boolean reposted;
                if (repostStatus != null) {
                    reposted = repostStatus.getReposted();
                } else {
                    reposted = false;
                }
                if (feedDataDirty != 0L) {
                    flags |= reposted ? 536870912L : 268435456L;
                }
                // The repost line shows only when the feed's repost status says reposted; a
                // missing feed or status hides it.
                if (!reposted) {
                    repostVisibility = 8;
                } else {
                    repostVisibility = 0;
                }
            } else {
                feedData = null;
                repostVisibility = 0;
            }
        } else {
            commentsLoadingVisibility = 0;
            attachmentFiles = null;
            feedData = null;
            repostVisibility = 0;
            isFeedLoading = false;
            feedLoadingVisibility = 0;
        }
        MultipleContentViewModel multipleContent;
        int dividerVisibility;
        int indicatorVisibility;
        boolean feedTextEqualsNull;
        boolean notModeComment;
        int bottomVisibility;
        String pageCounterText;
        // 0x301e5 is the union of the multiple-content masks: full rebind, model swap, primary
        // flag, current page, slider feed view model, footer flag, page count and comment flag.
        if ((0x301e5L & flags) != 0L) {
            if ((flags & 0x30101L) != 0L) {
                ObservableField<Boolean> modeCommentFlagField;
                if (multipleContentModel != null) {
                    modeCommentFlagField = multipleContentModel.getModeCommentFlag();
                } else {
                    modeCommentFlagField = null;
                }
                updateRegistration(0, modeCommentFlagField);
                // safeUnbox turns a null Boolean into false, so a flag with no value reads as not
                // being in comment mode.
                boolean modeCommentFlag = ViewDataBinding.safeUnbox(modeCommentFlagField != null ? modeCommentFlagField.get() : null);
                if ((flags & 0x30001L) != 0L) {
                    long dividerFlags;
                    long indicatorFlags;
                    if (modeCommentFlag) {
                        dividerFlags = flags | 0x200000000L;
                        indicatorFlags = 549755813888L;
                    } else {
                        dividerFlags = flags | 0x100000000L;
                        indicatorFlags = 274877906944L;
                    }
                    flags = dividerFlags | indicatorFlags;
                }
                // Comment mode shows the divider and hides the page indicator; outside comment
                // mode the indicator shows and the divider is gone.
                if ((flags & 0x30001L) != 0L) {
                    if (modeCommentFlag) {
                        dividerVisibility = 0;
                    } else {
                        dividerVisibility = 8;
                    }
                    if (modeCommentFlag) {
                        indicatorVisibility = 8;
                    } else {
                        indicatorVisibility = 0;
                    }
                } else {
                    dividerVisibility = 0;
                    indicatorVisibility = 0;
                }
                // Outside comment mode bit 0x200000 is set, and only then is the primary flag read
                // and registered further down.
                notModeComment = !modeCommentFlag;
                if ((flags & 0x30101L) != 0L) {
                    if (notModeComment) {
                        flags |= 0x200000L;
                    } else {
                        flags |= 0x100000L;
                    }
                }
            } else {
                notModeComment = false;
                dividerVisibility = 0;
                indicatorVisibility = 0;
            }
            // Page count and current page are registered together as slots 2 and 7, so a change to
            // either rebuilds the text; for example, current page 2 and count 5 give "2/5".
            if ((flags & 0x30084L) != 0L) {
                ObservableField<Integer> pageCountField;
                ObservableField<Integer> currentPageField;
                if (multipleContentModel != null) {
                    pageCountField = multipleContentModel.getPageCount();
                    currentPageField = multipleContentModel.getCurrentPage();
                } else {
                    pageCountField = null;
                    currentPageField = null;
                }
                updateRegistration(2, pageCountField);
                updateRegistration(7, currentPageField);
                Integer pageCount = pageCountField != null ? pageCountField.get() : null;
                Integer currentPage = currentPageField != null ? currentPageField.get() : null;
                pageCounterText = String.format(Locale.getDefault(), "%d/%d", currentPage, pageCount);
            } else {
                pageCounterText = null;
            }
            // The bottom layout is gone when the footer flag is true, and visible when the flag is
            // false or null.
            long footerDirty = flags & 0x30020L;
            if (footerDirty != 0L) {
                ObservableField<Boolean> feedDetailOfFooterField;
                if (multipleContentModel != null) {
                    feedDetailOfFooterField = multipleContentModel.getFeedDetailOfFooter();
                } else {
                    feedDetailOfFooterField = null;
                }
                updateRegistration(5, feedDetailOfFooterField);
                boolean feedDetailOfFooter = ViewDataBinding.safeUnbox(feedDetailOfFooterField != null ? feedDetailOfFooterField.get() : null);
                if (footerDirty != 0L) {
                    flags |= feedDetailOfFooter ? 137438953472L : 68719476736L;
                }
                if (feedDetailOfFooter) {
                    bottomVisibility = 8;
                } else {
                    bottomVisibility = 0;
                }
            } else {
                bottomVisibility = 0;
            }
            // The slider's content comes from the multiple-content model's own feed view model,
            // separate from the one the attachments use.
            long sliderFeedDirty = flags & 0x30040L;
            if (sliderFeedDirty != 0L) {
                ObservableField<FeedViewModel> sliderFeedViewModelField;
                if (multipleContentModel != null) {
                    sliderFeedViewModelField = multipleContentModel.getFeedViewModel();
                } else {
                    sliderFeedViewModelField = null;
                }
                updateRegistration(6, sliderFeedViewModelField);
                FeedViewModel sliderFeedViewModel;
                if (sliderFeedViewModelField != null) {
                    sliderFeedViewModel = sliderFeedViewModelField.get();
                } else {
                    sliderFeedViewModel = null;
                }
                if (sliderFeedViewModel != null) {
                    multipleContent = sliderFeedViewModel.getMultipleContentViewModel();
                } else {
                    multipleContent = null;
                }
                String feedText;
                if (multipleContent != null) {
                    feedText = multipleContent.getText();
                } else {
                    feedText = null;
                }
                // feedTextEqualsNull ends up true only when there is no text, because
                // String.equals(null) returns false; bit 0x20000000000 set from it decides whether
                // media is counted.
                if (feedText != null) {
                    feedTextEqualsNull = feedText.equals(null);
                } else {
                    feedTextEqualsNull = true;
                }
                if (sliderFeedDirty != 0L) {
                    if (feedTextEqualsNull) {
                        flags |= 0x20000000000L;
                    } else {
                        flags |= 0x10000000000L;
                    }
                }
            } else {
                multipleContent = null;
                feedTextEqualsNull = false;
            }
        } else {
            multipleContent = null;
            dividerVisibility = 0;
            indicatorVisibility = 0;
            bottomVisibility = 0;
            feedTextEqualsNull = false;
            notModeComment = false;
            pageCounterText = null;
        }
        int noMedia;
        // Media is counted only when the text is null: noMedia is 1 for a null or empty list, e.g.
        // no text with 0 media gives 1, and no text with 3 media gives 0.
        if ((flags & 0x20000000000L) != 0L) {
            ArrayList<MediaViewModel> medias;
            if (multipleContent != null) {
                medias = multipleContent.getMedias();
            } else {
                medias = null;
            }
            int size;
            if (medias != null) {
                size = medias.size();
            } else {
                size = 0;
            }
            if (size < 1) {
                noMedia = 1;
            } else {
                noMedia = 0;
            }
        } else {
            noMedia = 0;
        }
        boolean modePrimaryFlag;
        // The primary flag is read, and slot 8 registered, only when bit 0x200000 marks that
        // comment mode is off.
        if ((flags & 0x200000L) != 0L) {
            ObservableField<Boolean> modePrimaryFlagField;
            if (multipleContentModel != null) {
                modePrimaryFlagField = multipleContentModel.getModePrimaryFlag();
            } else {
                modePrimaryFlagField = null;
            }
            updateRegistration(8, modePrimaryFlagField);
            modePrimaryFlag = ViewDataBinding.safeUnbox(modePrimaryFlagField != null ? modePrimaryFlagField.get() : null);
        } else {
            modePrimaryFlag = false;
        }
        boolean isReposting;
        // Posting state is read, and slot 13 registered, only when bit 0x1000000 marks that the
        // feed isn't loading.
        if ((flags & 0x1000000L) != 0L) {
            ObservableBoolean isRepostingObservable;
            if (feedDetailModel != null) {
                isRepostingObservable = feedDetailModel.getPostingInProgress();
            } else {
                isRepostingObservable = null;
            }
            updateRegistration(13, isRepostingObservable);
            if (isRepostingObservable != null) {
                isReposting = isRepostingObservable.get();
            } else {
                isReposting = false;
            }
        } else {
            isReposting = false;
        }
        // The page counter shows only when comment mode is off and the primary flag is true; e.g.
        // comment off with primary true gives VISIBLE (0), and comment on gives GONE (8) whatever
        // the primary flag is.
        long pageCounterDirty = flags & 0x30101L;
        int pageCounterVisibility;
        if (pageCounterDirty != 0L) {
            if (!notModeComment) {
                modePrimaryFlag = false;
            }
            if (pageCounterDirty != 0L) {
                flags |= modePrimaryFlag ? 524288L : 262144L;
            }
            if (!modePrimaryFlag) {
                pageCounterVisibility = 8;
            } else {
                pageCounterVisibility = 0;
            }
        } else {
            pageCounterVisibility = 0;
        }
        // The layout containing the comment input is hidden while the feed loads or a post is in
        // progress; loading alone forces the hidden case, and otherwise a true posting state hides
        // it.
        long commentBarDirty = flags & 0x2a010L;
        int commentBarVisibility;
        if (commentBarDirty != 0L) {
            if (isFeedLoading) {
                isReposting = true;
            }
            if (commentBarDirty != 0L) {
                flags |= isReposting ? 2147483648L : 1073741824L;
            }
            if (isReposting) {
                commentBarVisibility = 8;
            } else {
                commentBarVisibility = 0;
            }
        } else {
            commentBarVisibility = 0;
        }
        // Both ribbons hide only when the slider content has no text and no media, since any text
        // resets noMedia to 0; e.g. text with zero media still shows them.
        long ribbonDirty = flags & 0x30040L;
        int ribbonVisibility;
        if (ribbonDirty != 0L) {
            if (!feedTextEqualsNull) {
                noMedia = 0;
            }
            if (ribbonDirty != 0L) {
                flags |= noMedia != 0 ? 134217728L : 67108864L;
            }
            if (noMedia != 0) {
                ribbonVisibility = 8;
            } else {
                ribbonVisibility = 0;
            }
        } else {
            ribbonVisibility = 0;
        }
        // Each view is written only under the same mask that computed its value, so the default 0
        // chosen for a clean section never reaches a view.
        if ((flags & 0x28002L) != 0L) {
            commentsLoadingProgress.setVisibility(commentsLoadingVisibility);
        }
        if ((flags & 0x2a010L) != 0L) {
            feedLoadingLayout.setVisibility(commentBarVisibility);
        }
        // A full rebind or a new feed detail model passes that model to five includes; the two
        // ribbons get feed data separately below.
        if ((flags & 0x28000L) != 0L) {
            commentInput.setFeedDetailModel(feedDetailModel);
            footerAction.setFeedDetailModel(feedDetailModel);
            lovesBar.setFeedDetailModel(feedDetailModel);
            rowFeedHeader.setFeedDetailModel(feedDetailModel);
            newComments.setFeedDetailModel(feedDetailModel);
        }
        if ((flags & 0x30001L) != 0L) {
            pageIndicator.setVisibility(indicatorVisibility);
            dividerView.setVisibility(dividerVisibility);
        }
        if ((flags & 0x28010L) != 0L) {
            feedLoadingProgress.setVisibility(feedLoadingVisibility);
        }
        if ((flags & 0x30040L) != 0L) {
            // Both ribbons share one visibility, set on the root view of each include.
            ribbonHeader.getRoot().setVisibility(ribbonVisibility);
            ribbonFooter.getRoot().setVisibility(ribbonVisibility);
        }
        if ((0x28400L & flags) != 0L) {
            ribbonHeader.setFeedData(feedData);
            ribbonFooter.setFeedData(feedData);
            // The content text and the repost info are set through TextViewBinding helpers from
            // the same feed data, which may be null at this point.
            TextViewBinding.setFeedContent(tvContent, feedData);
            tvRepost.setVisibility(repostVisibility);
            TextViewBinding.setRepostInfo(tvRepost, feedData);
        }
        if ((flags & 0x30020L) != 0L) {
            bottomLayout.setVisibility(bottomVisibility);
        }
        if ((0x28008L & flags) != 0L) {
            // Attachments are handed to AdapterBinding.bindFiles together with the recycler view,
            // with the last two arguments passed as null.
            AdapterBinding.bindFiles(rvVerticalAttachments, attachmentFiles, null, null);
        }
        if ((flags & 0x30084L) != 0L) {
            TextViewBindingAdapter.setText(tvSliderPageCounter, pageCounterText);
        }
        if ((flags & 0x30101L) != 0L) {
            tvSliderPageCounter.setVisibility(pageCounterVisibility);
        }
        // Included bindings run last, after the models and feed data were passed to them above, so
        // their new values apply in this same pass; they run in a fixed order.
        ViewDataBinding.executeBindingsOn(rowFeedHeader);
        ViewDataBinding.executeBindingsOn(ribbonHeader);
        ViewDataBinding.executeBindingsOn(ribbonFooter);
        ViewDataBinding.executeBindingsOn(lovesBar);
        ViewDataBinding.executeBindingsOn(footerAction);
        ViewDataBinding.executeBindingsOn(newComments);
        ViewDataBinding.executeBindingsOn(commentInput);
    }
}
