/*
 * Exposes the comment box's seven views as final fields, holds two bindable view-model slots that
 * both take a BaseFeedDetailViewModel, and provides factories for
 * R.layout.v2_include_comment_input. The concrete subclass fills the fields from its mapped view
 * array in this constructor and implements both setters. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which go through
 * ViewDataBinding's inflateInternal and bind.
 */
package co.norrilin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.norrilin.android.ui.widget.MentionEditText;
import co.norrilin.android.v2.ui.base.BaseFeedDetailViewModel;
import co.norrilin.android.v2.util.textfont.TextFont;
import co.norrilin.culture.reconnect.R;

/**
 * The comment box under a post: mention input, edit input, suggestion list, post-as-admin switch,
 * character counter and send button. The thought detail screen sets the detail model as model (id
 * 11), the multiple-content screen as feedDetailModel (id 2).
 */
public abstract class V2IncludeCommentInputBinding extends ViewDataBinding {
    /**
     * Input for a new comment; the subclass shows it whenever the model is not editing.
     */
    @NonNull
    public final MentionEditText commentInput;

    /**
     * Input for editing an existing comment; the subclass shows it while the model's
     * commentInputVisible is true.
     */
    @NonNull
    public final MentionEditText editCommentInput;

    /**
     * Background of the counter; it takes the same visibility as tvCommentCharacterCounter.
     */
    @NonNull
    public final ImageView ivCommentCharacterCounterBackground;

    @NonNull
    public final RecyclerView listViewSuggestion;

    /**
     * A tap goes to onReplyCommentClick while the model is editing and to onSendClick otherwise.
     */
    @NonNull
    public final Button submitComment;

    @NonNull
    public final Switch switchPostAsAdmin;

    @NonNull
    public final TextFont tvCommentCharacterCounter;

    /**
     * Either slot can hold the model; when both are set the subclass uses this one.
     */
    @Bindable
    protected BaseFeedDetailViewModel mModel;

    /**
     * Used by the subclass only while mModel is null.
     */
    @Bindable
    protected BaseFeedDetailViewModel mFeedDetailModel;

    protected V2IncludeCommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MentionEditText commentInput
        , MentionEditText editCommentInput
        , ImageView ivCommentCharacterCounterBackground
        , RecyclerView listViewSuggestion
        , Button submitComment
        , Switch switchPostAsAdmin
        , TextFont tvCommentCharacterCounter) {
        // The subclass passes 4, one local field per observed ObservableBoolean.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentInput = commentInput;
        this.editCommentInput = editCommentInput;
        this.ivCommentCharacterCounterBackground = ivCommentCharacterCounterBackground;
        this.listViewSuggestion = listViewSuggestion;
        this.submitComment = submitComment;
        this.switchPostAsAdmin = switchPostAsAdmin;
        this.tvCommentCharacterCounter = tvCommentCharacterCounter;
    }

    public abstract void setModel(@Nullable BaseFeedDetailViewModel model);

    @Nullable
    public BaseFeedDetailViewModel getModel() {
        return mModel;
    }

    public abstract void setFeedDetailModel(@Nullable BaseFeedDetailViewModel feedDetailModel);

    @Nullable
    public BaseFeedDetailViewModel getFeedDetailModel() {
        return mFeedDetailModel;
    }

    @NonNull
    public static V2IncludeCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This variant takes an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static V2IncludeCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the comment input layout into root and returns its binding.
        return ViewDataBinding.<V2IncludeCommentInputBinding>inflateInternal(inflater, R.layout.v2_include_comment_input, root, attachToRoot, component);
    }

    @NonNull
    public static V2IncludeCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static V2IncludeCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the returned root to a hierarchy.
        return ViewDataBinding.<V2IncludeCommentInputBinding>inflateInternal(inflater, R.layout.v2_include_comment_input, null, false, component);
    }

    public static V2IncludeCommentInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static V2IncludeCommentInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of the comment input layout.
        return (V2IncludeCommentInputBinding)bind(component, view, R.layout.v2_include_comment_input);
    }
}
