/*
 * Connects the gallery picker layout to its GalleryPickerV2ViewModel. The constructor maps the
 * inflated tree into six slots, hands five of them to the base class and asks for a first pass
 * through invalidateAll. setViewModel and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock. No observable is
 * registered, so onFieldChange never reports a change.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2.GalleryPickerV2ViewModel;
import co.norrilin.android.v2.util.GifView;
import co.norrilin.culture.reconnect.R;
import com.fenchtose.nocropper.CropperView;

/**
 * Binds v2_fragment_gallery_picker.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2FragmentGalleryPickerBindingImpl extends V2FragmentGalleryPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to the slot its view lands in within the bindings array; slots 1 to
        // 5 hold the views the base class exposes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_image, 1);
        sViewsWithIds.put(R.id.gif_image, 2);
        sViewsWithIds.put(R.id.video_layout, 3);
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.rvGallery, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2FragmentGalleryPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private V2FragmentGalleryPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the views in its own parameter order, so slot 5 (the list) is
        // passed before slots 3 and 4; the 0 means no observable slots are reserved.
        super(bindingComponent, root, 0
            , (CropperView) bindings[1]
            , (GifView) bindings[2]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (VideoView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, and setRootTag then ties the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full pass; plain assignment is enough because a full pass also
                // covers the 0x1 view model bit.
                mDirtyFlags = 0x2L;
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
            setViewModel((GalleryPickerV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GalleryPickerV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model; notifyPropertyChanged(11) tells listeners on the
            // bindable viewModel property before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing under the lock means a change that arrives while this pass runs
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalleryPickerV2ViewModel viewModel = mViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
