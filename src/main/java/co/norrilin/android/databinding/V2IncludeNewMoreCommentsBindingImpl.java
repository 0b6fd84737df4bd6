/*
 * Uses five dirty bits: 0x1 and 0x2 for the two watched observables, 0x4 and 0x8 for model and
 * feedDetailModel, and 0x10 for a full invalidate. executeBindings resolves the model, preferring
 * mModel, then runs the visibility block under mask 0x1d and the text block under 0x1e. Each block
 * re-registers its observable in its own slot, so later changes arrive through onFieldChange. The
 * click listener is set only on the 0x10 pass.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;

/**
 * Shows the previous-comments line while the model says so, with its text, and asks the model to
 * load more on a tap. Either variable (model or feedDetailModel) drives it.
 */
public class V2IncludeNewMoreCommentsBindingImpl extends V2IncludeNewMoreCommentsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings fills the two slots without any id lookup; the
        // constructor reads the TextView from slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public V2IncludeNewMoreCommentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private V2IncludeNewMoreCommentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves watched slots 0 (showPreviousCommentsButton) and 1 (showPreviousText).
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShowPreviousComments.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both 0x1d and 0x1e, so a full invalidate re-runs visibility, text
                // and the listener block.
                mDirtyFlags = 0x10L;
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
            // 0x4 lies in both masks, so a new model recomputes both visibility and text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFeedDetailModel(@Nullable BaseFeedDetailViewModel FeedDetailModel) {
        this.mFeedDetailModel = FeedDetailModel;
        synchronized(this) {
            // 0x8 lies in both masks too, but changes the output only while mModel is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility observable and slot 1 the text field; their handlers raise 0x1
        // and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowPreviousCommentsButton(fieldId);
            case 1 :
                return onChangeModelShowPreviousText(fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowPreviousCommentsButton(int fieldId) {
        // Only a whole-value change (fieldId 0, as a set reports) counts; returning true makes the
        // base request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowPreviousText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        // the two variables take the same model; either one drives the views
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        BaseFeedDetailViewModel feedDetailModel = mFeedDetailModel;
        // 0x1d is 0x1|0x4|0x8|0x10, every bit but the text bit. For example, flags 0x2 skip this
        // block but pass 0x1e, so a text change leaves visibility alone.
        if ((dirtyFlags & 0x1dL) != 0) {
            boolean value0 = false;
            ObservableBoolean obs0 = null;
            if (model != null) {
                obs0 = model.getShowPreviousCommentsButton();
            }
            // Registering the current observable, even null, drops the watch on one from an
            // earlier model.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // With no model or observable, value0 stays false and the row is GONE.
            this.tvShowPreviousComments.setVisibility(value0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (model != null) {
                obs1 = model.getShowPreviousText();
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            TextViewBindingAdapter.setText(this.tvShowPreviousComments, value1);
        }
        // Only a full invalidate reaches here, so the listener is attached once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvShowPreviousComments.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Resolved at tap time, so the current model gets onRefreshClick; with neither
                // variable set, the tap does nothing.
                BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
                if (model != null) {
                    model.onRefreshClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
