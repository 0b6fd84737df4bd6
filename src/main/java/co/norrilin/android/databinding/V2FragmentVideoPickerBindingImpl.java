/*
 * Keeps the visibility of the start and stop buttons in step with two observable fields of the
 * view model. Dirty bits record what changed: 0x1 the start field, 0x2 the stop field, 0x4 a new
 * model, 0x8 a full rebind. Setters and field callbacks set bits and request a rebind;
 * executeBindings clears them and runs only the blocks whose mask meets them. All three taps enter
 * one method, keyed by the source id each OnClickListener was built with.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2.VideoPickerV2ViewModel;
import co.norrilin.culture.reconnect.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Shows the start and stop buttons as the view model says and sends their taps and the
 * switch-camera tap to the view model.
 */
public class V2FragmentVideoPickerBindingImpl extends V2FragmentVideoPickerBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The camera has no binding expression, so it is found by id into slot 4; the three
        // buttons fill slots 1 to 3 from their binding tags.
        sViewsWithIds.put(R.id.camera, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public V2FragmentVideoPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V2FragmentVideoPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not the order of the fields: slot 1 is the switch-camera button, 2 start,
        // 3 stop, 4 the camera.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (CameraView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSwitchCamera.setTag(null);
        this.btnStartRecording.setTag(null);
        this.btnStopRecording.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone meets all three masks in executeBindings, so the first pass sets both
                // visibilities and all click listeners.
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
            setViewModel((VideoPickerV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoPickerV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0xd and 0xe but not 0x8, so a new model re-reads both visibilities
            // and moves the observers to its fields while the listeners stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 the start visibility field, 1
        // the stop one.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartButtonVisibility(fieldId);
            case 1 :
                return onChangeViewModelStopButtonVisibility(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartButtonVisibility(int fieldId) {
        // An ObservableField reports a new value with field id 0; returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStopButtonVisibility(int fieldId) {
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
        VideoPickerV2ViewModel viewModel = mViewModel;
        // Example: a change to the stop field sets only 0x2; 0x2 & 0xd is 0, so this block is
        // skipped and only the stop button is updated.
        if ((dirtyFlags & 0xdL) != 0) {
            int value0 = 0;
            ObservableField<Integer> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getStartButtonVisibility();
            }
            // Moves the slot 0 observer to the current field, or drops it when there is no model,
            // so later changes to that field reach onFieldChange.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so with no model
                // or no value the button stays shown.
                value0 = ViewDataBinding.safeUnbox(obs0.get());
            }
            this.btnStartRecording.setVisibility(value0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            int value1 = 0;
            ObservableField<Integer> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getStopButtonVisibility();
            }
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = ViewDataBinding.safeUnbox(obs1.get());
            }
            this.btnStopRecording.setVisibility(value1);
        }
        // Listeners are set on a full rebind alone; they read mViewModel at tap time, so a model
        // swap needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnStartRecording.setOnClickListener(mCallback1);
            this.btnStopRecording.setOnClickListener(mCallback2);
            this.btnSwitchCamera.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                VideoPickerV2ViewModel viewModel = mViewModel;
                // A tap before any model is set does nothing; the same holds in the two cases
                // below.
                if (viewModel != null) {
                    viewModel.startRecording();
                }
                break;
            }
            case 2: {
                VideoPickerV2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.stopRecording();
                }
                break;
            }
            case 3: {
                VideoPickerV2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.switchCamera();
                }
                break;
            }
        }
    }
}
