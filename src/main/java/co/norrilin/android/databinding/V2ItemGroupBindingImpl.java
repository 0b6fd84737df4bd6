/*
 * Keeps a group row's picture and name in step with a view model whose URL and name are
 * ObservableFields. Dirty bits: 0x1 is a URL change, 0x2 a name change, 0x4 a new model and 0x8 a
 * full invalidate. setViewModel and the field callbacks set bits and ask for a rebind.
 * executeBindings then takes the bits, re-registers the two fields at local slots 0 and 1, and
 * writes only the views whose masks match.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.group.ItemGroupV2ViewModel;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_group.xml to viewModel (id 11): the group's picture and name. The row itself is
 * found by id; the adapter sets its click.
 */
public class V2ItemGroupBindingImpl extends V2ItemGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layoutGroup has no binding expression, so it is found by id and given slot 3, after the
        // root at 0, the image at 1 and the name at 2.
        sViewsWithIds.put(R.id.layoutGroup, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public V2ItemGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root, the image, the name and the row, matching the indexes read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ItemGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local slots: slot 0 watches the model's URL field and slot 1 its name field.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivGroup.setTag(null);
        this.tvGroupName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to neither field bit but sits in both masks in executeBindings, so a
                // full invalidate refreshes the picture and the name.
                mDirtyFlags = 0x8L;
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
        // 11 is viewModel's id; any other id returns false and changes nothing.
        if (11 == variableId) {
            setViewModel((ItemGroupV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemGroupV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps field bits that are already pending; 0x4 is in both masks because a new
            // model can change both values.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding are told that property 11 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, 0 for the URL and 1 for the name;
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupUrl(fieldId);
            case 1 :
                return onChangeViewModelGroupName(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupUrl(int fieldId) {
        // ObservableField.set reports fieldId 0, so only a whole-value change marks the URL dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(int fieldId) {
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
        ItemGroupV2ViewModel viewModel = mViewModel;
        // 0xd is 0x1|0x4|0x8. A name-only change sets 0x2, and 0x2 & 0xd is 0, so the image is not
        // reloaded.
        if ((dirtyFlags & 0xdL) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getGroupUrl();
            }
            // This runs even when obs0 is null, so a null model drops the listener on the old
            // model's URL field.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // A null model or a null field reaches loadImage as a null URL.
            ImageViewBinding.loadImage(this.ivGroup, null, null, value0);
        }
        // 0xe is 0x2|0x4|0x8, so a URL-only change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getGroupName();
            }
            // As with slot 0, this swaps the name listener to the current model's field or drops
            // it when there is none.
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            TextViewBindingAdapter.setText(this.tvGroupName, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
