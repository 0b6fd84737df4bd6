/*
 * Exposes the group name screen's views as final fields, filled by the constructor from views the
 * subclass has already found. It holds the GroupNameViewModel in mViewModel, which getViewModel
 * returns. Setting the model goes through the abstract setViewModel, left to a subclass. The
 * static inflate methods build v2_activity_group_name and bind wraps an existing root. The
 * overloads without a component pass DataBindingUtil's default component to their twins.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.group.name.GroupNameViewModel;
import co.norrilin.android.v2.util.textfont.EditTextFont;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * The group name screen: cover photo with its edit label, and the name and description fields.
 * Variable viewModel (id 11).
 */
public abstract class V2ActivityGroupNameBinding extends ViewDataBinding {
    @NonNull
    public final TextFont editCoverPhotoLabel;

    @NonNull
    public final ImageView coverPhoto;

    @NonNull
    public final EditTextFont descriptionField;

    @NonNull
    public final EditTextFont nameField;

    @NonNull
    public final RelativeLayout frameChoosePhoto;

    /**
     * Typed as a plain View, so callers get no toolbar-specific methods from this field.
     */
    @NonNull
    public final View toolbar;

    @Bindable
    protected GroupNameViewModel mViewModel;

    /**
     * Only stores what it is given; the views are looked up before this call, and it does no
     * lookup or null check.
     */
    protected V2ActivityGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextFont editCoverPhotoLabel
        , ImageView coverPhoto
        , EditTextFont descriptionField
        , EditTextFont nameField
        , RelativeLayout frameChoosePhoto
        , View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCoverPhotoLabel = editCoverPhotoLabel;
        this.coverPhoto = coverPhoto;
        this.descriptionField = descriptionField;
        this.nameField = nameField;
        this.frameChoosePhoto = frameChoosePhoto;
        this.toolbar = toolbar;
    }

    /**
     * A subclass implements this. Until it sets a model, getViewModel returns null.
     */
    public abstract void setViewModel(@Nullable GroupNameViewModel viewModel);

    @Nullable
    public GroupNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static V2ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates v2_activity_group_name and returns its binding, cast to this
        // type.
        return ViewDataBinding.<V2ActivityGroupNameBinding>inflateInternal(inflater, R.layout.v2_activity_group_name, root, attachToRoot, component);
    }

    @NonNull
    public static V2ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the returned root view itself.
        return ViewDataBinding.<V2ActivityGroupNameBinding>inflateInternal(inflater, R.layout.v2_activity_group_name, null, false, component);
    }

    public static V2ActivityGroupNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2ActivityGroupNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on the root of a v2_activity_group_name layout, since the lookup is keyed by
        // that layout id.
        return (V2ActivityGroupNameBinding)bind(component, view, R.layout.v2_activity_group_name);
    }
}
