/*
 * Keeps a conversation row's name and last-message TextViews in step with its model's two
 * ObservableField<String> values. mDirtyFlags uses four bits: 0x1 name changed, 0x2 last message
 * changed, 0x4 new model, 0x8 full invalidation. setModel and onFieldChange set bits and ask for a
 * rebind. executeBindings takes and clears the bits under lock, then rewrites only the texts whose
 * mask matches and re-registers each one's observable in slot 0 or 1. Swapping the model therefore
 * moves both observers to the new model's fields.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.v2.ui.listconversations.adapter.ItemListConversationViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_item_conversation.xml to model (id 4). Slot 0 is the root; bound views carry binding_N
 * tags and id-only views are found through sViewsWithIds.
 */
public class V2ItemConversationBindingImpl extends V2ItemConversationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide where mapBindings puts each view in the bindings array the
        // constructor reads.
        sViewsWithIds.put(R.id.conversationCard, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvLastMessage, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public V2ItemConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V2ItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, one each for the name and last-message fields. The casts follow
        // sViewsWithIds: slot 1 is the card, 3 is tvLastMessage and 2 is tvName.
        super(bindingComponent, root, 2
            , (CardView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no single change, but it is in both masks in executeBindings, so
                // both texts are rewritten.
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
        // Only id 4 is accepted. A value of another type throws ClassCastException; any other id
        // returns false and stores nothing.
        if (4 == variableId) {
            setModel((ItemListConversationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemListConversationViewModel Model) {
        // The field is written outside the lock. Bit 0x4 then makes both text bindings rerun and
        // re-register against the new model's fields.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings instead of running it, so several changes made
        // close together are handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 watches the name and slot 1 the last message; a field id of 0 means the value changed.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // For example, a name change arrives with localFieldId 0 and sets 0x1; 0x1 &
                    // 0xe is 0, so only tvName is refreshed.
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        // Read once so both branches use the same model even if setModel runs during the pass.
        ItemListConversationViewModel model = mModel;
        // The row's texts follow its model's name and last-message fields, watched in slots 0 and 1.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableField<String> name = model != null ? model.getName() : null;
            // Moves slot 0's listener to the current field, or drops it when name is null, so
            // changes to an old model's field stop reaching this row.
            updateRegistration(0, name);
            // A null model or null field clears the text to null rather than leaving the old name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name != null ? name.get() : null);
        }
        // 0xe is 0x2 | 0x4 | 0x8: the last-message bit plus the shared new-model and invalidation
        // bits.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.ObservableField<String> lastMessage = model != null ? model.getLastMessage() : null;
            // Slot 1 is re-pointed in the same way as slot 0 above.
            updateRegistration(1, lastMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastMessage, lastMessage != null ? lastMessage.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
