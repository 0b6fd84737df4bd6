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
        super(bindingComponent, root, 3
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 the first name, 1 the profile picture, 2 the cover photo.
        if (fieldId == 0) {
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = mViewModel;
        ObservableField<String> viewModelFirstName = null;
        ObservableField<Uri> viewModelProfilePictureUri = null;
        ObservableField<Uri> viewModelCoverPhotoUri = null;

        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelFirstName = viewModel.getFirstName();
            }
            updateRegistration(0, viewModelFirstName);
            TextViewBindingAdapter.setText(this.etFirstName, viewModelFirstName != null ? viewModelFirstName.get() : null);
        }
        // A picked (cropped) picture shows at once, before it is saved.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelProfilePictureUri = viewModel.profilePictureUri();
            }
            updateRegistration(1, viewModelProfilePictureUri);
            if (viewModelProfilePictureUri != null && viewModelProfilePictureUri.get() != null) {
                Glide.with(this.ivProfilePicture).load(viewModelProfilePictureUri.get()).into(this.ivProfilePicture);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelCoverPhotoUri = viewModel.coverPhotoUri();
            }
            updateRegistration(2, viewModelCoverPhotoUri);
            if (viewModelCoverPhotoUri != null && viewModelCoverPhotoUri.get() != null) {
                Glide.with(this.ivCoverPhoto).load(viewModelCoverPhotoUri.get()).into(this.ivCoverPhoto);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.ivProfilePicture.setOnClickListener(viewModel == null ? null : v -> viewModel.onProfilePictureClicked());
            this.ivCoverPhoto.setOnClickListener(viewModel == null ? null : v -> viewModel.onCoverPhotoClicked());
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etFirstName, null, null, null, etFirstNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
