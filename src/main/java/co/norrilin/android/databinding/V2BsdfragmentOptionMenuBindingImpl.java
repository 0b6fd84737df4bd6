/*
 * Keeps the visibility of the 18 option rows in step with 16 ObservableBoolean flags on the view
 * model. setViewModel sets dirty bit 0x10000 and invalidateAll sets 0x20000; a change to a watched
 * flag reaches onFieldChange with its local slot n (0 to 15) and sets bit 1 << n. executeBindings
 * takes and clears the bits under the lock, then recomputes only the row blocks whose mask shares
 * a bit with them; every mask contains 0x30000, so a new model or a full invalidation redraws
 * every row. Each block re-registers the flags it reads, so later changes keep arriving.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuViewModel;

/**
 * Shows each option row only when the view model's flags allow that option; the sheet sets the
 * taps.
 */
public class V2BsdfragmentOptionMenuBindingImpl extends V2BsdfragmentOptionMenuBinding {

    /**
     * Both tables are null: the layout includes no other layouts and has no views found only by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public V2BsdfragmentOptionMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root in slot 0 and the option rows in slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private V2BsdfragmentOptionMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local field slots, one per watched flag, numbered as in
        // onFieldChange; the row arguments follow the base constructor's alphabetical parameter
        // order, not slot order, so slot 13 comes first.
        super(bindingComponent, root, 16
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[12]
            );
        // The root is kept privately and not exposed as a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Every mapped view has its tag cleared, removing the marker mapBindings used to locate
        // it.
        this.llPin.setTag(null);
        this.llUnpin.setTag(null);
        this.llSave.setTag(null);
        this.llUnsave.setTag(null);
        this.llSaveVideo.setTag(null);
        this.llEdit.setTag(null);
        this.llRepost.setTag(null);
        this.llShareFacebook.setTag(null);
        this.llShareTwitter.setTag(null);
        this.llReport.setTag(null);
        this.llSubscribe.setTag(null);
        this.llUnsubscribe.setTag(null);
        this.llBlock.setTag(null);
        this.llDelete.setTag(null);
        this.llHighlight.setTag(null);
        this.llUnhighlight.setTag(null);
        this.llTurnOnPopup.setTag(null);
        this.llTurnOffPopup.setTag(null);
        // Links the root view to this binding so a later bind call on it can find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits, which loses nothing because 0x20000 alone
                // selects every row block. It also replaces the all-ones starting value on the
                // first call from the constructor.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; the layout has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the viewModel variable id, a separate numbering from local field slot 11
        // (deletable). Any other id returns false and changes nothing.
        if (11 == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setViewModel((OptionMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OptionMenuViewModel ViewModel) {
        // The old model's flags stay registered until the next executeBindings re-registers each
        // slot against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending; 0x10000 selects every row block on the next pass.
            mDirtyFlags |= 0x10000L;
        }
        // Listeners on this binding hear that viewModel changed; requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n marks dirty bit 1 << n, e.g. slot 9 (hideNotifAndReport) sets 0x200; an
        // unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanPin(fieldId);
            case 1 :
                return onChangeViewModelCanUnpin(fieldId);
            case 2 :
                return onChangeViewModelCanSave(fieldId);
            case 3 :
                return onChangeViewModelSaved(fieldId);
            case 4 :
                return onChangeViewModelSaveable(fieldId);
            case 5 :
                return onChangeViewModelPrefEnabled(fieldId);
            case 6 :
                return onChangeViewModelTypeEditable(fieldId);
            case 7 :
                return onChangeViewModelCanRepost(fieldId);
            case 8 :
                return onChangeViewModelApple(fieldId);
            case 9 :
                return onChangeViewModelHideNotifAndReport(fieldId);
            case 10 :
                return onChangeViewModelSubscribed(fieldId);
            case 11 :
                return onChangeViewModelDeletable(fieldId);
            case 12 :
                return onChangeViewModelHighlitable(fieldId);
            case 13 :
                return onChangeViewModelHighlighted(fieldId);
            case 14 :
                return onChangeViewModelCanTurnOnPopup(fieldId);
            case 15 :
                return onChangeViewModelCanTurnOffPopup(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change an ObservableBoolean reports when it is set, counts;
     * returning true tells the library a rebind is needed. Every handler below follows this shape
     * with its own bit.
     */
    private boolean onChangeViewModelCanPin(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanUnpin(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSave(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * saved (0x8) and saveable (0x10, next handler) both feed the unsave row, whose mask 0x30018
     * covers the two bits.
     */
    private boolean onChangeViewModelSaved(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrefEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeEditable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanRepost(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * isApple in slot 8, bit 0x100, drives both share rows.
     */
    private boolean onChangeViewModelApple(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * hideNotifAndReport, bit 0x200, feeds three blocks: report, the subscribe pair and block.
     */
    private boolean onChangeViewModelHideNotifAndReport(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscribed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeletable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * highlitable (0x1000) and highlighted (0x2000, next handler) are read together by the
     * highlight pair under mask 0x33000.
     */
    private boolean onChangeViewModelHighlitable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighlighted(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanTurnOnPopup(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanTurnOffPopup(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a flag change that lands during the pass sets
            // fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every row in this pass uses the same model even if setViewModel runs
        // meanwhile.
        OptionMenuViewModel viewModel = mViewModel;
        // Mask 0x30001 is canPin's bit 0x1 plus the model and invalidate bits. Example: if only
        // canPin changed, dirtyFlags is 0x1, this block runs and every other block is skipped.
        if ((dirtyFlags & 0x30001L) != 0) {
            boolean value0 = false;
            if (viewModel != null) {
                // updateRegistration points slot 0's listener at the current model's flag, or
                // drops it when given null, so a replaced model's flag no longer triggers passes.
                updateRegistration(0, viewModel.getCanPin());
                value0 = viewModel.getCanPin().get();
            }
            else {
                // With no model value0 stays false, so the row is hidden; the same holds for every
                // row below.
                updateRegistration(0, (ObservableBoolean) null);
            }
            // GONE rather than INVISIBLE, so a hidden row takes no space in the sheet.
            this.llPin.setVisibility(value0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            boolean value1 = false;
            if (viewModel != null) {
                updateRegistration(1, viewModel.getCanUnpin());
                value1 = viewModel.getCanUnpin().get();
            }
            else {
                updateRegistration(1, (ObservableBoolean) null);
            }
            this.llUnpin.setVisibility(value1 ? View.VISIBLE : View.GONE);
        }
        // The save row follows canSave alone, computed apart from the unsave row.
        if ((dirtyFlags & 0x30004L) != 0) {
            boolean value2 = false;
            if (viewModel != null) {
                updateRegistration(2, viewModel.getCanSave());
                value2 = viewModel.getCanSave().get();
            }
            else {
                updateRegistration(2, (ObservableBoolean) null);
            }
            this.llSave.setVisibility(value2 ? View.VISIBLE : View.GONE);
        }
        // Unsave needs saved and saveable both true; saved true with saveable false gives GONE.
        if ((dirtyFlags & 0x30018L) != 0) {
            boolean value3 = false;
            if (viewModel != null) {
                updateRegistration(3, viewModel.getSaved());
                updateRegistration(4, viewModel.getSaveable());
                // If saved is false, && skips reading saveable; both are already registered above,
                // so a later change to either still reaches this block.
                value3 = viewModel.getSaved().get() && viewModel.getSaveable().get();
            }
            else {
                // Both slots are released when there is no model, so nothing from an old model
                // keeps triggering this block.
                updateRegistration(3, (ObservableBoolean) null);
                updateRegistration(4, (ObservableBoolean) null);
            }
            this.llUnsave.setVisibility(value3 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            boolean value4 = false;
            if (viewModel != null) {
                updateRegistration(5, viewModel.getPrefEnabled());
                value4 = viewModel.getPrefEnabled().get();
            }
            else {
                updateRegistration(5, (ObservableBoolean) null);
            }
            // Save-video follows prefEnabled alone.
            this.llSaveVideo.setVisibility(value4 ? View.VISIBLE : View.GONE);
        }
        // The edit row follows typeEditable, bit 0x40.
        if ((dirtyFlags & 0x30040L) != 0) {
            boolean value5 = false;
            if (viewModel != null) {
                updateRegistration(6, viewModel.getTypeEditable());
                value5 = viewModel.getTypeEditable().get();
            }
            else {
                updateRegistration(6, (ObservableBoolean) null);
            }
            this.llEdit.setVisibility(value5 ? View.VISIBLE : View.GONE);
        }
        // Repost follows canRepost, slot 7, bit 0x80.
        if ((dirtyFlags & 0x30080L) != 0) {
            boolean value6 = false;
            if (viewModel != null) {
                updateRegistration(7, viewModel.getCanRepost());
                value6 = viewModel.getCanRepost().get();
            }
            else {
                updateRegistration(7, (ObservableBoolean) null);
            }
            this.llRepost.setVisibility(value6 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            boolean value7 = false;
            if (viewModel != null) {
                updateRegistration(8, viewModel.isApple());
                // Both share rows show only while isApple is false, and both read slot 8.
                value7 = !viewModel.isApple().get();
            }
            else {
                updateRegistration(8, (ObservableBoolean) null);
            }
            this.llShareFacebook.setVisibility(value7 ? View.VISIBLE : View.GONE);
            // Registering slot 8 again with the same observable keeps the one listener already
            // attached.
            boolean value8 = false;
            if (viewModel != null) {
                updateRegistration(8, viewModel.isApple());
                value8 = !viewModel.isApple().get();
            }
            else {
                updateRegistration(8, (ObservableBoolean) null);
            }
            this.llShareTwitter.setVisibility(value8 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            boolean value9 = false;
            if (viewModel != null) {
                updateRegistration(9, viewModel.getHideNotifAndReport());
                // Negated: hideNotifAndReport true hides the report row.
                value9 = !viewModel.getHideNotifAndReport().get();
            }
            else {
                updateRegistration(9, (ObservableBoolean) null);
            }
            this.llReport.setVisibility(value9 ? View.VISIBLE : View.GONE);
        }
        // Mask 0x30600 joins subscribed (0x400) and hideNotifAndReport (0x200). Example: hide
        // false and subscribed false shows subscribe and hides unsubscribe; hide true hides both
        // whatever subscribed holds.
        if ((dirtyFlags & 0x30600L) != 0) {
            boolean value10 = false;
            if (viewModel != null) {
                updateRegistration(10, viewModel.getSubscribed());
                updateRegistration(9, viewModel.getHideNotifAndReport());
                value10 = !viewModel.getSubscribed().get() && !viewModel.getHideNotifAndReport().get();
            }
            else {
                updateRegistration(10, (ObservableBoolean) null);
                updateRegistration(9, (ObservableBoolean) null);
            }
            this.llSubscribe.setVisibility(value10 ? View.VISIBLE : View.GONE);
            boolean value11 = false;
            if (viewModel != null) {
                updateRegistration(10, viewModel.getSubscribed());
                updateRegistration(9, viewModel.getHideNotifAndReport());
                value11 = viewModel.getSubscribed().get() && !viewModel.getHideNotifAndReport().get();
            }
            else {
                updateRegistration(10, (ObservableBoolean) null);
                updateRegistration(9, (ObservableBoolean) null);
            }
            this.llUnsubscribe.setVisibility(value11 ? View.VISIBLE : View.GONE);
        }
        // Same flag and mask as the report row, so block and report end every pass with the same
        // visibility.
        if ((dirtyFlags & 0x30200L) != 0) {
            boolean value12 = false;
            if (viewModel != null) {
                updateRegistration(9, viewModel.getHideNotifAndReport());
                value12 = !viewModel.getHideNotifAndReport().get();
            }
            else {
                updateRegistration(9, (ObservableBoolean) null);
            }
            this.llBlock.setVisibility(value12 ? View.VISIBLE : View.GONE);
        }
        // Delete follows deletable alone, slot 11.
        if ((dirtyFlags & 0x30800L) != 0) {
            boolean value13 = false;
            if (viewModel != null) {
                updateRegistration(11, viewModel.getDeletable());
                value13 = viewModel.getDeletable().get();
            }
            else {
                updateRegistration(11, (ObservableBoolean) null);
            }
            this.llDelete.setVisibility(value13 ? View.VISIBLE : View.GONE);
        }
        // Mask 0x33000 covers highlitable and highlighted. Highlight shows for highlitable true
        // and highlighted false, unhighlight for both true; with highlitable false neither shows.
        if ((dirtyFlags & 0x33000L) != 0) {
            boolean value14 = false;
            if (viewModel != null) {
                updateRegistration(12, viewModel.getHighlitable());
                updateRegistration(13, viewModel.getHighlighted());
                value14 = viewModel.getHighlitable().get() && !viewModel.getHighlighted().get();
            }
            else {
                updateRegistration(12, (ObservableBoolean) null);
                updateRegistration(13, (ObservableBoolean) null);
            }
            this.llHighlight.setVisibility(value14 ? View.VISIBLE : View.GONE);
            boolean value15 = false;
            if (viewModel != null) {
                updateRegistration(12, viewModel.getHighlitable());
                updateRegistration(13, viewModel.getHighlighted());
                value15 = viewModel.getHighlitable().get() && viewModel.getHighlighted().get();
            }
            else {
                updateRegistration(12, (ObservableBoolean) null);
                updateRegistration(13, (ObservableBoolean) null);
            }
            this.llUnhighlight.setVisibility(value15 ? View.VISIBLE : View.GONE);
        }
        // Each popup row has its own flag and mask, 0x34000 for turning on and 0x38000 for turning
        // off.
        if ((dirtyFlags & 0x34000L) != 0) {
            boolean value16 = false;
            if (viewModel != null) {
                updateRegistration(14, viewModel.getCanTurnOnPopup());
                value16 = viewModel.getCanTurnOnPopup().get();
            }
            else {
                updateRegistration(14, (ObservableBoolean) null);
            }
            this.llTurnOnPopup.setVisibility(value16 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            boolean value17 = false;
            if (viewModel != null) {
                updateRegistration(15, viewModel.getCanTurnOffPopup());
                value17 = viewModel.getCanTurnOffPopup().get();
            }
            else {
                updateRegistration(15, (ObservableBoolean) null);
            }
            this.llTurnOffPopup.setVisibility(value17 ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
