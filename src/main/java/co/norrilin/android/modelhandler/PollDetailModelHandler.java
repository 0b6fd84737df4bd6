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

/** Loads a poll post, votes on it, reminds its participants and deletes it. */
public class PollDetailModelHandler extends BaseModelHandler {
    private PollViewModel poll;

    public PollDetailModelHandler(Context context) {
        super(context);
    }

    /** Loads the poll post (from the cache unless refresh); the handler then holds it. */
    public Observable<PollDetailModelHandler> getPollDetail(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            poll = Happy5DataBridge.toPollViewModel(feed);
            group = poll.getGroup();
            return this;
        });
    }

    public PollViewModel getPoll() {
        return poll;
    }

    public Observable<Object> vote(int pollId, int optionId) {
        return schedule(feedProvider.votePoll2(pollId, optionId));
    }

    /** Reminds the poll's participants to vote. */
    public Observable<Object> sendNotification(int pollId) {
        return schedule(feedProvider.remindPoll2(pollId));
    }

    public Observable<Object> deletePoll(int postId) {
        return deletePost(postId);
    }
}
