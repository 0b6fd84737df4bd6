/*
 * Shows a post's author in the header and routes the options tap to the model. setModel and
 * setFeedDetailModel store their value, set dirty bit 0x2 or 0x4 and schedule a rebind; a change
 * to the model's feed field sets 0x1 through watch slot 0, and invalidateAll sets 0x8.
 * executeBindings picks model over feedDetailModel, re-registers that model's feed field, then
 * writes the author's name and picture. Flags are read and written under the binding's lock.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_row_feed_header.xml to model (id 11), feedDetailModel (id 2): the post's author (name and
 * picture) and the options button, which asks the model for the post's options (onProfileClick).
 * Either variable drives it. Slot 0 is the root; id-only views are found through sViewsWithIds.
 */
public class V2RowFeedHeaderBindingImpl extends V2RowFeedHeaderBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three child views are found by id, in slots 1 to 3; with the root that makes the
        // four slots mapped below.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_options, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public V2RowFeedHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2RowFeedHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the chosen model's feed field.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // mCallback1 is set before this call so the first binding pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks, so a full invalidation rewrites the author and attaches
                // the options listener.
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
            // Ids other than 11 and 2 return false.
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
            // Example: with only feedDetailModel set, the bits are 0x4; mModel is null, so
            // executeBindings falls back to feedDetailModel.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one watched field; any other slot is ignored.
                return onChangeModelFeedModel(fieldId);
        }
        return false;
    }
    private boolean onChangeModelFeedModel(int fieldId) {
        // Returning true for field id 0 has ViewDataBinding schedule a rebind; other field ids are
        // dropped.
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
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock; changes made during the pass set bits for
            // the next one.
            mDirtyFlags = 0;
        }
        // the two variables take the same model; either one drives the views
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        // 0xf covers every bit, so any setter call, feed change or invalidation rewrites the
        // author views.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<FeedDataModel> feedField = null;
            FeedDataModel feed = null;
            UserDataModel author = null;
            if (model != null) {
                feedField = model.getFeedModel();
            }
            // Moves slot 0 to the chosen model's feed field; with a null model or field, nothing
            // is watched.
            updateRegistration(0, feedField);
            if (feedField != null) {
                feed = feedField.get();
            }
            if (feed != null) {
                author = feed.getUser();
            }
            String name = author != null ? author.getFullName() : null;
            // Name and picture are null when there is no feed, author or profile picture; the text
            // view is then emptied.
            String picture = author != null && author.getProfilePicture() != null ? author.getProfilePicture().getSecureUrl() : null;
            TextViewBindingAdapter.setText(this.tvName, name);
            // a plain circle while the picture loads, or in its place when there is none or it can't be loaded
            ImageViewBinding.loadImage(this.ivAvatar, null, name, picture, null, null, null, R.drawable.gray_circle, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached once per full invalidation; the model it calls is chosen
            // when tapped.
            this.ivOptions.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Only one click source exists, so sourceId is not checked. The model is chosen as in
        // executeBindings, at tap time, and a tap with neither model set does nothing.
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        if (model != null) {
            model.onProfileClick(callbackArg_0);
        }
    }
}
