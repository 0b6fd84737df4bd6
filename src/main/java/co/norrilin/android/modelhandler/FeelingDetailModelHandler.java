/*
 * Loads one feeling post into a FeelingViewModel and passes the screen's actions on it (delete,
 * view tracking, commenting, share links) to the inherited BaseModelHandler helpers. getFeeling
 * sets viewModel and the inherited group inside its map step, so both reflect the post only after
 * that observable has emitted. saveSelectedGroup can overwrite the group afterwards.
 */
package co.norrilin.android.modelhandler;

import android.content.Context;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.TokenDataModel;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.viewmodel.*;

import io.reactivex.Observable;

import java.util.List;

/** Loads a feeling post and acts on it. */
public class FeelingDetailModelHandler extends BaseModelHandler {
    /**
     * Null until getFeeling has emitted; each reload replaces it.
     */
    private FeelingViewModel viewModel;

    public FeelingDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Emits the handler itself, so the subscriber reads the new state through the getters. refresh
     * goes to the feed provider unchanged.
     */
    public Observable<FeelingDetailModelHandler> getFeeling(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            viewModel = Happy5DataBridge.toFeelingViewModel(feed);
            group = viewModel.getGroup();
            return this;
        });
    }

    public FeelingViewModel getViewModel() {
        return viewModel;
    }

    public Observable<Object> deleteFeeling(int postId) {
        return deletePost(postId);
    }

    /** Keeps the group the user shares a feeling to, for the feeling composer. */
    public void saveSelectedGroup(CoreGroupViewModel group) {
        this.group = group;
    }

    public Observable<Object> trackView(int postId, String contentType, boolean tracked, String groupName, String groupType, String source) {
        // The group id comes from the handler through getGroupId rather than from the caller.
        return trackPostView(postId, contentType, !tracked, getGroupId(), groupName, source);
    }

    public Observable<DataModel<CommentDataModel>> addComment(int postId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupType) {
        return submitComment(postId, type, text, asAdmin, mentions, groupName, groupType);
    }

    /** A share link for the post of the payload. */
    public Observable<DataModel<TokenDataModel>> createShareLink(String type, SharePayload payload) {
        // Calls the inherited createShareLink(int, SharePayload) overload with the post id read
        // from the payload. A payload whose getPost() returns null throws NullPointerException
        // here.
        return createShareLink(payload.getPost().getId(), payload);
    }
}
