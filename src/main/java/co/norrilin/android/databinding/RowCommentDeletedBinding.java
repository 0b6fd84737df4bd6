/*
 * Base binding for a deleted comment row. It keeps the replies list, the deleted text and the
 * replies line as public final views, plus four @Bindable fields whose getters return them
 * directly. The setters are abstract; in RowCommentDeletedBindingImpl each one stores its value,
 * ORs its own dirty bit, notifies its property id and requests a rebind. The inflate and bind
 * overloads all use R.layout.row_comment_deleted and supply DataBindingUtil's default component
 * when none is given.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.v2.ui.feed.detail.CommentV2Adapter;
import co.norrilin.android.viewmodel.BaseCommentViewModel;
import co.norrilin.culture.reconnect.R;

/**
 * A hidden comment's row: a placeholder text, the replies line and the replies list. Variables
 * adapter (id 1), comment (id 5), nested (id 9) and position (id 10), set by CommentV2Adapter.
 */
public abstract class RowCommentDeletedBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvSubComments;

    @NonNull
    public final TextView tvDeleted;

    @NonNull
    public final TextView tvShowReplies;

    /**
     * Read when the replies line is tapped; RowCommentDeletedBindingImpl skips the tap while this
     * is null.
     */
    @Bindable
    protected CommentV2Adapter mAdapter;

    /**
     * Passed to the adapter together with the clicked view when the replies line is tapped.
     */
    @Bindable
    protected BaseCommentViewModel mComment;

    /**
     * These are boxed types, so both nested and position can be null; the getters return them
     * unchanged.
     */
    @Bindable
    protected Boolean mNested;

    @Bindable
    protected Integer mPosition;

    /**
     * The views arrive already resolved; RowCommentDeletedBindingImpl passes them from mapped
     * slots 3, 2 and 1.
     */
    protected RowCommentDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvSubComments
        , TextView tvDeleted
        , TextView tvShowReplies) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSubComments = rvSubComments;
        this.tvDeleted = tvDeleted;
        this.tvShowReplies = tvShowReplies;
    }

    public abstract void setAdapter(@Nullable CommentV2Adapter adapter);

    @Nullable
    public CommentV2Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setComment(@Nullable BaseCommentViewModel comment);

    @Nullable
    public BaseCommentViewModel getComment() {
        return mComment;
    }

    public abstract void setNested(@Nullable Boolean nested);

    @Nullable
    public Boolean getNested() {
        return mNested;
    }

    /**
     * Implemented in RowCommentDeletedBindingImpl, which marks bit 0x8 and notifies property id
     * 10.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static RowCommentDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static RowCommentDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root and attaches only when attachToRoot is true.
        return ViewDataBinding.<RowCommentDeletedBinding>inflateInternal(inflater, R.layout.row_comment_deleted, root, attachToRoot, component);
    }

    @NonNull
    public static RowCommentDeletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowCommentDeletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowCommentDeletedBinding>inflateInternal(inflater, R.layout.row_comment_deleted, null, false, component);
    }

    public static RowCommentDeletedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowCommentDeletedBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from row_comment_deleted; the result is cast to this type.
        return (RowCommentDeletedBinding)bind(component, view, R.layout.row_comment_deleted);
    }
}
