/*
 * Keeps the edit-profile views in step with the view model through a mask of dirty bits. Bits 0x1
 * to 0x10 stand for the watched fields in slots 0 to 4, 0x20 for a new model and 0x40 for a full
 * refresh. Setters and field listeners only set bits and request a rebind. executeBindings then
 * takes and clears the mask and redoes only the blocks whose bits are set, while typed text flows
 * back through the inverse listener.
 */
package co.norrilin.android.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.user.editprofile.EditProfileViewModel;
import com.bumptech.glide.Glide;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_activity_edit_profile.xml to viewModel (id 11). Slot 0 is the root; bound views carry
 * binding_N tags and id-only views are found through sViewsWithIds.
 */
public class V2ActivityEditProfileBindingImpl extends V2ActivityEditProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, so mapBindings places toolbar_real in 1, the cover photo
        // in 2, the profile picture in 3 and the first name in 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_real, 1);
        sViewsWithIds.put(R.id.ivCoverPhoto, 2);
        sViewsWithIds.put(R.id.ivProfilePicture, 3);
        sViewsWithIds.put(R.id.etFirstName, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V2ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here counts the watched-field slots, 0 to 4, that updateRegistration may use.
        super(bindingComponent, root, 5
            , (EditText) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than adding to them. 0x40 alone is in every mask
                // below, so it selects every block, including the text watcher.
                mDirtyFlags = 0x40L;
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
        // Only id 11 is accepted. Any other id leaves the binding unchanged and returns false.
        if (11 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in the first-name, picture, cover and click-listener masks, so a new model
            // rebinds all of them but not the text watcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 the first name, 1 the picked profile picture, 2 the picked cover photo, 3 the
        // stored profile picture, 4 the stored cover photo.
        if (fieldId == 0) {
            synchronized(this) {
                // Turns the slot into its bit. For example, slot 3, the stored profile picture,
                // gives 1L << 3 = 0x8, which the 0x6a mask picks up.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    // Typing in the first-name field writes the text back into viewModel.firstName.
    private InverseBindingListener etFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etFirstName);
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getFirstName().set(text);
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed together, so a change that arrives during this pass
            // sets new bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = mViewModel;
        ObservableField<String> viewModelFirstName = null;
        ObservableField<Uri> viewModelProfilePictureUri = null;
        ObservableField<Uri> viewModelCoverPhotoUri = null;
        ObservableField<String> viewModelProfilePictureUrl = null;
        ObservableField<String> viewModelCoverPhotoUrl = null;

        // 0x61 is the first-name bit 0x1 plus the model bit 0x20 and the refresh bit 0x40.
        if ((dirtyFlags & 0x61L) != 0) {
            if (viewModel != null) {
                viewModelFirstName = viewModel.getFirstName();
            }
            // Listens to the field in slot 0 and replaces any earlier registration, so the next
            // set on firstName reaches onFieldChange. Passing null only drops the old listener.
            updateRegistration(0, viewModelFirstName);
            TextViewBindingAdapter.setText(this.etFirstName, viewModelFirstName != null ? viewModelFirstName.get() : null);
        }
        // A picked (cropped) picture shows at once, before it is saved; until then the stored one,
        // with the placeholder while it loads or when there is none.
        if ((dirtyFlags & 0x6aL) != 0) {
            if (viewModel != null) {
                viewModelProfilePictureUri = viewModel.profilePictureUri();
                viewModelProfilePictureUrl = viewModel.getProfilePictureUrl();
            }
            // Both the Uri field (slot 1, bit 0x2) and the URL field (slot 3, bit 0x8) are
            // watched, so a change to either reruns this block: 0x6a = 0x40 | 0x20 | 0x8 | 0x2.
            updateRegistration(1, viewModelProfilePictureUri);
            updateRegistration(3, viewModelProfilePictureUrl);
            Object picture = viewModelProfilePictureUri != null && viewModelProfilePictureUri.get() != null ? viewModelProfilePictureUri.get()
                    : viewModelProfilePictureUrl != null ? viewModelProfilePictureUrl.get() : null;
            // into() on the same ImageView replaces any earlier load, so a quick switch from URL
            // to picked Uri does not show a stale image.
            Glide.with(this.ivProfilePicture).load(picture).placeholder(R.drawable.gray_circle).into(this.ivProfilePicture);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            if (viewModel != null) {
                viewModelCoverPhotoUri = viewModel.coverPhotoUri();
                viewModelCoverPhotoUrl = viewModel.getCoverPhotoUrl();
            }
            updateRegistration(2, viewModelCoverPhotoUri);
            updateRegistration(4, viewModelCoverPhotoUrl);
            Object cover = viewModelCoverPhotoUri != null && viewModelCoverPhotoUri.get() != null ? viewModelCoverPhotoUri.get()
                    : viewModelCoverPhotoUrl != null ? viewModelCoverPhotoUrl.get() : null;
            Glide.with(this.ivCoverPhoto).load(cover).placeholder(R.drawable.ic_cover_photo_placeholder).into(this.ivCoverPhoto);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The lambdas capture this pass's viewModel, so a new model must rebind them, and bit
            // 0x20 does that. A null model removes the click handlers.
            this.ivProfilePicture.setOnClickListener(viewModel == null ? null : v -> viewModel.onProfilePictureClicked());
            this.ivCoverPhoto.setOnClickListener(viewModel == null ? null : v -> viewModel.onCoverPhotoClicked());
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full refresh. The inverse listener reads mViewModel at each
            // change, so it does not need replacing when the model changes.
            TextViewBindingAdapter.setTextWatcher(this.etFirstName, null, null, null, etFirstNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
