/*
 * Implements the picture-picker binding and routes taps on the shutter and switch-camera buttons
 * to the current view model. The constructor maps a four-slot array (root, switch button, shutter
 * button, camera), clears the mapping tags, builds two click callbacks numbered 1 and 2, and calls
 * invalidateAll. The first executeBindings, run for the 0x2 bit, attaches those callbacks to the
 * buttons. Each tap reads mViewModel at that moment, so a view model set later is picked up
 * without rebinding the listeners. Dirty bits live in mDirtyFlags and are guarded by the object's
 * lock.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2ViewModel;
import co.norrilin.culture.reconnect.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Sends shutter and switch-camera taps to the view model.
 */
public class V2FragmentPicturePickerBindingImpl extends V2FragmentPicturePickerBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the camera is found by view id; the root and both buttons fill slots 0 to 2 by
        // other means.
        sViewsWithIds.put(R.id.camera, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 and this field hold source ids 1 and 2, which _internalCallbackOnClick switches
     * on.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    public V2FragmentPicturePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slot 0, the root, and slots 1 to 3 for the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2FragmentPicturePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (CameraView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSwitchCamera.setTag(null);
        // Clears the buttons' mapping tags, as the root's was cleared above; setRootTag then
        // stores this binding on the root.
        this.btnTakePicture.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The callbacks must exist before invalidateAll, because the pass it requests attaches
        // them.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass, which attaches the listeners; it replaces any pending
                // 0x1 (viewModel) bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x1 right after setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is viewModel; a wrong type throws ClassCastException, while null is accepted.
        if (11 == variableId) {
            setViewModel((PicturePickerV2ViewModel) variable);
        }
        else {
            // Unknown ids are left alone and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PicturePickerV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the 0x1 bit is set, so a new model alone does not reattach the listeners, and
            // none need it, because they read mViewModel at tap time.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 11 are notified before the rebind is requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing under the lock means a bit set after this point triggers another
            // pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PicturePickerV2ViewModel viewModel = mViewModel;
        // Example: on the first pass the flags are 0x2, so both listeners are attached; a later
        // pass holding only 0x1 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnTakePicture.setOnClickListener(mCallback1);
            this.btnSwitchCamera.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids 1 and 2 match the numbers given to mCallback1 and mCallback2; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // Read into a local once, so the null check and the call both see the same model.
                PicturePickerV2ViewModel viewModel = mViewModel;
                // A tap before any model is set, or after it is cleared to null, is ignored.
                if (viewModel != null) {
                    viewModel.takePicture();
                }
                break;
            }
            case 2: {
                // Same pattern for the switch button: a null model means the tap is dropped.
                PicturePickerV2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.switchCamera();
                }
                break;
            }
        }
    }
}
