/*
 * Loads one photo post into a MediaViewModel, plus a MultipleMediaViewModel when the feed has
 * multiple media, and passes love, reply, delete and share-tracking requests to the inherited
 * BaseModelHandler helpers. loadMedia sets both fields and the inherited group in its map step, so
 * the getters return null until it has emitted. The love-count methods change only the local model
 * and throw if called before that.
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

/** Loads a photo post and acts on it. */
public class MediaDetailModelHandler extends BaseModelHandler {
    private MediaViewModel model;
    /**
     * Stays null for a post without multiple media, and goes back to null when a reload returns
     * such a post.
     */
    private MultipleMediaViewModel multipleMedia;

    public MediaDetailModelHandler(Context context) {
        super(context);
    }

    public Observable<MediaDetailModelHandler> loadMedia(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            model = Happy5DataBridge.toMediaViewModel(feed);
            // The null check decides the case: when feed.getMultipleMedia() is null, nothing is
            // bridged and the field is set to null.
            multipleMedia = feed.getMultipleMedia() == null ? null : Happy5DataBridge.toMultipleMediaViewModel(feed);
            group = model.getGroup();
            return this;
        });
    }

    public MediaViewModel getModel() {
        return model;
    }

    /** The post's photos when it has several, else null. */
    public MultipleMediaViewModel getMultipleMedia() {
        return multipleMedia;
    }

    /**
     * Goes to the inherited love(int), not back to this four-argument method.
     */
    public Observable<Object> love(int postId, String type, String groupName, String groupType) {
        return love(postId);
    }

    public Observable<Object> unlove(int postId, String type, String groupName, String groupType) {
        return unlove(postId);
    }

    public void incrementLoveCount() {
        model.like();
    }

    public void decrementLoveCount() {
        model.unlike();
    }

    /**
     * Passes every argument in the same order to the inherited replyComment, whose result is a
     * bare CommentDataModel rather than a DataModel wrapper.
     */
    public Observable<CommentDataModel> submitReply(int postId, int commentId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return replyComment(postId, commentId, type, text, asAdmin, mentions, groupName, groupKey);
    }

    public Observable<Object> deleteMedia(int postId) {
        return deletePost(postId);
    }

    public Observable<Object> trackShare(int postId, int type) {
        return sharePost(postId, type);
    }
}
