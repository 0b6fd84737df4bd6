/*
 * Loads one video post into a VideoViewModel and passes like, unlike, comment, reply and
 * share-tracking requests to the inherited BaseModelHandler helpers. getVideoDetail sets video and
 * the inherited group inside its map step. markLiked and markUnliked change only that local model,
 * so they throw NullPointerException before the video has loaded.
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

/** Loads a video post and acts on it. */
public class VideoDetailModelHandler extends BaseModelHandler {
    /**
     * Null until getVideoDetail has emitted; each reload replaces it.
     */
    private VideoViewModel video;

    public VideoDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Emits the handler itself, so the subscriber reads the new state through getVideo. refresh
     * reaches the feed provider unchanged.
     */
    public Observable<VideoDetailModelHandler> getVideoDetail(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            video = Happy5DataBridge.toVideoViewModel(feed);
            group = video.getGroup();
            return this;
        });
    }

    public VideoViewModel getVideo() {
        return video;
    }

    public Observable<Object> likePost(int postId, String type, String groupName, String groupSlug) {
        // Calls the inherited love(int) with only the post id.
        return love(postId);
    }

    public Observable<Object> unlikePost(int postId, String type, String groupName, String groupSlug) {
        return unlove(postId);
    }

    /**
     * Local count change only; the server request is likePost.
     */
    public void markLiked() {
        video.like();
    }

    public void markUnliked() {
        video.unlike();
    }

    public Observable<DataModel<CommentDataModel>> sendComment(int postId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupSlug) {
        // Passes the seven arguments in order to the inherited submitComment.
        return submitComment(postId, type, text, asAdmin, mentions, groupName, groupSlug);
    }

    public Observable<CommentDataModel> sendReply(int postId, int commentId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupSlug) {
        // Passes all arguments in order to the inherited replyComment, whose result is a bare
        // CommentDataModel.
        return replyComment(postId, commentId, type, text, asAdmin, mentions, groupName, groupSlug);
    }

    public Observable<Object> reportShare(int postId, int type) {
        return sharePost(postId, type);
    }
}
