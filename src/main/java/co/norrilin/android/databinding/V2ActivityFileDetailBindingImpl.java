/*
 * Pushes a FileDetailViewModel into the screen and its four included bindings using bits in
 * mDirtyFlags. Bit 0x1 is set by setViewModel, 0x2 by invalidateAll and 0x4 by a change to the
 * view model's feed model field. executeBindings draws the caption and time from the current feed
 * and gives the view model to each include. Every pass ends by running whatever work is pending in
 * the includes. Those includes are also counted by invalidateAll and hasPendingBindings, so this
 * binding answers for the whole tree.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.ui.widget.TouchFriendlyTextView;
import co.norrilin.android.ui.widget.font.HappyTextView;
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailViewModel;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_activity_file_detail.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2ActivityFileDetailBindingImpl extends V2ActivityFileDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots. Slot 1, a LinearLayout, holds the comment input at slot 2, and slot 9 holds
        // the header, totals and footer at slots 10, 11 and 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"v2_include_comment_input"},
            new int[] {2},
            new int[] {R.layout.v2_include_comment_input});
        sIncludes.setIncludes(9,
            new String[] {"v2_row_feed_header", "v2_include_loves_comments_total_bar", "v2_row_footer_action_detail"},
            new int[] {10, 11, 12},
            new int[] {R.layout.v2_row_feed_header, R.layout.v2_include_loves_comments_total_bar, R.layout.v2_row_footer_action_detail});
        // Slots 3 to 8 have no expressions and are found by their ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_real, 3);
        sViewsWithIds.put(R.id.nested_scroll, 4);
        sViewsWithIds.put(R.id.loadingPostView, 5);
        sViewsWithIds.put(R.id.recyclerViewMultipleFiles, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.loadingCommentView, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    private final TouchFriendlyTextView mboundView13;
    @NonNull
    private final HappyTextView mboundView14;

    public V2ActivityFileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private V2ActivityFileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched field, the feed model in slot 0; the casts follow the order of the base
        // constructor's parameters, so slot 12 comes before slot 11.
        super(bindingComponent, root, 1
            , (V2IncludeCommentInputBinding) bindings[2]
            , (V2RowFeedHeaderBinding) bindings[10]
            , (V2RowFooterActionDetailBinding) bindings[12]
            , (V2IncludeLovesCommentsTotalBarBinding) bindings[11]
            , (ProgressBar) bindings[8]
            , (ProgressBar) bindings[5]
            , (NestedScrollView) bindings[4]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView13 = (TouchFriendlyTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (HappyTextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in both masks that executeBindings tests, so the next pass redraws the
                // caption and time and passes the model to the includes; the includes are
                // invalidated too so that they redraw in full.
                mDirtyFlags = 0x2L;
        }
        includeCommentSubmit.invalidateAll();
        includeFeedHeader.invalidateAll();
        includeLovesCommentsTotalBar.invalidateAll();
        includeFooterAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in any include counts as pending here, because this binding's pass runs
        // theirs.
        if (includeCommentSubmit.hasPendingBindings()) {
            return true;
        }
        if (includeFeedHeader.hasPendingBindings()) {
            return true;
        }
        if (includeLovesCommentsTotalBar.hasPendingBindings()) {
            return true;
        }
        if (includeFooterAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((FileDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FileDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is also in both masks, so a new view model gets its feed read again and is
            // handed to every include.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedModel(int fieldId) {
        // Only the whole-value change of the feed field (fieldId 0) sets bit 0x4; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so bits set during the pass wait for the next one.
        // Example: a new feed model sets only 0x4; 0x4 & 0x7 is nonzero, so the caption and time
        // are redrawn, while 0x4 & 0x3 is zero, so the includes keep their model.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileDetailViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<FeedDataModel> feedField = null;
            FeedDataModel feed = null;
            if (viewModel != null) {
                feedField = viewModel.getFeedModel();
            }
            // Moves the watch to the current view model's feed field, or drops it when there is
            // none; a null feed still goes to both setters.
            updateRegistration(0, feedField);
            if (feedField != null) {
                feed = feedField.get();
            }
            // the post's caption and when it was posted, as the thought screen shows its message and time
            TextViewBinding.setFileCaption(this.mboundView13, feed);
            TextViewBinding.setFeedTime(this.mboundView14, feed);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the comment box, the header, the totals and the buttons work for the same model
            includeCommentSubmit.setModel(viewModel);
            includeFeedHeader.setModel(viewModel);
            includeLovesCommentsTotalBar.setModel(viewModel);
            includeFooterAction.setModel(viewModel);
        }
        // Runs on every pass, not only when bits are set here, so work pending inside an include
        // is carried out along with this pass.
        executeBindingsOn(includeFeedHeader);
        executeBindingsOn(includeLovesCommentsTotalBar);
        executeBindingsOn(includeFooterAction);
        executeBindingsOn(includeCommentSubmit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
