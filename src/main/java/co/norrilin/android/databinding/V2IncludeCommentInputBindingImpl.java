package co.norrilin.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.ui.widget.MentionEditText;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * Binds v2_include_comment_input.xml. It holds the detail model; the screen wires the input views
 * itself.
 */
public class V2IncludeCommentInputBindingImpl extends V2IncludeCommentInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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

    public V2IncludeCommentInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private V2IncludeCommentInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFeedDetailModel(@Nullable BaseFeedDetailViewModel FeedDetailModel) {
        this.mFeedDetailModel = FeedDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            mDirtyFlags = 0;
        }
        BaseFeedDetailViewModel model = mModel;
        BaseFeedDetailViewModel feedDetailModel = mFeedDetailModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
