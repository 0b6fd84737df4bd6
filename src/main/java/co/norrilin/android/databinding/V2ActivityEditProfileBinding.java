/*
 * Declares the typed handle for the edit-profile layout. Public final fields expose the toolbar,
 * the two image views and the first-name field, and mViewModel holds the current model. The
 * subclass fills the views through the constructor and implements setViewModel, which also marks
 * the binding dirty. getViewModel only reads the field back, so it returns null until a model is
 * set. All inflate and bind overloads resolve to R.layout.v2_activity_edit_profile, using the
 * default binding component unless one is passed.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.user.editprofile.EditProfileViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * The edit profile screen: cover photo, profile picture and first name. Variable viewModel (id
 * 11): the screen's view model, set by the base class.
 */
public abstract class V2ActivityEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final ImageView ivCoverPhoto;

    @NonNull
    public final ImageView ivProfilePicture;

    @NonNull
    public final Toolbar toolbarReal;

    /**
     * This field is written by setViewModel in the implementing class, which then signals id 11.
     */
    @Bindable
    protected EditProfileViewModel mViewModel;

    /**
     * The implementing class passes these views from its mapped slots: 4 for the first name, 2 for
     * the cover, 3 for the profile picture and 1 for the toolbar.
     */
    protected V2ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etFirstName
        , ImageView ivCoverPhoto
        , ImageView ivProfilePicture
        , Toolbar toolbarReal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFirstName = etFirstName;
        this.ivCoverPhoto = ivCoverPhoto;
        this.ivProfilePicture = ivProfilePicture;
        this.toolbarReal = toolbarReal;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; they do not update the
     * views at once.
     */
    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

    @Nullable
    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityEditProfileBinding>inflateInternal(inflater, R.layout.v2_activity_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<V2ActivityEditProfileBinding>inflateInternal(inflater, R.layout.v2_activity_edit_profile, null, false, component);
    }

    public static V2ActivityEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being this layout's root.
        return (V2ActivityEditProfileBinding)bind(component, view, R.layout.v2_activity_edit_profile);
    }
}
