/*
 * Declares a comment row's views and its four bound values so code can set them without the
 * generated subclass. The subclass supplies the setters and passes in the views it found. The
 * static inflate and bind methods create or wrap a v2_row_comment view through ViewDataBinding;
 * overloads without a component use DataBindingUtil's default one.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * A comment row: author picture and name, the text, the reply button, the replies line and the
 * replies list.
 * Variables adapter (id 1), comment (id 5), nested (id 9) and position (id 10), set by
 * CommentV2Adapter.
 */
public abstract class V2RowCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RecyclerView rvSubComments;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvShowReplies;

    /**
     * The adapter whose handlers the row's taps and long press call; while it is null those
     * gestures do nothing.
     */
    @Bindable
    protected CommentV2Adapter mAdapter;

    /**
     * The comment shown: its text, author name and picture, and whether the replies line appears.
     */
    @Bindable
    protected BaseCommentViewModel mComment;

    /**
     * Boxed; a null value counts as not nested, which keeps the Reply button visible.
     */
    @Bindable
    protected Boolean mNested;

    /**
     * Boxed row position, null until set.
     */
    @Bindable
    protected Integer mPosition;

    /**
     * Views arrive already found by the subclass; the local field count says how many observables
     * the subclass can watch, zero for this row.
     */
    protected V2RowCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvatar
        , RecyclerView rvSubComments
        , TextView tvComment
        , TextView tvName
        , TextView tvReply
        , TextView tvShowReplies) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvReply = tvReply;
        this.ivAvatar = ivAvatar;
        this.rvSubComments = rvSubComments;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvShowReplies = tvShowReplies;
    }

    /**
     * The setters are left to the subclass, which stores the value, marks its dirty bit and
     * schedules a rebind.
     */
    public abstract void setAdapter(@Nullable CommentV2Adapter adapter);

    @Nullable
    public CommentV2Adapter getAdapter() {
        // Returns the last adapter set, null before setAdapter is called.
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

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static V2RowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2RowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<V2RowCommentBinding>inflateInternal(inflater, R.layout.v2_row_comment, root, attachToRoot, component);
    }

    @NonNull
    public static V2RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2RowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and left unattached.
        return ViewDataBinding.<V2RowCommentBinding>inflateInternal(inflater, R.layout.v2_row_comment, null, false, component);
    }

    public static V2RowCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2RowCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view inflated from v2_row_comment; the cast presumes the view belongs to that
        // layout.
        return (V2RowCommentBinding)bind(component, view, R.layout.v2_row_comment);
    }
}
