/*
 * Loads one group recognition post into a RecognitionGroupViewModel and passes love, delete and
 * share-link requests to the inherited BaseModelHandler helpers. getRecognitionDetail sets
 * viewModel and the inherited group in its map step. markLoved and markUnloved adjust only that
 * local model and throw NullPointerException before it has been loaded.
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

/** Loads a group recognition post and acts on it. */
public class RecognitionGroupDetailModelHandler extends BaseModelHandler {
    /**
     * Null until getRecognitionDetail has emitted.
     */
    private RecognitionGroupViewModel viewModel;

    public RecognitionGroupDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Emits the handler itself after storing the view model and its group.
     */
    public Observable<RecognitionGroupDetailModelHandler> getRecognitionDetail(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            viewModel = Happy5DataBridge.toRecognitionGroupViewModel(feed);
            group = viewModel.getGroup();
            return this;
        });
    }

    public RecognitionGroupViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Overload resolution picks the inherited love(int) with just the post id.
     */
    public Observable<Object> love(int postId, String type, String groupName, String groupCategory) {
        return love(postId);
    }

    public Observable<Object> unlove(int postId, String type, String groupName, String groupCategory) {
        return unlove(postId);
    }

    /**
     * Local change only; the server call is the separate love method.
     */
    public void markLoved() {
        viewModel.like();
    }

    public void markUnloved() {
        viewModel.unlike();
    }

    public Observable<Object> deleteRecognition(int postId) {
        return deletePost(postId);
    }

    public Observable<DataModel<TokenDataModel>> createShareLink(String type, SharePayload payload) {
        // The post id is read from the payload, so a payload without a post throws here.
        return createShareLink(payload.getPost().getId(), payload);
    }
}
