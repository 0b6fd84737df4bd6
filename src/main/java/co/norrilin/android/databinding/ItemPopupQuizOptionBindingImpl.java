/*
 * Binds one quiz option row to an ItemPopupQuizOptionViewModel. setViewModel or invalidateAll sets
 * a dirty bit and requests a rebind. executeBindings later reads the model's checked, selected,
 * enabled and text values and pushes them onto the row's views. The callers and the binding pass
 * share mDirtyFlags and touch it only under the object's lock. The row registers no observable
 * fields, so a change inside the view model reaches the screen only when setViewModel or
 * invalidateAll is called again.
 */
package co.norrilin.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.norrilin.android.v2.ui.popupquiz.item.question.option.ItemPopupQuizOptionViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

public class ItemPopupQuizOptionBindingImpl extends ItemPopupQuizOptionBinding  {

    /**
     * Both stay null: there are no included layouts and no views are found by id, so mapBindings
     * locates every bound view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }
    // views
    private final ImageView mboundView1;
    private final ImageView mboundView3;

    public ItemPopupQuizOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array: slot 0 is the root layout, slots 1 and 2 the icon
        // and title, and slots 3 and 4 the two extra image views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ItemPopupQuizOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding may register, which is why
        // onFieldChange never has anything to route.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextFont) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tags each view carried for mapBindings; the invalidateAll call at the end
        // schedules the first full bind.
        this.iconView.setTag(null);
        this.mboundView1 = (ImageView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[4];
        this.mboundView3.setTag(null);
        this.titleView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything, and bit 0x1 is set by setViewModel. Assigning
            // instead of OR-ing also replaces the all-ones starting value of mDirtyFlags during
            // construction.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, 0x1 or 0x2, means executeBindings has not yet consumed a change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is handled; any other id returns false so the caller can tell this
        // layout has no such variable. An object of the wrong type under id 11 fails the cast with
        // a ClassCastException.
        if (11 == variableId) {
            setViewModel((ItemPopupQuizOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ItemPopupQuizOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x1 before requestRebind makes the coming pass read the new model. A null
            // model is accepted and binds as all-false with null text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is nothing to route, so every callback reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits together under the lock means a setViewModel that arrives
        // during the pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelText = null;
        boolean viewModelIsCheckedJavaLangBooleanFalse = false;
        ItemPopupQuizOptionViewModel viewModel = mViewModel;
        int viewModelIsCheckedViewModelIsCheckedInt8Viewmo = 0;
        boolean viewModelIsEnabledJavaLangBooleanFalse = false;
        boolean viewModelIsSelectedViewModelIsSelectedInt32Viewmo = false;
        boolean viewModelIsSelected = false;
        boolean viewModelIsChecked = false;
        Drawable viewModelIsSelectedViewModelIsSelectedInt32ViewmoAndroidAttrColorViewModelIsSelectedViewmoAndroidAttrColorViewModelIsSelectedViewmoViewModel = null;
        int viewModelIsEnabledViewModelIsEnabledInt8Viewmo = 0;
        boolean viewModelIsEnabled = false;


        // Both possible bits fall inside mask 0x3, so any pending pass re-reads all four values.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model the four values keep their defaults: false, false, false
                // and null text.
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelIsChecked = viewModel.isChecked();
                    // read viewModel.selected
                    viewModelIsSelected = viewModel.isSelected();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.enabled
                    viewModelIsEnabled = viewModel.isEnabled();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsChecked) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelIsEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

            viewModelIsCheckedJavaLangBooleanFalse = viewModelIsChecked;
            viewModelIsSelectedViewModelIsSelectedInt32Viewmo = viewModelIsSelected;
            // The values 0 and 8 are View.VISIBLE and View.GONE. A checked option shows
            // mboundView1 and an enabled option shows mboundView3; otherwise each is removed from
            // layout. A selected option gets ic_check_poll_popup_quiz as its icon and an
            // unselected one gets ic_poll_selection, so a null model shows ic_poll_selection with
            // both extra images gone.
            viewModelIsEnabledJavaLangBooleanFalse = viewModelIsEnabled;


                // read viewModel.checked ? 0 : 8
                viewModelIsCheckedViewModelIsCheckedInt8Viewmo = (viewModelIsCheckedJavaLangBooleanFalse) ? (0) : (8);
                // read viewModel.selected ? ic_check_poll_popup_quiz : ic_poll_selection
                viewModelIsSelectedViewModelIsSelectedInt32ViewmoAndroidAttrColorViewModelIsSelectedViewmoAndroidAttrColorViewModelIsSelectedViewmoViewModel = (viewModelIsSelectedViewModelIsSelectedInt32Viewmo) ? (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_check_poll_popup_quiz)) : (AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_poll_selection));

                // read viewModel.enabled ? 0 : 8
                viewModelIsEnabledViewModelIsEnabledInt8Viewmo = (viewModelIsEnabledJavaLangBooleanFalse) ? (0) : (8);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written together because every value shares the same trigger
            // bits.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelIsSelectedViewModelIsSelectedInt32ViewmoAndroidAttrColorViewModelIsSelectedViewmoAndroidAttrColorViewModelIsSelectedViewmoViewModel);
            this.mboundView1.setVisibility(viewModelIsCheckedViewModelIsCheckedInt8Viewmo);
            this.mboundView3.setVisibility(viewModelIsEnabledViewModelIsEnabledInt8Viewmo);
            TextViewBindingAdapter.setText(this.titleView, viewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
