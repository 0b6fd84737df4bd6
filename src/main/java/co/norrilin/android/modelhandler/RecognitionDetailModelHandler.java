/*
 * Loads one recognition post into a RecognitionViewModel and passes love, comment, reply, delete
 * and share-link requests to the inherited BaseModelHandler helpers. getRecognition sets viewModel
 * and the inherited group inside its map step. onLoved and onUnloved then change only that local
 * model, so they throw NullPointerException before the post has loaded.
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

/** Loads a recognition post and acts on it. */
public class RecognitionDetailModelHandler extends BaseModelHandler {
    /**
     * Null until getRecognition has emitted; each reload replaces it.
     */
    private RecognitionViewModel viewModel;

    public RecognitionDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Emits this rather than the view model, so callers read the new state through getViewModel.
     * refresh goes to the feed provider unchanged.
     */
    public Observable<RecognitionDetailModelHandler> getRecognition(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            viewModel = Happy5DataBridge.toRecognitionViewModel(feed);
            group = viewModel.getGroup();
            return this;
        });
    }

    public RecognitionViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Resolves to the inherited love(int) with just the post id, so it does not recurse.
     */
    public Observable<Object> love(int postId, String type, String groupName, String groupCategory) {
        return love(postId);
    }

    public Observable<Object> unlove(int postId, String type, String groupName, String groupCategory) {
        return unlove(postId);
    }

    public void onLoved() {
        viewModel.like();
    }

    public void onUnloved() {
        viewModel.unlike();
    }

    /**
     * Forwards all seven arguments in the same order to the inherited submitComment.
     */
    public Observable<DataModel<CommentDataModel>> postComment(int postId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return submitComment(postId, type, text, asAdmin, mentions, groupName, groupKey);
    }

    public Observable<CommentDataModel> postReply(int postId, int commentId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return replyComment(postId, commentId, type, text, asAdmin, mentions, groupName, groupKey);
    }

    public Observable<Object> deleteRecognition(int postId) {
        return deletePost(postId);
    }

    /**
     * The post id is taken from payload.getPost(), so a payload with no post throws here.
     */
    public Observable<DataModel<TokenDataModel>> createShareLink(String type, SharePayload payload) {
        return createShareLink(payload.getPost().getId(), payload);
    }
}
