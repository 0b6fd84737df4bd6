/*
 * Wraps FeedProvider calls for posts, comments and search so that each returned observable passes
 * through schedule, and keeps the group of the shown post for the group getters. The constructor
 * stores the application context, takes the shared FeedProvider and records itself as the static
 * instance, so getInstance returns the most recently built handler. Creating, replying to and
 * editing a comment all share toCommentRequest, which wraps the text, the admin flag and the
 * bridged mentions in a comment body. The group getters fall back to -1 or an empty string while
 * group is null, and the user checks read stored data from PrefShareUtil rather than the network.
 */
package co.norrilin.android.modelhandler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.model.datamodel.CommentBaseDataModel;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel;
import co.norrilin.android.model.datamodel.TokenDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.model.datamodel.requestmodel.CommentItemRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel;
import co.norrilin.android.provider.FeedProvider;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.android.viewmodel.CoreGroupViewModel;
import co.norrilin.android.viewmodel.HashtagViewModel;
import co.norrilin.android.viewmodel.MentionViewModel;
import co.norrilin.android.viewmodel.UserViewModel;
import co.norrilin.culture.reconnect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the older screens' model handlers: the post actions every detail screen offers,
 * comments, mention and hashtag search, and the group of the post on screen. The observables it
 * returns run on the IO scheduler and deliver on the main thread.
 */
public class BaseModelHandler {
    /**
     * Overwritten by every constructor call; null until the first handler is built.
     */
    private static BaseModelHandler instance;

    /**
     * The application context is kept, so a handler held in the static field keeps no Activity
     * alive.
     */
    protected final Context context;
    protected final FeedProvider feedProvider;
    /** The group of the post a detail handler loaded; null before that. */
    protected CoreGroupViewModel group;

    public BaseModelHandler(Context context) {
        this.context = context.getApplicationContext();
        this.feedProvider = FeedProvider.getInstance(context);
        instance = this;
    }

    /** The handler created last. */
    public static BaseModelHandler getInstance() {
        // Returns null if no handler has been constructed yet.
        return instance;
    }

    /** The signed-in user as stored at login. */
    public static UserDataModel getCurrentUserViewModelBlocking() {
        return PrefShareUtil.INSTANCE.getUserData();
    }

    /**
     * Upstream work is subscribed on the IO scheduler and downstream items are observed on the
     * Android main thread; every FeedProvider call in this class goes through here.
     */
    protected <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public int getGroupId() {
        // -1 stands for no group loaded; the string getters below use the empty string the same
        // way.
        return group != null ? group.getId() : -1;
    }

    public String getGroupName() {
        return group != null ? group.getName() : "";
    }

    public String getGroupType() {
        return group != null ? group.getType() : "";
    }

    public String getGroupKey() {
        return group != null ? group.getKey() : "";
    }

    public String getGroupCode() {
        // Same value as getGroupKey.
        return getGroupKey();
    }

    public String getGroupSlug() {
        return group != null ? group.getSlug() : "";
    }

    public boolean isCurrentUser(int userId) {
        // Compares against the stored user id only; no request is made.
        return PrefShareUtil.INSTANCE.getUserId() == userId;
    }

    public boolean isMediaRepostEnabled() {
        return PrefShareUtil.INSTANCE.getFeatureConfig().getMediaRepost();
    }

    /** The organisation's primary colour, for action bars. */
    public Drawable getActionBarBackground() {
        // The primaryColor preference wins, and the bundled primary_color string is used only when
        // the preference is absent. Color.parseColor throws IllegalArgumentException for a string
        // it cannot parse.
        return new ColorDrawable(Color.parseColor(Prefs.getString("primaryColor", context.getString(R.string.primary_color))));
    }

    /** Records a share of the post: type 0 to Facebook, 1 to Twitter. */
    public Observable<Object> sharePost(int postId, int type) {
        // Any type other than 0 maps to twitter: 0 sends share_to facebook, while 1 or 5 send
        // twitter.
        return schedule(feedProvider.sharePost2(postId, new ShareRequestModel().setShareTo(type == 0 ? "facebook" : "twitter")));
    }

    public Observable<DataModel<TokenDataModel>> createShareLink(int postId, SharePayload payload) {
        return schedule(feedProvider.postToken(postId, payload));
    }

    public Observable<Object> pinPost(Integer postId) {
        // Each pin, highlight and subscribe action has an undo twin below, which calls the
        // matching FeedProvider method with the same id.
        return schedule(feedProvider.pinPost2(postId));
    }

    public Observable<Object> unpinPost(Integer postId) {
        return schedule(feedProvider.unpinPost2(postId));
    }

    public Observable<Object> highlightPost(Integer postId) {
        return schedule(feedProvider.highlightPost2(postId));
    }

    public Observable<Object> unhighlightPost(Integer postId) {
        return schedule(feedProvider.unhighlightPost2(postId));
    }

    public Observable<Object> subscribePost(Integer postId) {
        return schedule(feedProvider.subscribePost2(postId));
    }

    public Observable<Object> unsubscribePost(Integer postId) {
        return schedule(feedProvider.unsubscribePost2(postId));
    }

    public Observable<DataModel<PopupAvailabilityDataModel>> getPopUpAvailability() {
        return schedule(feedProvider.getPostPopupAvailability2());
    }

    /**
     * Turning on posts the pop-up for this post and turning off deletes it, through two different
     * FeedProvider calls.
     */
    public Observable<Object> turnOnPopUp(Integer postId) {
        return schedule(feedProvider.postPopupAvailability(postId));
    }

    public Observable<Object> turnOffPopUp(Integer postId) {
        return schedule(feedProvider.deletePopupAvailability(postId));
    }

    /** Records that the user viewed the post, unless view tracking is off for it. */
    public Observable<Object> trackPostView(int postId, String contentType, boolean trackingDisabled, int groupId, String groupName, String source) {
        if (trackingDisabled) {
            // Skips the request: emits one placeholder item at once on the subscribing thread,
            // without schedule, so subscribers still get a value.
            return Observable.just(new Object());
        }
        return schedule(feedProvider.viewPost2(postId));
    }

    public Observable<Object> deletePost(int postId) {
        return schedule(feedProvider.deletePost2(postId));
    }

    public Observable<Object> love(int postId) {
        return schedule(feedProvider.lovePost2(postId));
    }

    public Observable<Object> unlove(int postId) {
        return schedule(feedProvider.unlovePost2(postId));
    }

    public Observable<Object> deleteComment(int postId, String commentId) {
        return schedule(feedProvider.deleteComment2(postId, commentId));
    }

    protected CommentRequestModel toCommentRequest(String text, boolean asAdmin, List<MentionViewModel> mentions) {
        // Nests the item under the comment key; the mention list goes through
        // Happy5DataBridge.toMetaMentions before it is stored.
        return new CommentRequestModel().setComment(new CommentItemRequestModel()
                .setContent(text)
                .setAdminComment(asAdmin)
                .setMetaMentions(Happy5DataBridge.toMetaMentions(mentions)));
    }

    /** Adds a comment to the post. */
    public Observable<DataModel<CommentDataModel>> submitComment(int postId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return schedule(feedProvider.sendComment2(postId, toCommentRequest(text, asAdmin, mentions)));
    }

    /** Adds a reply to the comment commentId of the post. */
    public Observable<CommentDataModel> replyComment(int postId, int commentId, String type, String text, boolean asAdmin, List<MentionViewModel> mentions, String groupName, String groupKey) {
        return schedule(feedProvider.sendSubComment2(postId, commentId, toCommentRequest(text, asAdmin, mentions)));
    }

    public Observable<DataModel<CommentDataModel>> editComment(int postId, int commentId, String text, List<MentionViewModel> mentions) {
        // Edits always send admin_comment as false, whatever the comment was posted as.
        return schedule(feedProvider.editComment2(postId, commentId, toCommentRequest(text, false, mentions)));
    }

    /** The next replies of a comment, older than the reply offset (0 for the newest). */
    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> getReplies(int postId, int commentId, int offset) {
        // An offset of 0 is passed as null, so the first page is asked for without an offset; 20
        // passes through as 20.
        return schedule(feedProvider.showSubComment2(postId, commentId, offset == 0 ? null : offset));
    }

    /** Users matching the query, within the group when one is given, to mention. */
    public Observable<List<UserViewModel>> searchUsers(String query, Integer groupId) {
        // With a group id the search runs over that group's members; without one it searches
        // employees and converts the result through Happy5DataBridge. The casts only widen the
        // element type to List<UserViewModel>.
        if (groupId != null) {
            return schedule(feedProvider.searchGroupMembersViewModel(groupId, query, null).map(users -> (List<UserViewModel>) users));
        }
        return schedule(feedProvider.searchEmployee2(query, null, null)
                .map(result -> (List<UserViewModel>) Happy5DataBridge.searchResultToUserViewModels(result)));
    }

    /** Hashtags matching the query. */
    public Observable<List<HashtagViewModel>> searchHashtags(String query, Integer groupId) {
        // The second search argument is always null; the response's data is mapped to hashtag view
        // models by Happy5DataBridge.
        return schedule(feedProvider.searchHashtags2(query, null)
                .map(response -> Happy5DataBridge.toHashtagViewModels(response.getData())));
    }
}
