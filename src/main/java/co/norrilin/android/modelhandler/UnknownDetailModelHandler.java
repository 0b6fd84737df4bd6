/*
 * Loads one post of an unrecognised type into an UnknownViewModel and passes love, reply and
 * share-tracking requests to the inherited BaseModelHandler helpers. loadPost sets post and the
 * inherited group in its map step, so getPost returns null until it emits. The love-count methods
 * change only that local model and throw before it has been loaded.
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

/** Loads a post of a type this version cannot show, and acts on it. */
public class UnknownDetailModelHandler extends BaseModelHandler {
    /**
     * Null until loadPost has emitted; each reload replaces it.
     */
    private UnknownViewModel post;

    public UnknownDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Emits this so the subscriber reads the converted post through getPost. refresh goes straight
     * to the feed provider.
     */
    public Observable<UnknownDetailModelHandler> loadPost(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            post = Happy5DataBridge.toUnknownViewModel(feed);
            group = post.getGroup();
            return this;
        });
    }

    public UnknownViewModel getPost() {
        return post;
    }

    /**
     * Goes to the inherited love(int) with only the post id, so it does not recurse.
     */
    public Observable<Object> love(int postId, String type, String groupName, String groupCode) {
        return love(postId);
    }

    public Observable<Object> unlove(int postId, String type, String groupName, String groupCode) {
        return unlove(postId);
    }

    /**
     * Updates only the local model; the request itself is made by love.
     */
    public void incrementLoveCount() {
        post.like();
    }

    public void decrementLoveCount() {
        post.unlike();
    }

    /**
     * Forwards every argument in the same order to the inherited replyComment.
     */
    public Observable<CommentDataModel> submitReply(int postId, int commentId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return replyComment(postId, commentId, type, text, asAdmin, mentions, groupName, groupKey);
    }

    public Observable<Object> trackShare(int postId, int type) {
        return sharePost(postId, type);
    }
}
