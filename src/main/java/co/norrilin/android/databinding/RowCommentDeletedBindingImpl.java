/*
 * Binds a deleted comment row. The constructor maps four views, wraps itself in an OnClickListener
 * with source id 1 and invalidates, which sets bit 0x10. executeBindings attaches that listener to
 * tvShowReplies only in a pass where 0x10 is set. The four setters store their values, OR bits 0x1
 * to 0x8 into mDirtyFlags, notify and request a rebind. On a tap, _internalCallbackOnClick reads
 * mAdapter and mComment as they are at that moment.
 */
package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.generated.callback.OnClickListener;
import co.norrilin.android.v2.ui.feed.detail.CommentV2Adapter;
import co.norrilin.android.viewmodel.BaseCommentViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * A tap on the replies line goes to the adapter with this comment.
 */
public class RowCommentDeletedBindingImpl extends RowCommentDeletedBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvDeleted and rvSubComments are found by id and go into slots 2 and 3; tvShowReplies
        // fills slot 1 and the root fills slot 0 without an entry here.
        sViewsWithIds.put(R.id.tvDeleted, 2);
        sViewsWithIds.put(R.id.rvSubComments, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public RowCommentDeletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowCommentDeletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShowReplies.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four variable bits and stands for a full rebind; the plain
                // assignment drops any earlier bits.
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
            // Ids other than 1, 5, 9 and 10 change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable CommentV2Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 belongs to the adapter. Because the tap handler reads mAdapter when the tap
            // happens, a new adapter serves the next tap even before the rebind runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        CommentV2Adapter adapter = mAdapter;
        BaseCommentViewModel comment = mComment;
        Boolean nested = mNested;
        Integer position = mPosition;
        // Example: right after construction the flags are 0x10, so the listener is set. A later
        // setPosition leaves 0x8, and 0x8 & 0x10 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvShowReplies.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read once into a local so that the null check and the call use the same adapter;
                // with no adapter set, the tap is dropped.
                CommentV2Adapter adapter = mAdapter;
                if (adapter != null) {
                    adapter.onShowRepliesClicked(callbackArg_0, mComment);
                }
                break;
            }
        }
    }
}
