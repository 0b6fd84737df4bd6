/*
 * Keeps a comment row's views in step with the values set on it and sends its taps to the adapter.
 * Each setter stores its value, sets a dirty bit (0x1 adapter, 0x2 comment, 0x4 nested, 0x8
 * position, 0x10 full invalidation) and schedules a rebind. executeBindings then rewrites each
 * view group whose mask overlaps those bits. No observable is watched, so a comment changed in
 * place appears only after it is set again or the binding is invalidated.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.provider.StringProvider;
import co.norrilin.android.v2.ui.feed.detail.CommentV2Adapter;
import co.norrilin.android.v2.util.binding.ImageViewBinding;
import co.norrilin.android.viewmodel.BaseCommentViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * Shows the comment's text and author; a tap on the replies line, the name or the picture, on Reply
 * (top-level rows only; the adapter's onToggleChanged starts a reply to this comment) and a long
 * press on the row go to the adapter's handlers with this comment. The replies line shows only
 * when the comment has replies.
 */
public class V2RowCommentBindingImpl extends V2RowCommentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the replies list is found by id, in slot 5; the other bound views carry binding
        // tags and are found through those, giving seven slots with the root.
        sViewsWithIds.put(R.id.rvSubComments, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public V2RowCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private V2RowCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags after mapping frees the views' tags; setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        this.tvComment.setTag(null);
        this.tvShowReplies.setTag(null);
        this.tvReply.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 is the
        // replies line, 2 the name, 3 the picture and 4 Reply.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // The callbacks are created before this call, so the first binding pass, which attaches
        // them, finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The listener block tests 0x10 alone, so the Reply label and the listeners are
                // set only on a full invalidation.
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
        if (1 == variableId) {
            setAdapter((CommentV2Adapter) variable);
        }
        else if (5 == variableId) {
            setComment((BaseCommentViewModel) variable);
        }
        else if (9 == variableId) {
            setNested((Boolean) variable);
        }
        else if (10 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            // Unknown ids return false; a value of the wrong type throws ClassCastException at the
            // cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable CommentV2Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // No mask in executeBindings includes 0x1: click handlers read mAdapter when tapped,
            // so no view needs rewriting when it changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setComment(@Nullable BaseCommentViewModel Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setNested(@Nullable Boolean Nested) {
        this.mNested = Nested;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change notice can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock; a setter running during this pass sets
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        CommentV2Adapter adapter = mAdapter;
        BaseCommentViewModel comment = mComment;
        Boolean nested = mNested;
        Integer position = mPosition;
        // 0x12 is the comment bit plus full invalidation. Example: setComment gives 0x2, and 0x2 &
        // 0x12 is non-zero, so the text, name, picture and replies line are rewritten while the
        // 0x14 block is skipped.
        if ((dirtyFlags & 0x12L) != 0) {
            String value0 = null;
            if (comment != null) {
                value0 = comment.getText();
            }
            TextViewBindingAdapter.setText(this.tvComment, value0);
            String value1 = null;
            if (comment != null) {
                value1 = comment.getAuthor() != null ? comment.getAuthor().getDisplayName() : null;
            }
            // A null comment or author gives null text, which empties the view instead of keeping
            // earlier text.
            TextViewBindingAdapter.setText(this.tvName, value1);
            String value2 = null;
            if (comment != null) {
                value2 = comment.getAuthor() != null ? comment.getAuthor().getBio() : null;
            }
            // the author's picture as the post header loads it, with the same plain circle
            ImageViewBinding.loadImage(this.ivAvatar, null, value1, value2, null, null, null, R.drawable.gray_circle, null);
            // Example: a reply count of 2 shows the line without consulting the sub-comment list;
            // a count of 0 with an empty list hides it, and GONE also frees its space.
            boolean hasReplies = comment != null && (comment.getReplyCount() > 0 || !comment.getSubComments().isEmpty());
            this.tvShowReplies.setVisibility(hasReplies ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Null counts as not nested, so Reply is hidden for TRUE and shown for FALSE or null.
            this.tvReply.setVisibility(nested != null && nested ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The label is looked up once per full invalidation, not on every comment change.
            TextViewBindingAdapter.setText(this.tvReply, StringProvider.getInstance().getString("Reply"));
            this.tvReply.setOnClickListener(mCallback4);
            this.tvShowReplies.setOnClickListener(mCallback1);
            this.tvName.setOnClickListener(mCallback2);
            this.ivAvatar.setOnClickListener(mCallback3);
            // A long press returns the adapter's answer, or false when there is no adapter so the
            // press isn't consumed; the lambda reads mAdapter and mComment when pressed.
            this.mboundView0.setOnLongClickListener(v -> {
                CommentV2Adapter commentAdapter = mAdapter;
                return commentAdapter != null && commentAdapter.onCommentLongClick(v, mComment);
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Fields are read at tap time, so the handler gets the comment bound now rather
                // than the one bound when listeners were attached.
                CommentV2Adapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onShowRepliesClicked(callbackArg_0, mComment);
                }
                break;
            }
            case 2: {
                CommentV2Adapter adapter = mAdapter;
                if (adapter != null) {
                    // Name and picture share one action; a null comment passes a null author.
                    adapter.openUserProfile(callbackArg_0, mComment != null ? mComment.getAuthor() : null);
                }
                break;
            }
            case 4: {
                CommentV2Adapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onToggleChanged(callbackArg_0, mComment, false);
                }
                break;
            }
            case 3: {
                CommentV2Adapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.openUserProfile(callbackArg_0, mComment != null ? mComment.getAuthor() : null);
                }
                break;
            }
        }
    }
}
