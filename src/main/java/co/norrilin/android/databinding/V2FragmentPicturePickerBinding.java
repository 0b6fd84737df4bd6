/*
 * Gives typed access to the inflated v2_fragment_picture_picker layout: the switch-camera and
 * shutter ImageViews, the CameraView, and a bindable PicturePickerV2ViewModel. Each inflate
 * overload funnels into inflateInternal with this layout, using DataBindingUtil's default
 * component unless one is passed, and bind wraps a tree that is already inflated. A subclass
 * supplies setViewModel and has to store into mViewModel, the only field getViewModel reads.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2ViewModel;
import co.norrilin.culture.reconnect.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * The in-app camera for photos: the camera preview, switch camera and shutter buttons. Variable
 * viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2FragmentPicturePickerBinding extends ViewDataBinding {
    /**
     * The subclass gives it from slot 1 of its binding array, and a click listener is attached to
     * it there.
     */
    @NonNull
    public final ImageView btnSwitchCamera;

    /**
     * Filled from slot 2 and wired to the shutter callback by the subclass.
     */
    @NonNull
    public final ImageView btnTakePicture;

    /**
     * Filled from slot 3, which the subclass finds by view id; this class adds no listener to it.
     */
    @NonNull
    public final CameraView camera;

    @Bindable
    protected PicturePickerV2ViewModel mViewModel;

    /**
     * The three views must arrive in this order, which the subclass takes from slots 1, 2 and 3.
     */
    protected V2FragmentPicturePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnSwitchCamera
        , ImageView btnTakePicture
        , CameraView camera) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitchCamera = btnSwitchCamera;
        this.btnTakePicture = btnTakePicture;
        this.camera = camera;
    }

    public abstract void setViewModel(@Nullable PicturePickerV2ViewModel viewModel);

    @Nullable
    public PicturePickerV2ViewModel getViewModel() {
        // May be null if no model has been set.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentPicturePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentPicturePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding
        // is left unattached.
        return ViewDataBinding.<V2FragmentPicturePickerBinding>inflateInternal(inflater, R.layout.v2_fragment_picture_picker, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentPicturePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentPicturePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent gives a detached root with no parent layout parameters.
        return ViewDataBinding.<V2FragmentPicturePickerBinding>inflateInternal(inflater, R.layout.v2_fragment_picture_picker, null, false, component);
    }

    public static V2FragmentPicturePickerBinding bind(@NonNull View view) {
        // view should be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentPicturePickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if a binding of another class is found for the view.
        return (V2FragmentPicturePickerBinding)bind(component, view, R.layout.v2_fragment_picture_picker);
    }
}
