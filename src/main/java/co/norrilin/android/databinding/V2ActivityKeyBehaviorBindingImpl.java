/*
 * Connects a KeyBehaviorViewModel to the key behaviour screen by watching five of its observables:
 * name, subtitle, hint, a loading flag and the item list. Each observable has a local field slot,
 * 0 to 4, and a dirty bit, 0x1 to 0x10. The view model itself is bit 0x20, and invalidateAll sets
 * 0x40. onFieldChange turns a reported change into its bit and returns true. executeBindings takes
 * and clears the bits under the lock and refreshes only the views whose masks match, registering
 * each current observable again.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorViewModel;
import co.norrilin.android.v2.ui.recognition.keybehavior.adapter.V2ItemKeyBehaviorListViewModel;
import co.norrilin.android.v2.util.binding.AdapterBinding;
import co.norrilin.culture.reconnect.R;

/**
 * Shows the value's name, subtitle and hint, the loading bar while loading, and hands the view
 * model's items to the list's adapter whenever the list changes.
 */
public class V2ActivityKeyBehaviorBindingImpl extends V2ActivityKeyBehaviorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id; the other five views carry binding tags for slots 1 to
        // 5.
        sViewsWithIds.put(R.id.toolbar_real, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2ActivityKeyBehaviorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, name 1, subtitle 2, hint 3, list 4, loading bar 5 and toolbar 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private V2ActivityKeyBehaviorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is one local field per watched observable, matching slots 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags only served mapBindings and are cleared now that the views are held.
        this.tvName.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvHint.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so the next pass refreshes all
                // five views.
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
        if (11 == variableId) {
            setViewModel((KeyBehaviorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable KeyBehaviorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also part of every mask, so a new or null model refreshes all five views and
            // moves each registration to that model's observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameField(fieldId);
            case 1 :
                return onChangeViewModelSubtitleField(fieldId);
            case 2 :
                return onChangeViewModelHintField(fieldId);
            case 3 :
                return onChangeViewModelLoadingField(fieldId);
            case 4 :
                return onChangeViewModelItems(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameField(int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports.
        // Any other property id is ignored, and false means no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the subtitle bit, 0x2, which only the 0x62 mask picks up.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the hint bit, 0x4, which is matched by 0x64.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingField(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the loading bit, 0x8, which is matched by 0x68.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets the list bit, 0x10, which is matched by 0x70. It is set on changes the
                    // binding receives for the item list.
                    mDirtyFlags |= 0x10L;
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
        KeyBehaviorViewModel viewModel = mViewModel;
        // 0x61 is 0x40, 0x20 and 0x1 together. For example, a subtitle-only change gives
        // dirtyFlags 0x2, and 0x2 & 0x61 is 0, so the name text is left alone.
        if ((dirtyFlags & 0x61L) != 0) {
            String value0 = null;
            ObservableField<String> obs0 = null;
            if (viewModel != null) {
                obs0 = viewModel.getNameField();
            }
            // Ties slot 0 to whichever name field is current, replacing any earlier one, so later
            // changes reach onChangeViewModelNameField.
            updateRegistration(0, obs0);
            if (obs0 != null) {
                value0 = obs0.get();
            }
            // Without a model or field, value0 stays null and that null is what gets set as text.
            TextViewBindingAdapter.setText(this.tvName, value0);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            String value1 = null;
            ObservableField<String> obs1 = null;
            if (viewModel != null) {
                obs1 = viewModel.getSubtitleField();
            }
            // Same pattern for slot 1, so the subtitle follows the current model's field.
            updateRegistration(1, obs1);
            if (obs1 != null) {
                value1 = obs1.get();
            }
            TextViewBindingAdapter.setText(this.tvSubtitle, value1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            String value2 = null;
            ObservableField<String> obs2 = null;
            if (viewModel != null) {
                obs2 = viewModel.getHintField();
            }
            // Slot 2 now tracks the current model's hint field.
            updateRegistration(2, obs2);
            if (obs2 != null) {
                value2 = obs2.get();
            }
            TextViewBindingAdapter.setText(this.tvHint, value2);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            boolean value3 = false;
            ObservableBoolean obs3 = null;
            if (viewModel != null) {
                obs3 = viewModel.getLoadingField();
            }
            updateRegistration(3, obs3);
            if (obs3 != null) {
                value3 = obs3.get();
            }
            // Without a model the flag stays false, so the bar is hidden with GONE and takes no
            // space.
            this.progressBar.setVisibility(value3 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableArrayList<V2ItemKeyBehaviorListViewModel> value4 = null;
            ObservableArrayList<V2ItemKeyBehaviorListViewModel> obs4 = null;
            if (viewModel != null) {
                obs4 = viewModel.getItems();
            }
            // Slot 4 watches the list, so changes the binding receives for it set 0x10 and hand
            // the list to setItems again.
            updateRegistration(4, obs4);
            if (obs4 != null) {
                value4 = obs4;
            }
            // The observable list object is passed as is. It is null when there is no model or
            // list.
            AdapterBinding.setItems(this.recyclerView, value4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
