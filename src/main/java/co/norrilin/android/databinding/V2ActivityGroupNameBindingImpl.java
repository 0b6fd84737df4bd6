/*
 * Binds the group name screen to a GroupNameViewModel in both directions. The name and description
 * fields show the view model's observable strings, and text watchers copy what the user types back
 * into them. The cover image shows coverUrl, and a click on the Edit Cover Photo label calls
 * save(). setViewModel and onFieldChange set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the object lock and refreshes only the
 * views whose mask matches. The first pass, marked by bit 0x10, also installs the listeners, hints
 * and fixed labels.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.group.name.GroupNameViewModel;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.android.v2.util.binding.TextViewBinding;
import co.norrilin.android.v2.util.textfont.EditTextFont;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

public class V2ActivityGroupNameBindingImpl extends V2ActivityGroupNameBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.toolbar and R.id.frame_choose_photo to slots 7 and 8 of the bindings array, so
        // mapBindings finds those two views by id instead of by binding tag; they are handed to
        // the base class, but no values are bound to them here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.frame_choose_photo, 8);
    }
    // views
    private final RelativeLayout mboundView0;
    private final TextFont mboundView3;
    private final TextFont mboundView5;
    // variables
    private final View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionAttrChanged = new InverseBindingListener() {
        // Runs when the description field's text changes, through the watcher attached in the
        // first pass of executeBindings. It copies the text into viewModel.description and does
        // nothing if the view model or that field is null. Setting the field can report back
        // through onFieldChange with local id 2, which marks flag 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionField);
            // localize variables for thread safety
            ObservableField<String> viewModelDescription = null;
            GroupNameViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDescription = viewModel.description();

                boolean viewModelDescriptionJavaLangObjectNull = false;
                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {

                    viewModelDescription.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener nameAttrChanged = new InverseBindingListener() {
        // Same as the description listener, but for the name field: it writes into viewModel.name,
        // whose change comes back under local id 0 and marks flag 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameField);
            // localize variables for thread safety
            GroupNameViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.name();

                boolean viewModelNameJavaLangObjectNull = false;
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // observable field bound property
        private boolean setViewModelCoverUrl(ObservableField<String> ViewModelCoverUrl, int fieldId) {
            // ObservableField reports a change to its own value with field id 0. Any other id
            // returns false, so no rebind is requested for it.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            return false;
        }
        private boolean setViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
            // Marks flag 0x4, which only masks 0x1c and 0x1f test, so only the description is
            // re-read.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
                }
            }
            return false;
        }
        private boolean setViewModelName(ObservableField<String> ViewModelName, int fieldId) {
            // Marks flag 0x1, which only masks 0x19 and 0x1f test, so only the name is re-read.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            return false;
        }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        GroupNameViewModel viewModel = mViewModel;
        // There is a single click callback, so sourceId is not checked. A click on the Edit Cover
        // Photo label calls save() and is ignored while no view model is set.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.save();
        }
    }

    public V2ActivityGroupNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: indices 0 to 6 are found by binding tags, and 7 and 8 are found by the ids
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private V2ActivityGroupNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding may register, local ids 0 to 2. Slots
        // 2, 1, 6, 4, 8 and 7 become the named views of the base class.
        super(bindingComponent, root, 3
            , (TextFont) bindings[2]
            , (ImageView) bindings[1]
            , (EditTextFont) bindings[6]
            , (EditTextFont) bindings[4]
            , (RelativeLayout) bindings[8]
            , (View) bindings[7]
            );
        this.editCoverPhotoLabel.setTag(null);
        this.coverPhoto.setTag(null);
        this.descriptionField.setTag(null);
        this.nameField.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextFont) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextFont) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Leaves only flag 0x10 set, which every mask in executeBindings includes, so the first
        // pass binds all views, listeners and fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x10 alone already selects every branch of
                // executeBindings, so any other pending bits add nothing.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 11 is the binding id of the viewModel variable
        if (11 == variableId) {
            setViewModel((GroupNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GroupNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new view model makes all three
            // fields be read again and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is name, 1 is
        // coverUrl and 2 is description. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return setViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return setViewModelCoverUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return setViewModelDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the same lock their setters use means a change
        // arriving during this pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GroupNameViewModel viewModel = mViewModel;
        ObservableField<String> viewModelDescription = null;
        String viewModelDescriptionGet = null;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        ObservableField<String> viewModelCoverUrl = null;
        String viewModelCoverUrlGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // Mask 0x19 combines name (0x1), view model (0x8) and the first pass (0x10). For
                // example, typing in the name field sets only 0x1; since 0x1 & 0x1a and 0x1 & 0x1c
                // are both zero, only the name is read and only nameField gets new text.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name();
                        }
                        // Ties whatever name field is current to local id 0, so its changes reach
                        // onFieldChange. The call is made even when the field is null, so a
                        // replaced or absent view model drops the old registration.
                        updateRegistration(0, viewModelName);

                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.coverUrl
                            viewModelCoverUrl = viewModel.coverUrl();
                        }
                        // Same registration for coverUrl under local id 1.
                        updateRegistration(1, viewModelCoverUrl);

                        if (viewModelCoverUrl != null) {
                            // read viewModel.coverUrl.get()
                            viewModelCoverUrlGet = viewModelCoverUrl.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.description();
                        }
                        // Same registration for description under local id 2.
                        updateRegistration(2, viewModelDescription);

                        if (viewModelDescription != null) {
                            // read viewModel.description.get()
                            viewModelDescriptionGet = viewModelDescription.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the first pass sets the click listener, the fixed label texts, the hints and
            // both text watchers. None of these read the view model, so later passes leave them as
            // they are.
            this.editCoverPhotoLabel.setOnClickListener(mCallback6);
            TextViewBinding.bindText(this.editCoverPhotoLabel, "Edit Cover Photo");
            EditTextBinding.bindHint(this.descriptionField, "Describe your group…");
            TextViewBindingAdapter.setTextWatcher(this.descriptionField, null, null, null, descriptionAttrChanged);
            EditTextBinding.bindHint(this.nameField, "Name your group…");
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, nameAttrChanged);
            TextViewBinding.bindText(this.mboundView3, "Group Name");
            TextViewBinding.bindText(this.mboundView5, "Group Description");
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // viewModelCoverUrlGet stays null when there is no view model or no URL, and it is
            // passed on as it is, together with R.drawable.ic_default_group_cover.
            ImageViewBinding.bindImage(this.coverPhoto, null, null, viewModelCoverUrlGet, null, null, null, R.drawable.ic_default_group_cover, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs whenever the description or the view model changes, and pushes null when
            // neither is available.
            TextViewBindingAdapter.setText(this.descriptionField, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameField, viewModelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.coverUrl
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
