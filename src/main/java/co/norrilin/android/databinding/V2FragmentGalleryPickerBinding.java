/*
 * Declares the typed handle for the gallery picker. Its preview views and the media grid are
 * exposed as final fields: a CropperView for cropping, a GifView, and a VideoView inside a
 * RelativeLayout. There is also a slot for the picker's view model, which a subclass fills through
 * the abstract setViewModel. Static inflate overloads create the v2_fragment_gallery_picker
 * layout, and bind overloads attach to an existing view. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated variants that call inflateInternal or
 * the base bind.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2.GalleryPickerV2ViewModel;
import co.norrilin.android.v2.util.GifView;
import co.norrilin.culture.reconnect.R;
import com.fenchtose.nocropper.CropperView;

/**
 * The gallery picker: the preview (crop view, GIF view or video) over the grid of media. Variable
 * viewModel (id 11): the screen's view model, set by the base class.
 */
public abstract class V2FragmentGalleryPickerBinding extends ViewDataBinding {
    @NonNull
    public final CropperView cropImage;

    @NonNull
    public final GifView gifImage;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final RelativeLayout videoLayout;

    @NonNull
    public final VideoView videoView;

    @Bindable
    protected GalleryPickerV2ViewModel mViewModel;

    /**
     * The five views come from the inflated tree already located by the subclass, so each field is
     * assigned once and is never null afterwards.
     */
    protected V2FragmentGalleryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CropperView cropImage
        , GifView gifImage
        , RecyclerView rvGallery
        , RelativeLayout videoLayout
        , VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImage = cropImage;
        this.gifImage = gifImage;
        this.rvGallery = rvGallery;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    public abstract void setViewModel(@Nullable GalleryPickerV2ViewModel viewModel);

    @Nullable
    public GalleryPickerV2ViewModel getViewModel() {
        // Null until a subclass has stored a view model, and null again if one is cleared with
        // null.
        return mViewModel;
    }

    @NonNull
    public static V2FragmentGalleryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2FragmentGalleryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root as well as returned; when
        // it is false, root only supplies layout parameters.
        return ViewDataBinding.<V2FragmentGalleryPickerBinding>inflateInternal(inflater, R.layout.v2_fragment_gallery_picker, root, attachToRoot, component);
    }

    @NonNull
    public static V2FragmentGalleryPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2FragmentGalleryPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller must
        // place it.
        return ViewDataBinding.<V2FragmentGalleryPickerBinding>inflateInternal(inflater, R.layout.v2_fragment_gallery_picker, null, false, component);
    }

    public static V2FragmentGalleryPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2FragmentGalleryPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, and the cast narrows it to the gallery picker's
        // type.
        return (V2FragmentGalleryPickerBinding)bind(component, view, R.layout.v2_fragment_gallery_picker);
    }
}
