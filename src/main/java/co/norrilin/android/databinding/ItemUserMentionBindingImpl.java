/*
 * Binds a user mention row to an ItemUserMentionViewModel that exposes two ObservableField<String>
 * values. Both are passed with mboundView1 to ImageViewBinding.loadImage, and one of them also
 * feeds titleView. Changes on slot 0 or 1 set bit 0x1 or 0x2 in mDirtyFlags, setViewModel sets 0x4
 * and invalidateAll sets 0x8. executeBindings consumes the word under the object's lock, and any
 * pending bit makes it fetch and re-register both observables together.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.feed.composer.ItemUserMentionViewModel;
import co.norrilin.android.v2.util.binding.ImageViewBinding;

/**
 * This binding accepts variable id 11, the id used by the other item bindings here.
 */
public class ItemUserMentionBindingImpl extends ItemUserMentionBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    private final ImageView mboundView1;

    public ItemUserMentionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: layout at 0, the image view at 1 and titleView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    private ItemUserMentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.layout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside both write masks 0xf and 0xd, so invalidateAll redoes both the image
            // call and the text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((ItemUserMentionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ItemUserMentionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is likewise inside both masks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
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
        ItemUserMentionViewModel viewModel = mViewModel;
        String viewModelAvatar = null;
        ObservableField<String> viewModelAvatar1 = null;
        String viewModelName = null;
        ObservableField<String> viewModelName1 = null;

        // 0xf covers every bit, so both observables are read on each pass no matter which one
        // changed.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    viewModelAvatar1 = viewModel.getName();
                    viewModelName1 = viewModel.getAvatar();
                }
                // Registering even a null observable matters, because it detaches the listener
                // from whatever the previous model supplied.
                updateRegistration(0, viewModelAvatar1);
                updateRegistration(1, viewModelName1);

                if (viewModelAvatar1 != null) {
                    viewModelAvatar = viewModelAvatar1.get();
                }
                if (viewModelName1 != null) {
                    viewModelName = viewModelName1.get();
                }
        }
        // On any pending bit, loadImage receives the value read from slot 1 first, the value from
        // slot 0 second, and null as its last argument.
        if ((dirtyFlags & 0xfL) != 0) {
            ImageViewBinding.loadImage(this.mboundView1, viewModelName, viewModelAvatar, null);
        }
        // Mask 0xd leaves out 0x2, so a change reported on slot 1 redraws only the image and
        // leaves titleView as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelAvatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
