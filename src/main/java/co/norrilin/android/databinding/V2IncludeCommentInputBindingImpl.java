/*
 * Resolves one model from the two variables, preferring model, and drives the comment box from its
 * four observable booleans. Dirty bits 0x1 to 0x8 stand for those booleans, one per local slot;
 * 0x10 and 0x20 for a new value in either variable; 0x40 for a full rebind. executeBindings runs
 * each view block whose mask meets the cleared bits. One TextWatcher shared by both inputs
 * forwards edits to the model and refreshes the counter afterwards, and a single click callback
 * chooses at tap time between saving an edit and sending.
 */
package co.norrilin.android.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.ui.widget.MentionEditText;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.util.binding.EditTextBinding;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_include_comment_input.xml to model (id 11), feedDetailModel (id 2); either variable
 * drives it. While the model edits a comment (commentInputVisible) the edit input takes the place of
 * the comment input and the send button saves the edit (onReplyCommentClick); otherwise it sends
 * (onSendClick). The send button and the character counter follow the active input's text
 * (EditTextBinding.setCharacterCounter, with the model's characterLimit), and the model counts its
 * characters. The suggestion list shows while the model displays suggestions, the counter while it
 * shows one, the post-as-admin switch while it shows admin actions. The screen wires the mention
 * inputs (tokenizer, suggestions) itself.
 */
public class V2IncludeCommentInputBindingImpl extends V2IncludeCommentInputBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All seven views are found by id into slots 1 to 7, so mapBindings below is sized 8 to
        // hold them and the root in slot 0.
        sViewsWithIds.put(R.id.list_view_suggestion, 1);
        sViewsWithIds.put(R.id.switch_post_as_admin, 2);
        sViewsWithIds.put(R.id.comment_input, 3);
        sViewsWithIds.put(R.id.edit_comment_input, 4);
        sViewsWithIds.put(R.id.iv_comment_character_counter_background, 5);
        sViewsWithIds.put(R.id.tv_comment_character_counter, 6);
        sViewsWithIds.put(R.id.submit_comment, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public V2IncludeCommentInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2IncludeCommentInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one per observed boolean, match the slots 0 to 3 accepted in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (MentionEditText) bindings[3]
            , (MentionEditText) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[1]
            , (Button) bindings[7]
            , (Switch) bindings[2]
            , (TextFont) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The watcher reads mModel and mFeedDetailModel on each change, not when it is built, so
        // it follows later model swaps.
        TextWatcher counterWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before any model is set is not forwarded, though afterTextChanged
                // still refreshes the counter.
                BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
                if (model != null) {
                    model.getTextChangedListener().onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        };
        this.commentInput.addTextChangedListener(counterWatcher);
        this.editCommentInput.addTextChangedListener(counterWatcher);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below, so a full rebind refreshes all visibilities, the
                // counter, the send label and the click listener.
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
            setModel((BaseFeedDetailViewModel) variable);
        }
        else if (2 == variableId) {
            setFeedDetailModel((BaseFeedDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseFeedDetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in masks 0x71, 0x72, 0x74 and 0x78 but not 0x40, so a new model re-reads and
            // re-registers the four booleans while the label and listener stay.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFeedDetailModel(@Nullable BaseFeedDetailViewModel FeedDetailModel) {
        this.mFeedDetailModel = FeedDetailModel;
        synchronized(this) {
            // 0x20 reaches the same four blocks, even when mModel is set and so still drives the
            // views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slots: 0 commentInputVisible, 1 displayingSuggestions, 2 showCharacterCounter, 3 showAdminActions
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                    // Example: showCharacterCounter is slot 2, so its change gives 1L << 2 = 0x4,
                    // and on the next rebind only the 0x74 block runs. Other field ids or slots
                    // return false and cause no rebind.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * The send button and the counter for the text of the input in use, against the model's
     * minimum length (0 without a model).
     */
    private void updateCounter() {
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        // With no model the comment input is treated as the active one.
        boolean editing = model != null && model.getCommentInputVisible().get();
        MentionEditText input = editing ? this.editCommentInput : this.commentInput;
        // One call sets the send button and both counter views from the active input's current
        // text; the limit falls back to 0 without a model.
        EditTextBinding.setCharacterCounter(input, input.getText(), this.submitComment, this.tvCommentCharacterCounter,
                this.ivCommentCharacterCounterBackground, model != null ? model.getCharacterLimit().get() : 0);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the two variables take the same model; either one drives the views
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        // All four fields are fetched on every pass, but each block below registers only its own
        // slot.
        ObservableBoolean editingField = null;
        ObservableBoolean suggestionsField = null;
        ObservableBoolean counterField = null;
        ObservableBoolean adminField = null;
        if (model != null) {
            editingField = model.getCommentInputVisible();
            suggestionsField = model.getDisplayingSuggestions();
            counterField = model.getShowCharacterCounter();
            adminField = model.getShowAdminActions();
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Registering null when there is no model drops the old observer for slot 0.
            updateRegistration(0, editingField);
            boolean editing = editingField != null && editingField.get();
            this.commentInput.setVisibility(editing ? View.GONE : View.VISIBLE);
            this.editCommentInput.setVisibility(editing ? View.VISIBLE : View.GONE);
            // Swapping inputs changes whose text is counted, so the counter is refreshed here as
            // well as after typing.
            updateCounter();
        }
        if ((dirtyFlags & 0x72L) != 0) {
            updateRegistration(1, suggestionsField);
            this.listViewSuggestion.setVisibility(suggestionsField != null && suggestionsField.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            updateRegistration(2, counterField);
            // The counter text and its background share one visibility.
            int counterVisibility = counterField != null && counterField.get() ? View.VISIBLE : View.GONE;
            this.tvCommentCharacterCounter.setVisibility(counterVisibility);
            this.ivCommentCharacterCounterBackground.setVisibility(counterVisibility);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            updateRegistration(3, adminField);
            this.switchPostAsAdmin.setVisibility(adminField != null && adminField.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The label comes from StringProvider under the key Send and, like the listener, is
            // set on a full rebind alone.
            TextViewBindingAdapter.setText(this.submitComment, StringProvider.getInstance().getString("Send"));
            this.submitComment.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because mCallback1 is the only callback; the tapped view is
        // handed to the model.
        BaseFeedDetailViewModel model = mModel != null ? mModel : mFeedDetailModel;
        if (model == null) {
            return;
        }
        // The editing flag is read at tap time, so the action follows whichever input is currently
        // shown.
        if (model.getCommentInputVisible().get()) {
            model.onReplyCommentClick(callbackArg_0);
        } else {
            model.onSendClick(callbackArg_0);
        }
    }
}
