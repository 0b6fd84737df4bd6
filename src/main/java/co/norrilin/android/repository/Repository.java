/*
 * Wraps the backend's REST API. Most public methods pass their arguments straight to the matching
 * ApiService call and return its RxJava Observable unchanged; a few fix query arguments, build a
 * request body or chain two calls. Every instance, and any static caller of createRetrofit, shares
 * one Retrofit held in a static field, so the HTTP client and its auth interceptor are built once
 * per process. The interceptor reads the stored access token on every request, not once at build
 * time. Each returned Observable is a cold Retrofit call: the request is sent again for each
 * subscription and not at all without one.
 */
package co.norrilin.android.repository;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import co.norrilin.android.Happy5Application;
import co.norrilin.android.model.datamodel.CommentBaseDataModel;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.FeelingDataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.model.datamodel.HashtagDataModel;
import co.norrilin.android.model.datamodel.LabelDataModel;
import co.norrilin.android.model.datamodel.LocaleDataModel;
import co.norrilin.android.model.datamodel.NewLastPostDataModel;
import co.norrilin.android.model.datamodel.PictureDataModel;
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel;
import co.norrilin.android.model.datamodel.SearchDataModel;
import co.norrilin.android.model.datamodel.SearchPostDataModel;
import co.norrilin.android.model.datamodel.SkillDataModel;
import co.norrilin.android.model.datamodel.SurveyDataModel;
import co.norrilin.android.model.datamodel.TokenDataModel;
import co.norrilin.android.model.datamodel.UrlInfoDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.CreateSkillRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.InviteMemberRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.PostSurveyFreeAnswerOptionRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.ReportPostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.remote.ApiService;
import co.norrilin.android.v2.util.PrefShareUtil;
import co.norrilin.culture.reconnect.R;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client of the app's backend. Its address is the string resource api_base_url; every
 * request carries the signed-in user's access token.
 */
public class Repository {

    /** How many members a group's detail carries: as many avatars as a phone's width holds. */
    private static final int GROUP_DETAIL_MEMBERS = 8;

    /**
     * Null until the first createRetrofit and never replaced after it, so the base URL, client and
     * converters stay fixed for the life of the process.
     */
    private static Retrofit retrofit;

    /**
     * Synchronized on the class, so two threads calling at the same time cannot both see null and
     * build two clients. After the first build it only returns the field.
     */
    public static synchronized Retrofit createRetrofit() {
        if (retrofit == null) {
            // The interceptor below runs for every request this client sends.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // Read on each request rather than captured when the client is built, so a
                        // token saved or cleared after the first call changes the header of later
                        // requests.
                        String token = PrefShareUtil.INSTANCE.getAccessToken();
                        // With an empty token the request goes out with no Authorization header at
                        // all, rather than "Bearer " followed by nothing.
                        if (!token.isEmpty()) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        // newBuilder copies the original request, so the URL, method and body stay
                        // as Retrofit built them and only the header is added.
                        return chain.proceed(request.build());
                    })
                    .build();
            // The base URL is read from the application's resources at the first build. Retrofit
            // rejects a base URL whose path does not end in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(Happy5Application.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Instance entry point that defers to the static singleton, so every Repository talks through
     * the same client.
     */
    public Retrofit getRetrofit() {
        return createRetrofit();
    }

    /**
     * Each public call below goes through here. Retrofit.create returns a proxy for the interface
     * on every call.
     */
    private ApiService api() {
        return getRetrofit().create(ApiService.class);
    }

    public Observable<LocaleDataModel> getWhiteLabel() {
        // Passes the organization name stored in preferences as the only argument.
        return api().getWhiteLabel(PrefShareUtil.INSTANCE.getOrgName());
    }

    // Feeds. A null cursor asks for the first page; a group id of -1 means every group.
    public Observable<DataModel<ArrayList<FeedDataModel>>> getFeelingsGroupFeed(int groupId, Integer cursor, int limit) {
        // Fixes the type filter to "feeling" and leaves the next two slots null.
        // getGroupFeed(groupId, "feeling", cursor, limit) sends the same request.
        return api().getGroupFeed(groupId, "feeling", null, null, cursor, limit);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getGroupFeed(int groupId, String type, Integer cursor, int limit) {
        // The type is passed as given. A null type leaves that filter out, the same as the
        // sort-only feeds below.
        return api().getGroupFeed(groupId, type, null, null, cursor, limit);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getRecentGroupFeed(int groupId, Integer cursor, int limit) {
        // Puts "recent" in the third slot and leaves type and the fourth slot null.
        return api().getGroupFeed(groupId, null, "recent", null, cursor, limit);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getRecentGroupFeedWithoutFeelings(int groupId, Integer cursor, int limit) {
        // The same request as getRecentGroupFeed, but with true in the fourth slot, which every
        // other feed method leaves null.
        return api().getGroupFeed(groupId, null, "recent", true, cursor, limit);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getPopularGroupFeed(int groupId, Integer cursor, int limit) {
        // Puts "popular" in the slot where getRecentGroupFeed puts "recent".
        return api().getGroupFeed(groupId, null, "popular", null, cursor, limit);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getHashtagFeed(String hashtag, Integer cursor) {
        // Only the hashtag and cursor are sent; no page size is passed from here, unlike the group
        // feeds.
        return api().getHashtagFeed(hashtag, cursor);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getPostTypeFeed(String type, Integer groupId) {
        // groupId is a boxed Integer here, so a caller can pass null.
        return api().getPostTypeFeed(type, groupId);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getLabelFeed(int labelId, Integer page) {
        // Pages by a page number rather than by a cursor like the other feeds.
        return api().getLabelFeed(labelId, page);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getUserFeed(int userId, String type, Integer cursor, String from, String to) {
        // from and to are passed through as strings, unparsed.
        return api().getUserFeed(userId, type, cursor, from, to);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getUserRecognitionFeed(int userId, Integer cursor, String from, String to) {
        return api().getUserRecognitionFeed(userId, cursor, from, to);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getUserSavedPostsFeed(Integer cursor, String from, String to) {
        // No user id is passed; the signed-in user is the one identified by the token header.
        return api().getSavedPostsFeed(cursor, from, to);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getPinPost(int groupId) {
        // Returns a list of posts, so a group can have more than one pinned post.
        return api().getPinnedPosts(groupId);
    }

    public Observable<DataModel<ArrayList<NewLastPostDataModel>>> getGroupLastPostInfo(int groupId) {
        return api().getGroupLastPostInfo(groupId);
    }

    public Observable<SearchPostDataModel> searchPost(String tab, String query, Integer page, Integer hub, Integer size) {
        // page, hub and size are boxed and may be null.
        return api().searchPost(tab, query, page, hub, size);
    }

    // Posts.
    public Observable<DataModel<FeedDataModel>> getSingleFeed(int postId) {
        return api().getSingleFeed(postId);
    }

    public Observable<Object> createPost(PostRequestModel request) {
        // Typed as Object, so callers learn only success or failure. The same holds for every
        // Observable<Object> below.
        return api().createPost(request);
    }

    public Observable<Object> editPost(int postId, PostRequestModel request) {
        return api().editPost(postId, request);
    }

    public Observable<Object> deletePost(int postId) {
        return api().deletePost(postId);
    }

    public Observable<Object> viewPost(int postId) {
        return api().viewPost(postId);
    }

    public Observable<Object> lovePost(int postId) {
        return api().lovePost(postId);
    }

    public Observable<Object> unlovePost(int postId) {
        return api().unlovePost(postId);
    }

    public Observable<DataModel<ArrayList<UserDataModel>>> getLovers(int postId) {
        return api().getLovers(postId);
    }

    public Observable<DataModel<ArrayList<UserDataModel>>> getViewers(int postId) {
        return api().getViewers(postId);
    }

    public Observable<Object> savePost(SavedPostRequestModel request) {
        return api().savePost(request);
    }

    public Observable<Object> unsavedPost(int postId) {
        // Takes only the post id, while savePost takes a request model.
        return api().unsavedPost(postId);
    }

    public Observable<Object> pinPost(int postId) {
        return api().pinPost(postId);
    }

    public Observable<Object> unpinPost(int postId) {
        return api().unpinPost(postId);
    }

    public Observable<Object> highlightedPost(int postId) {
        return api().highlightPost(postId);
    }

    public Observable<Object> unHighlightedPost(int postId) {
        return api().unhighlightPost(postId);
    }

    public Observable<Object> subscribePost(int postId) {
        return api().subscribePost(postId);
    }

    public Observable<Object> unsubscribePost(int postId) {
        return api().unsubscribePost(postId);
    }

    public Observable<Object> sharePost(int postId, ShareRequestModel request) {
        return api().sharePost(postId, request);
    }

    public Observable<Object> repostPost(int postId, RepostRequestModel request) {
        return api().repostPost(postId, request);
    }

    public Observable<DataModel<TokenDataModel>> tokenPost(int postId, SharePayload payload) {
        // Sends the share payload and returns a token in a DataModel.
        return api().tokenPost(postId, payload);
    }

    public Observable<Object> reportPost(String postId, ReportPostRequestModel request) {
        // postId is a String here, unlike the int ids of the other post calls.
        return api().reportPost(postId, request);
    }

    public Observable<Object> votePoll(int pollId, int optionId) {
        // Both the poll id and the chosen option id go into the request.
        return api().votePoll(pollId, optionId);
    }

    public Observable<Object> remindPoll(int postId) {
        return api().remindPoll(postId);
    }

    public Observable<DataModel<PopupAvailabilityDataModel>> getPostPopupAvailability() {
        return api().getPostPopupAvailability();
    }

    public Observable<Object> postPostPopupAvailability(int postId) {
        return api().postPostPopupAvailability(postId);
    }

    public Observable<Object> deletePostPopupAvailability() {
        return api().deletePostPopupAvailability();
    }

    public Observable<DataModel<UrlInfoDataModel>> getUrlInfo(String url) {
        return api().getUrlInfo(url);
    }

    // Comments.
    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> showComment(int postId, int limit, Integer cursor) {
        // Argument order is limit, then cursor; showSubComment takes cursor before limit.
        return api().getComments(postId, limit, cursor);
    }

    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> showSubComment(int postId, Integer commentId, Integer cursor, int limit) {
        // Passes null for the argument between commentId and cursor.
        return api().getReplies(postId, commentId, null, cursor, limit);
    }

    public Observable<DataModel<CommentDataModel>> sendComment(int postId, CommentRequestModel request) {
        return api().sendComment(postId, request);
    }

    public Observable<DataModel<CommentDataModel>> sendSubComment(int postId, int commentId, CommentRequestModel request) {
        return api().sendSubComment(postId, commentId, request);
    }

    public Observable<DataModel<CommentDataModel>> editComment(int postId, int commentId, CommentRequestModel request) {
        return api().editComment(postId, commentId, request);
    }

    public Observable<Object> deleteComment(int postId, String commentId) {
        // commentId is a String here, while the other comment calls take an int.
        return api().deleteComment(postId, commentId);
    }

    // Labels, feelings and skills.
    public Observable<DataModel<ArrayList<LabelDataModel>>> getLabel(boolean isAll, boolean onlyBookmarked) {
        // The two flags are passed as given and the third argument is null.
        return api().getLabel(isAll, onlyBookmarked, null);
    }

    public Observable<DataModel<ArrayList<HashtagDataModel>>> searchHashtags(String query, String sort) {
        // The middle argument is always null; only the query and sort come from the caller.
        return api().getHashtags(query, null, sort);
    }

    public Observable<DataModel<ArrayList<FeelingDataModel>>> getFeelingType() {
        return api().getFeelingTypes();
    }

    public Observable<DataModel<ArrayList<PictureDataModel>>> getFeelingSticker(int feelingId) {
        return api().getFeelingStickers(feelingId);
    }

    public Observable<DataModel<ArrayList<FeelingDataModel>>> getFeelingReason(int feelingId) {
        return api().getFeelingReasons(feelingId);
    }

    public Observable<DataModel<ArrayList<SkillDataModel>>> getSkillsList(String search) {
        // Only the search text is passed; the other two arguments are null.
        return api().getSkills(search, null, null);
    }

    public Observable<DataModel<SkillDataModel>> createSkill(CreateSkillRequestModel request) {
        return api().createSkill(request);
    }

    public Observable<DataModel<ArrayList<SkillDataModel>>> getSkillTypeList() {
        return api().getSkillTypes();
    }

    // Users.
    public Observable<DataModel<UserDataModel>> getUserProfile(int userId, String from, String to) {
        // Passes from and to to the profile call, as the user feeds do.
        return api().getUserProfileInRange(userId, from, to);
    }

    public Observable<DataModel<UserDataModel>> getEditUserProfile(int userId) {
        return api().getEditUserProfile(userId);
    }

    public Observable<SearchDataModel> searchEmployee(String query, Integer cursor, Integer hub) {
        return api().searchEmployee(query, cursor, hub);
    }

    // Groups.
    public Observable<DataModel<ArrayList<GroupDataModel>>> getGroupList() {
        // The same endpoint as searchGroups, with both the query and the page null.
        return api().getGroups(null, null);
    }

    public Observable<DataModel<ArrayList<GroupDataModel>>> searchGroups(String query, Integer page) {
        return api().getGroups(query, page);
    }

    public Observable<DataModel<ArrayList<GroupDataModel>>> getTargetGroupRecognition(String query, Integer hub) {
        return api().getTargetGroupRecognition(query, hub);
    }

    /**
     * The group with its first members (the group information screen draws their avatars), taken
     * from the group's members list; without them when that list can't be had.
     */
    public Observable<DataModel<GroupDataModel>> getGroupDetail(int groupId) {
        // Two requests run in sequence: the members call starts only after the group arrives, with
        // limit 8 and a null cursor for the first page. The group object is changed in place and
        // emitted. If the members call fails, for example with an HTTP 500, onErrorReturnItem
        // emits the group without members and completes. That fallback covers only the inner call:
        // an error from getGroupDetail itself still reaches the subscriber.
        return api().getGroupDetail(groupId).flatMap(group -> api().getGroupMembers(groupId, GROUP_DETAIL_MEMBERS, null)
                .map(members -> {
                    // When either response has no data, the group is emitted unchanged instead of
                    // failing.
                    if (group.getData() != null && members.getData() != null) {
                        group.getData().setMembers(members.getData());
                    }
                    return group;
                })
                .onErrorReturnItem(group));
    }

    public Observable<Object> editGroup(int groupId, GroupRequestModel request) {
        return api().editGroup(groupId, request);
    }

    public Observable<Object> deleteGroup(int groupId) {
        return api().deleteGroup(groupId);
    }

    public Observable<Object> leaveGroup(int groupId) {
        return api().leaveGroup(groupId);
    }

    public Observable<Object> muteGroupNotification(int groupId) {
        return api().muteGroupNotification(groupId);
    }

    public Observable<Object> unmuteGroupNotification(int groupId) {
        return api().unmuteGroupNotification(groupId);
    }

    /** A page of members; its next_cursor asks for the page after it. */
    public Observable<DataModel<ArrayList<UserDataModel>>> getAcceptedGroupMember(int groupId, int limit, Integer cursor) {
        // Pass limit and cursor unchanged; a null cursor asks for the first page.
        return api().getGroupMembers(groupId, limit, cursor);
    }

    public Observable<DataModel<ArrayList<UserDataModel>>> getAdminGroupMember(int groupId, int limit, Integer cursor) {
        return api().getGroupAdmins(groupId, limit, cursor);
    }

    /** The users asking to join; each user's id is their request's id. */
    public Observable<DataModel<ArrayList<UserDataModel>>> getPendingGroupMember(int groupId, int limit, Integer cursor) {
        // Uses the same limit and cursor paging as the members and admins lists.
        return api().getGroupRequests(groupId, limit, cursor);
    }

    public Observable<Object> acceptGroupMembers(int groupId, int requestId) {
        // requestId is the id of a user from getPendingGroupMember.
        return api().acceptGroupMember(groupId, requestId);
    }

    public Observable<Object> rejectGroupMembers(int groupId, int requestId) {
        return api().rejectGroupMember(groupId, requestId);
    }

    public Observable<Object> inviteGroupMembers(int groupId, InviteMemberRequestModel request) {
        return api().inviteGroupMembers(groupId, request);
    }

    public Observable<Object> inviteGroupAdmins(int groupId, InviteMemberRequestModel request) {
        return api().inviteGroupAdmins(groupId, request);
    }

    public Observable<Object> addAdminToGroup(int groupId, int userId) {
        return api().addAdminToGroup(groupId, userId);
    }

    public Observable<Object> removeAdminFromGroup(int groupId, int userId) {
        return api().removeAdminFromGroup(groupId, userId);
    }

    public Observable<Object> removeMemberFromGroup(int groupId, int userId) {
        return api().removeMemberFromGroup(groupId, userId);
    }

    public Observable<SearchDataModel> getGroupNonMembers(int groupId, String query, Integer page) {
        // Pages by a page number, like searchGroupMembers.
        return api().getGroupNonMembers(groupId, query, page);
    }

    public Observable<SearchDataModel> searchGroupMembers(int groupId, String query, Integer page) {
        return api().searchGroupMembers(groupId, query, page);
    }

    // Surveys.
    public Observable<DataModel<SurveyDataModel>> getSurvey(int surveyId, Integer occurrenceId) {
        // occurrenceId may be null. The other survey calls take the same optional occurrence.
        return api().getSurvey(surveyId, occurrenceId);
    }

    /** The free-text answer of a survey's essay question. */
    public Observable<Object> postEssaySurvey(int questionId, String answer, Integer occurrenceId) {
        // A one-entry map under the key "answer". HashMap accepts a null answer, so null is passed
        // on rather than rejected here.
        Map<String, String> body = new HashMap<>();
        body.put("answer", answer);
        return api().postEssaySurvey(questionId, body, occurrenceId);
    }

    public Observable<Object> putSurveyComplete(int surveyId, Integer occurrenceId) {
        return api().putSurveyComplete(surveyId, occurrenceId);
    }

    /** The option chosen for a survey's poll question, with the text of a free-answer option. */
    public Observable<Object> postSurveyOption(int questionId, int optionId, PostSurveyFreeAnswerOptionRequestModel body, Integer occurrenceId) {
        // The free-answer body is passed through unchanged, together with both ids.
        return api().postSurveyOption(questionId, optionId, body, occurrenceId);
    }
}
