/*
 * Fills the empty-state views from a DynamicEmptyStateDataView and routes the button's click to a
 * DynamicEmptyStateListener. Setting either variable sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the object's lock and updates
 * only the views whose inputs changed. The click listener is attached once, on the first pass, and
 * looks up the current listener when tapped, so swapping listeners needs no view update.
 */
package co.norrilin.libraries.adapterdelegate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.libraries.adapterdelegate.R;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView;
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateListener;
import co.norrilin.libraries.adapterdelegate.generated.callback.OnClickListener;

/**
 * Puts the data view's title, message and button title into the views and hides the button when
 * there is no button title; a tap on the button goes to the listener.
 */
public class DynamicEmptyStateLayoutBindingImpl extends DynamicEmptyStateLayoutBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image is the only view that mapBindings must find by id; 4 is its slot in the
        // bindings array, after the tagged views at 0 to 3.
        sViewsWithIds.put(R.id.dynamic_empty_state_image, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public DynamicEmptyStateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a five-slot array: the root at 0, the title at
        // 1, the message at 2, the button at 3 and the image at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DynamicEmptyStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tags were needed only to locate these views, so they are cleared once each
        // view is captured; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the invalidate-all bit, so the first executeBindings also attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind. It is assigned rather than ORed, and because
                // the data-view branch tests 0x5, this one value refreshes the texts and also
                // attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the dataView and listener entries in DataBinderMapperImpl's BR lookup.
        // Any other id returns false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            setDataView((DynamicEmptyStateDataView) variable);
        }
        else if (2 == variableId) {
            setListener((DynamicEmptyStateListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataView(@Nullable DynamicEmptyStateDataView DataView) {
        this.mDataView = DataView;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refresh the title, message and button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable DynamicEmptyStateListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x2, because the click callback reads
            // mListener at the moment of the tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and no change is
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DynamicEmptyStateDataView dataView = mDataView;
        DynamicEmptyStateListener listener = mListener;
        // Mask 0x5 covers the dataView bit and the invalidate-all bit. After setDataView, 0x1 &
        // 0x5 is 1, so the texts refresh; a listener-only change, 0x2, skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            String value0 = null;
            // With a null data view all three texts are cleared and the button is hidden.
            if (dataView != null) {
                value0 = dataView.getTitle();
            }
            TextViewBindingAdapter.setText(this.titleText, value0);
            String value1 = null;
            if (dataView != null) {
                value1 = dataView.getMessage();
            }
            TextViewBindingAdapter.setText(this.descriptionText, value1);
            String value2 = null;
            if (dataView != null) {
                value2 = dataView.getButtonTitle();
            }
            TextViewBindingAdapter.setText(this.actionButton, value2);
            boolean value3 = false;
            if (dataView != null) {
                value3 = dataView.getHasButtonTitle();
            }
            // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
            this.actionButton.setVisibility(value3 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a pass with the invalidate-all bit set; the same callback object then
            // stays attached.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time, so the most recent setListener value receives the click;
                // with a null listener the tap does nothing.
                DynamicEmptyStateListener listener = mListener;
                if (listener != null) {
                    listener.onActionClicked();
                }
                break;
            }
        }
    }
}
