/*
 * Loads one link post into a LinkViewModel and passes love, unlove, comment, delete and
 * share-tracking requests to the inherited BaseModelHandler helpers. The server calls and the
 * local count changes are separate: nothing here ties love to increaseLoveCount. The count methods
 * dereference link, so they throw NullPointerException if called before fetchLink has emitted.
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

/** Loads a link post and acts on it. */
public class LinkDetailModelHandler extends BaseModelHandler {
    private LinkViewModel link;

    public LinkDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Sets link and the inherited group, then emits the handler itself.
     */
    public Observable<LinkDetailModelHandler> fetchLink(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            link = Happy5DataBridge.toLinkViewModel(feed);
            group = link.getGroup();
            return this;
        });
    }

    public LinkViewModel getLink() {
        return link;
    }

    /**
     * Overload resolution sends this to the inherited love(int) with only the post id, so the call
     * does not recurse.
     */
    public Observable<Object> love(int postId, String type, String groupName, String groupKey) {
        return love(postId);
    }

    public Observable<Object> unlove(int postId, String type, String groupName, String groupKey) {
        return unlove(postId);
    }

    /**
     * Changes only the local view model; no request is sent.
     */
    public void increaseLoveCount() {
        link.like();
    }

    public void decreaseLoveCount() {
        link.unlike();
    }

    public Observable<DataModel<CommentDataModel>> addComment(int postId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return submitComment(postId, type, text, asAdmin, mentions, groupName, groupKey);
    }

    public Observable<Object> deleteLink(int postId) {
        return deletePost(postId);
    }

    public Observable<Object> markShared(int postId, int type) {
        return sharePost(postId, type);
    }
}
