/*
 * Declares the video picker layout's reachable views as final fields, holds the bindable view
 * model, and offers static factories that inflate the layout or wrap an already inflated root. The
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.v2_fragment_video_picker. A concrete subclass builds the instance, fills the view
 * fields through this constructor and implements setViewModel.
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

import co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2.VideoPickerV2ViewModel;
import co.norrilin.culture.reconnect.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * The in-app camera for videos: the camera preview, switch camera, start and stop buttons.
 * Variable viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2FragmentVideoPickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnStartRecording;

    @NonNull
    public final ImageView btnStopRecording;

    @NonNull
    public final ImageView btnSwitchCamera;

    @NonNull
    public final CameraView camera;

    /**
     * Written by the subclass's setViewModel; null until a model is set.
     */
    @Bindable
    protected VideoPickerV2ViewModel mViewModel;

    protected V2FragmentVideoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnStartRecording
        , ImageView btnStopRecording
        , ImageView btnSwitchCamera
        , CameraView camera) {
        // The subclass passes 2 here, one slot per observed visibility field.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartRecording = btnStartRecording;
        this.btnStopRecording = btnStopRecording;
        this.btnSwitchCamera = btnSwitchCamera;
        this.camera = camera;
    }

    public abstract void setViewModel(@Nullable VideoPickerV2ViewModel viewModel);

    @Nullable
    public VideoPickerV2ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new root is added to root; with it false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the video picker layout and returns the binding built for its root, cast to
        // this type.
        return ViewDataBinding.<V2FragmentVideoPickerBinding>inflateInternal(inflater, R.layout.v2_fragment_video_picker, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentVideoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root to a view hierarchy
        // itself.
        return ViewDataBinding.<V2FragmentVideoPickerBinding>inflateInternal(inflater, R.layout.v2_fragment_video_picker, null, false, component);
    }

    public static V2FragmentVideoPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentVideoPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of the video picker layout.
        return (V2FragmentVideoPickerBinding)bind(component, view, R.layout.v2_fragment_video_picker);
    }
}
