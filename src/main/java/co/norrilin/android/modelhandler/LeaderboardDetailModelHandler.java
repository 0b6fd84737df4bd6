/*
 * Loads one leaderboard post into a LeaderboardViewModel and passes commenting and share-link
 * requests to the inherited BaseModelHandler helpers. getPost sets leaderboardViewModel and the
 * inherited group in its map step, so getLeaderboardViewModel returns null until that observable
 * has emitted.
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

/** Loads a leaderboard post and acts on it. */
public class LeaderboardDetailModelHandler extends BaseModelHandler {
    /**
     * Replaced on every getPost emission.
     */
    private LeaderboardViewModel leaderboardViewModel;

    public LeaderboardDetailModelHandler(Context context) {
        super(context);
    }

    /**
     * Returns this from the map so the subscriber can read the fresh view model. refresh is handed
     * to the feed provider as is.
     */
    public Observable<LeaderboardDetailModelHandler> getPost(int postId, boolean refresh) {
        return feedProvider.getFeed(postId, refresh).map(feed -> {
            leaderboardViewModel = Happy5DataBridge.toLeaderboardViewModel(feed);
            group = leaderboardViewModel.getGroup();
            return this;
        });
    }

    public LeaderboardViewModel getLeaderboardViewModel() {
        return leaderboardViewModel;
    }

    public Observable<DataModel<CommentDataModel>> addComment(int postId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return submitComment(postId, type, text, asAdmin, mentions, groupName, groupKey);
    }

    public Observable<DataModel<TokenDataModel>> getShareLink(String type, SharePayload payload) {
        // The caller does not pass the post id; it is read from payload.getPost().
        return createShareLink(payload.getPost().getId(), payload);
    }
}
