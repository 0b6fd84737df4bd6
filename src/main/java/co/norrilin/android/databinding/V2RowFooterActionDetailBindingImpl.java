/*
 * Keeps the detail footer's love and comment buttons in step with a feed detail view model. The
 * setters and changes to the observed feed field raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, reads the post from mModel or, when that is
 * null, from mFeedDetailModel, and writes the love label, its selected state and the comment
 * label. Bit 0x1 is the feed field, 0x2 model, 0x4 feedDetailModel and 0x8 a full invalidation,
 * and only 0x8 attaches the click listeners, which come back through _internalCallbackOnClick with
 * source id 1 or 2.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_row_footer_action_detail.xml to model (id 11), feedDetailModel (id 2): the love button,
 * which reads Like or Liked by the post's loved flag and toggles it (onLikeButtonClick), and the
 * comment button, which takes the reader to the comment input (onOptionsClick). Either variable
 * drives it. Slot 0 is the root; id-only views are found through sViewsWithIds.
 */
public class V2RowFooterActionDetailBindingImpl extends V2RowFooterActionDetailBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the love view and slot 2 the comment view, with slot 0 the root; the private
        // constructor casts them into the base class fields in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_love, 1);
        sViewsWithIds.put(R.id.tv_comment, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public V2RowFooterActionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private V2RowFooterActionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the feed ObservableField that executeBindings registers at slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced; nothing is lost
                // because 0x8 alone makes executeBindings rewrite every label and listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setModel((BaseFeedDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setFeedDetailModel((BaseFeedDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseFeedDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFeedDetailModel(@Nullable BaseFeedDetailViewModel FeedDetailModel) {
        this.mFeedDetailModel = FeedDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the feed field registered in executeBindings; nothing else is
            // observed.
            case 0 :
                return onChangeModelFeedModel(fieldId);
        }
        return false;
    }
    private boolean onChangeModelFeedModel(int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; it marks bit 0x1
        // and returns true so that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the two variables take the same model; either one drives the views
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        // Mask 0xf takes every bit, so any change, such as setModel's 0x2 alone, rewrites both
        // labels.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<FeedDataModel> feedField = null;
            FeedDataModel feed = null;
            if (model != null) {
                feedField = model.getFeedModel();
            }
            // Moves observation to the current model's feed field, so a later set() on it reaches
            // onFieldChange with local id 0.
            updateRegistration(0, feedField);
            if (feedField != null) {
                feed = feedField.get();
            }
            StringProvider strings = StringProvider.getInstance();
            // With no model or no post the label reads Like and the view is not selected; a loved
            // post reads Liked and is selected. Both labels go through StringProvider.
            TextViewBindingAdapter.setText(this.tvLove, strings.getString(feed != null && feed.getLoved() ? "Liked" : "Like"));
            this.tvLove.setSelected(feed != null && feed.getLoved());
            TextViewBindingAdapter.setText(this.tvComment, strings.getString("Comment"));
        }
        // Listeners are set only on full invalidation; they need no model because the callback
        // looks the model up at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvLove.setOnClickListener(mCallback1);
            this.tvComment.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Same choice as executeBindings; with neither model set the click is dropped.
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        if (model == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                model.onLikeButtonClick(callbackArg_0);
                break;
            }
            case 2: {
                model.onOptionsClick(callbackArg_0);
                break;
            }
        }
    }
}
