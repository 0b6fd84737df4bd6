/*
 * Gives screens one entry point for feed, post, comment, group, search and skill requests. Nearly
 * all of them hand the call straight to the repository from BaseProvider and return its Observable
 * unchanged, so threading is left to the caller except in getFeed and getUrlInfo2. A few methods
 * first normalize ids and cursors, map responses into view items, or chain an image upload ahead
 * of post creation. The provider also keeps state for screens: a lazily created instance, a cached
 * feeling-type response, group data that callers set, and a nextCursor that the accepted and
 * pending member lists both page through.
 */
package co.norrilin.android.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;

import co.norrilin.android.databridge.Happy5DataBridge;
import co.norrilin.android.datamodel.item.EntireSkillItem;
import co.norrilin.android.datamodel.response.GroupDataModel;
import co.norrilin.android.model.datamodel.CommentBaseDataModel;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.FeelingDataModel;
import co.norrilin.android.model.datamodel.HashtagDataModel;
import co.norrilin.android.model.datamodel.LabelDataModel;
import co.norrilin.android.model.datamodel.NewLastPostDataModel;
import co.norrilin.android.model.datamodel.PictureDataModel;
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel;
import co.norrilin.android.model.datamodel.SearchDataModel;
import co.norrilin.android.model.datamodel.SearchPostDataModel;
import co.norrilin.android.model.datamodel.SkillDataModel;
import co.norrilin.android.model.datamodel.TokenDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.CreateSkillRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.InviteMemberRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.ReportPostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel;
import co.norrilin.android.modelhandler.PostComposerModelHandler;
import co.norrilin.android.modelhandler.SelectSkillsModelHandler;
import co.norrilin.android.modelhandler.group.SelectGroupModelHandler;
import co.norrilin.android.repository.Repository;
import co.norrilin.android.tldr.UrlInfo;
import co.norrilin.android.ui.selection.CreateGroupEntity;
import co.norrilin.android.ui.selection.EmployeeSelected;
import co.norrilin.android.ui.selection.SelectGroupItem;
import co.norrilin.android.ui.skill.SkillSelected;
import co.norrilin.android.ui.skill.ValueSelected;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.remote.ApiHelper;
import co.norrilin.android.viewmodel.AttributeViewModel;
import co.norrilin.android.viewmodel.UserViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FeedProvider extends BaseProvider {
    /**
     * Created on the first getInstance call and returned by every later call; the public
     * constructor still allows separate instances to be built.
     */
    private static FeedProvider instance;
    private CreateGroupEntity createGroupEntity;
    /**
     * Looked up by post id in getFeed; the null check there makes getFeed fall through to a
     * network request when no map has been stored.
     */
    private SparseArray<FeedDataModel> feedCache;
    private boolean enabled;
    /**
     * Filled only through setFeelingTypes; getCachedFeelingTypes reads it but does not store what
     * it fetches.
     */
    private DataModel<ArrayList<FeelingDataModel>> feelingTypes;
    private GroupDataModel groupData;
    /**
     * Paging position shared by getAcceptedGroupMembers and getPendingGroupMembers; null means
     * either no list has started or the last non-empty page came back without a further cursor.
     */
    private Integer nextCursor;
    private DataModel<co.norrilin.android.model.datamodel.GroupDataModel> groupDataResponse;
    private static Repository sharedRepository;

    public FeedProvider(Context mContext, Repository repository) {
        super(mContext, repository);
    }

    public static FeedProvider getInstance(Context mContext) {
        // A new Repository is built on every call, but it reaches a provider only on the first
        // call, when the instance is created; later calls return the existing instance.
        sharedRepository = new Repository();
        if (instance == null) instance = new FeedProvider(mContext, sharedRepository);
        return instance;
    }

    public Observable<DataModel<ArrayList<PictureDataModel>>> getFeelingStickers(int id) {
        return getRepository().getFeelingSticker(id);
    }

    public Observable<DataModel<ArrayList<LabelDataModel>>> getLabels(boolean isAll, boolean onlyBookmarked) {
        return getRepository().getLabel(isAll, onlyBookmarked);
    }

    public Observable<DataModel<ArrayList<FeelingDataModel>>> getFeelingTypes() {
        return getRepository().getFeelingType();
    }

    /**
     * Emits the stored response synchronously when setFeelingTypes has supplied one; otherwise
     * each call fetches again, because the fetched result is not kept here.
     */
    public Observable<DataModel<ArrayList<FeelingDataModel>>> getCachedFeelingTypes() {
        if (feelingTypes != null) {
            return Observable.just(feelingTypes);
        } else {
            return getFeelingTypes();
        }
    }

    // Non-positive ids become -1 and non-positive cursors are dropped.
    public Observable<DataModel<ArrayList<FeedDataModel>>> getFeelingsGroupFeed2(
            int id,
            Integer tlidCursor,
            int limit
    ) {
        // For example, id 0 or -5 becomes -1 and id 12 stays 12; a cursor of 0 or -3 is sent as
        // null, while 57 or null pass through unchanged.
        int id_ = id <= 0 ? -1 : id;
        tlidCursor = tlidCursor != null && tlidCursor <= 0 ? null : tlidCursor;

        return getRepository().getFeelingsGroupFeed(
                id_,
                tlidCursor,
                limit
        );
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getHashtagFeed2(
            String hashtag,
            Integer tlidCursor
    ) {
        // Uses the same cursor rule as the other feed methods; the hashtag string is passed on as
        // given and no page size is set here.
        tlidCursor = tlidCursor != null && tlidCursor <= 0 ? null : tlidCursor;

        return getRepository().getHashtagFeed(
                hashtag,
                tlidCursor
        );
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getGroupFeed2(
            int id,
            String type,
            Integer tlidCursor,
            int limit
    ) {
        // Applies the same id and cursor normalization as getFeelingsGroupFeed2, then passes type
        // and limit through untouched.
        int id_ = id <= 0 ? -1 : id;
        tlidCursor = tlidCursor != null && tlidCursor <= 0 ? null : tlidCursor;

        return getRepository().getGroupFeed(
                id_,
                type,
                tlidCursor,
                limit
        );
    }

    /**
     * Maps the response's data into SelectGroupItem rows with SelectGroupModelHandler, so
     * subscribers receive view items rather than the raw response.
     */
    public Observable<ArrayList<SelectGroupItem>> getTargetGroups(String query, Integer hub) {
        return getRepository().getTargetGroupRecognition(query, hub)
                .map(vo -> SelectGroupModelHandler.toSelectGroupItems(vo.getData()));
    }

    /**
     * Unlike the group feeds, type and id are forwarded without normalization, so a null or
     * non-positive id reaches the repository unchanged.
     */
    public Observable<DataModel<ArrayList<FeedDataModel>>> getPostTypeFeed2(String type, Integer id) {
        return getRepository().getPostTypeFeed(type, id);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getRecentGroupFeed2(
            int id,
            Integer tlidCursor,
            int limit
    ) {
        // Same normalization as the other group feeds: id 0 is sent as -1 and a cursor of 0 is
        // sent as null.
        int id_ = id <= 0 ? -1 : id;
        tlidCursor = tlidCursor != null && tlidCursor <= 0 ? null : tlidCursor;

        return getRepository().getRecentGroupFeed(
                id_,
                tlidCursor,
                limit
        );
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getRecentGroupFeedWithoutFeelings2(
            int id,
            Integer tlidCursor,
            int limit
    ) {
        // Follows the same id and cursor rule as getRecentGroupFeed2, so both recent feeds page
        // identically for the same inputs.
        int id_ = id <= 0 ? -1: id;
        tlidCursor = (tlidCursor != null && tlidCursor <= 0) ? null : tlidCursor;
        return getRepository().getRecentGroupFeedWithoutFeelings(
                id_,
                tlidCursor,
                limit
        );
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getPopularGroupFeed2(
            int id,
            Integer tlidCursor,
            int limit
    ) {
        int id_ = (id <= 0) ? -1 : id;
        tlidCursor = (tlidCursor != null && tlidCursor <= 0) ? null : tlidCursor;
        return getRepository().getPopularGroupFeed(
                id_,
                tlidCursor,
                limit
        );
    }

    public Observable<DataModel<ArrayList<NewLastPostDataModel>>> getGroupLastPostInfo2(int id) {
        return getRepository().getGroupLastPostInfo(id);
    }

    /**
     * These user feeds do no cursor normalization, so a cursor of 0 is sent as is; from and to are
     * passed as strings without parsing.
     */
    public Observable<DataModel<ArrayList<FeedDataModel>>> getUserFeed2(int uid, String type, Integer tlidCursor, String from, String to) {
        return getRepository().getUserFeed(uid, type, tlidCursor, from, to);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getUserRecognitionFeed2(int uid, Integer tlidCursor, String from, String to) {
        return getRepository().getUserRecognitionFeed(uid, tlidCursor, from, to);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getUserSavedPostsFeed2(Integer tlidCursor, String from, String to) {
        return getRepository().getUserSavedPostsFeed(tlidCursor, from, to);
    }

    public Observable<DataModel<FeedDataModel>> getSingleFeed2(int id) {
        return getRepository().getSingleFeed(id);
    }

    // Serves the cached feed when present unless a refresh is forced.
    public Observable<FeedDataModel> getFeed(int id, boolean forceRefresh) {
        // A forced refresh neither reads nor updates feedCache; the response is unwrapped to its
        // data, fetched on the io scheduler and delivered on the Android main thread.
        if (forceRefresh) {
            return getSingleFeed2(id).map(DataModel::getData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // The cached path emits through Observable.just with no scheduler change, so the
        // subscriber gets the value synchronously on the thread it subscribes from, not
        // necessarily the main thread.
        if (feedCache != null && feedCache.get(id) != null) {
            return Observable.just(feedCache.get(id));
        }
        return getSingleFeed2(id).map(DataModel::getData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataModel<TokenDataModel>> postToken(int token_id, SharePayload payload) {
        return getRepository().tokenPost(token_id, payload);
    }

    public Observable<DataModel<UserDataModel>> getUserProfile2(int id, String from, String to) {
        return getRepository().getUserProfile(id, from, to);
    }

    public Observable<DataModel<UserDataModel>> getEditUserProfile2(int id) {
        return getRepository().getEditUserProfile(id);
    }

    public Observable<DataModel<ArrayList<UserDataModel>>> getLovers2(int id) {
        return getRepository().getLovers(id);
    }

    public Observable<DataModel<ArrayList<UserDataModel>>> getViewers2(int id) {
        return getRepository().getViewers(id);
    }

    public Observable<DataModel<ArrayList<FeelingDataModel>>> getFeelingReason2(int id) {
        return getRepository().getFeelingReason(id);
    }

    public Observable<Object> savePost2(SavedPostRequestModel savedPostRequestModel) {
        return getRepository().savePost(savedPostRequestModel);
    }

    public Observable<Object> unsavePost(int id) {
        return getRepository().unsavedPost(id);
    }

    public Observable<DataModel<ArrayList<SkillDataModel>>> getSkillsList2(String search) {
        return getRepository().getSkillsList(search);
    }

    public Observable<DataModel<SkillDataModel>> createSkill2(CreateSkillRequestModel createSkillRequestModel) {
        return getRepository().createSkill(createSkillRequestModel);
    }

    public Observable<Object> votePoll2(int pollingId, int optionId) {
        return getRepository().votePoll(pollingId, optionId);
    }

    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> showComment2(int tlidInduk, Integer tlidCursor) {
        // The page size is fixed at five, and tlidCursor is passed through without the
        // non-positive check the feed methods apply.
        return getRepository().showComment(tlidInduk, 5, tlidCursor);
    }

    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> showSubComment2(int tlidInduk, Integer tlidAnak, Integer tlidCursor) {
        // Replies use a smaller fixed page size of three.
        int limit = 3;
        return getRepository().showSubComment(tlidInduk, tlidAnak, tlidCursor, limit);
    }

    public Observable<DataModel<CommentDataModel>> sendComment2(int id, CommentRequestModel commentRequestModel) {
        return getRepository().sendComment(id, commentRequestModel);
    }

    public Observable<CommentDataModel> sendSubComment2(int tlidInduk, int tlidAnak, CommentRequestModel commentRequestModel) {
        // Unwraps the response so subscribers get the created comment itself, unlike sendComment2,
        // which returns the full DataModel.
        return getRepository().sendSubComment(tlidInduk, tlidAnak, commentRequestModel).map(response -> response.getData());
    }

    public Observable<Object> lovePost2(int id) {
        return getRepository().lovePost(id);
    }

    public Observable<Object> unlovePost2(int id) {
        return getRepository().unlovePost(id);
    }

    public Observable<Object> pinPost2(int id) {
        return getRepository().pinPost(id);
    }

    public Observable<Object> unpinPost2(int id) {
        return getRepository().unpinPost(id);
    }

    public Observable<Object> highlightPost2(int id) {
        return getRepository().highlightedPost(id);
    }

    public Observable<Object> unhighlightPost2(int id) {
        return getRepository().unHighlightedPost(id);
    }

    public Observable<Object> reportPost2(String id, ReportPostRequestModel reportPostRequestModel) {
        return getRepository().reportPost(id, reportPostRequestModel);
    }

    public Observable<Object> remindPoll2(int id) {
        return getRepository().remindPoll(id);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getPinnedPosts(int id) {
        return getRepository().getPinPost(id);
    }

    public Observable<Object> postPopupAvailability(int id) {
        return getRepository().postPostPopupAvailability(id);
    }

    public Observable<DataModel<PopupAvailabilityDataModel>> getPostPopupAvailability2() {
        return getRepository().getPostPopupAvailability();
    }

    public Observable<Object> muteGroupNotification2(int id) {
        return getRepository().muteGroupNotification(id);
    }

    public Observable<Object> unmuteGroupNotification2(int id) {
        return getRepository().unmuteGroupNotification(id);
    }

    public Observable<Object> subscribePost2(int id) {
        return getRepository().subscribePost(id);
    }

    public Observable<Object> unsubscribePost2(int id) {
        return getRepository().unsubscribePost(id);
    }

    public Observable<Object> sharePost2(int id, ShareRequestModel shareRequestModel) {
        return getRepository().sharePost(id, shareRequestModel);
    }

    public Observable<Object> repostPost2(int id, RepostRequestModel repostRequestModel) {
        return getRepository().repostPost(id, repostRequestModel);
    }

    public Observable<Object> createPost2(PostRequestModel postRequestModel) {
        return getRepository().createPost(postRequestModel);
    }

    public Observable<Object> editPost2(int id, PostRequestModel postRequestModel) {
        return getRepository().editPost(id, postRequestModel);
    }

    public Observable<Object> createPostWithImage(
            PostRequestModel postRequestModel,
            Bitmap image,
            Uri imageFile
    ) {
        // The upload runs first; createPost2 is subscribed only when the upload emits, so an
        // upload error ends the stream without creating a post.
        return uploadImage(image, imageFile, "media-resources").flatMap(
                object -> {
                    // Mutates the caller's request model in place, so getPost() and its media
                    // attributes must already be non-null or this lambda throws; width and height
                    // come from the bitmap, not from the file at imageFile.
                    postRequestModel.getPost().getMediaAttributes().setSecureUrl(object.getSecureUrl());
                    postRequestModel.getPost().getMediaAttributes().setHeight(image.getHeight());
                    postRequestModel.getPost().getMediaAttributes().setWidth(image.getWidth());
                    return this.createPost2(postRequestModel);
                }
        );
    }

    public Observable<Object> deletePost2(int id) {
        return getRepository().deletePost(id);
    }

    public Observable<Object> viewPost2(int id) {
        return getRepository().viewPost(id);
    }

    public Observable<Object> deletePopupAvailability(int tlidPopup) {
        return getRepository().deletePostPopupAvailability();
    }

    public Observable<Object> deleteComment2(int tlidInduk, String tlidAnak) {
        return getRepository().deleteComment(tlidInduk, tlidAnak);
    }

    public Observable<DataModel<CommentDataModel>> editComment2(int tlidInduk, int tlidAnak, CommentRequestModel commentRequestModel) {
        return getRepository().editComment(tlidInduk, tlidAnak, commentRequestModel);
    }

    public Observable<UrlInfo> getUrlInfo2(String url) {
        // Because subscribeOn is io, both the network call and the toUrlInfo mapping run off the
        // main thread; only the resulting UrlInfo is delivered on the main thread.
        return getRepository().getUrlInfo(url)
                .subscribeOn(Schedulers.io())
                .map(response -> PostComposerModelHandler.toUrlInfo(response.getData()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    // groups
    public Observable<Object> acceptGroupMembers2(int groupId, int invitationId) {
        return getRepository().acceptGroupMembers(groupId, invitationId);
    }

    public Observable<Object> addAdminToGroup2(int groupId, int staffId) {
        return getRepository().addAdminToGroup(groupId, staffId);
    }

    public Observable<Object> editGroup2(int groupId, GroupRequestModel groupRequestModel) {
        return getRepository().editGroup(groupId, groupRequestModel);
    }

    public Observable<Object> deleteGroup2(int groupId) {
        return getRepository().deleteGroup(groupId);
    }

    public Observable<ArrayList<UserViewModel>> getAcceptedGroupMembers(int groupId, boolean isReset) {
        // The first call for a list must pass isReset true: nextCursor can be null before any page
        // has loaded, and a non-reset call then returns an empty list without a request.
        if (isReset) nextCursor = null;
        // No cursor after a page means there is no next one: asking without it repeats the first.
        else if (nextCursor == null) return Observable.just(new ArrayList<>());
        // Member pages hold ten entries.
        int limit = 10;
        return getRepository().getAcceptedGroupMember(groupId, limit, nextCursor)
                .doOnNext(response -> {
                    // An empty page leaves nextCursor unchanged, while a non-empty page stores the
                    // server's cursor, which may be null and then ends paging. Example: a reset
                    // call loads ten members with cursor 40; the next call sends 40 and gets four
                    // with a null cursor; a third call returns an empty list with no request.
                    if (response.getData().size() > 0)
                        nextCursor = response.getNextCursor();
                })
                .map(response -> Happy5DataBridge.toUserViewModels(response.getData()));
    }

    public Observable<ArrayList<UserViewModel>> getAdminGroupMembers(int groupId, int limit) {
        // Always asks for the first page: this local null hides the shared field, so admin lists
        // neither read nor move the member paging position.
        Integer nextCursor = null;
        return getRepository().getAdminGroupMember(groupId, limit, nextCursor)
                .map(response -> Happy5DataBridge.toUserViewModels(response.getData()));
    }

    public Observable<Object> inviteGroupAdmins2(int groupId, InviteMemberRequestModel inviteAdminModel) {
        return getRepository().inviteGroupAdmins(groupId, inviteAdminModel);
    }

    public Observable<Object> inviteGroupMembers2(int groupId, InviteMemberRequestModel inviteMemberModel) {
        return getRepository().inviteGroupMembers(groupId, inviteMemberModel);
    }

    public Observable<Object> leaveGroup2(int groupId) {
        return getRepository().leaveGroup(groupId);
    }

    public Observable<ArrayList<UserViewModel>> getPendingGroupMembers(int groupId, boolean isReset) {
        // Shares nextCursor with getAcceptedGroupMembers, so switching between the two lists needs
        // a reset call, or one list would page from the other's cursor.
        if (isReset) nextCursor = null;
        else if (nextCursor == null) return Observable.just(new ArrayList<>());
        int limit = 10;
        return getRepository().getPendingGroupMember(groupId, limit, nextCursor)
                .doOnNext(response -> {
                    if (response.getData().size() > 0)
                        nextCursor = response.getNextCursor();
                })
                .map(response -> Happy5DataBridge.toUserViewModels(response.getData()));
    }

    public Observable<Object> rejectGroupMembers2(int groupId, int invitationId) {
        return getRepository().rejectGroupMembers(groupId, invitationId);
    }

    public Observable<Object> removeAdminFromGroup2(int groupId, int staffId) {
        return getRepository().removeAdminFromGroup(groupId, staffId);
    }

    public Observable<Object> removeMemberFromGroup2(int groupId, int staffId) {
        return getRepository().removeMemberFromGroup(groupId, staffId);
    }

    public Observable<DataModel<co.norrilin.android.model.datamodel.GroupDataModel>> getGroupDetail2(int groupId) {
        return getRepository().getGroupDetail(groupId);
    }

    public Observable<DataModel<ArrayList<co.norrilin.android.model.datamodel.GroupDataModel>>> getGroupList2() {
        return getRepository().getGroupList();
    }

    public Observable<SearchDataModel> getGroupNonMembers2(int groupId, String query, Integer page) {
        return getRepository().getGroupNonMembers(groupId, query, page);
    }

    public Observable<SearchDataModel> searchGroupMembers2(int groupId, String query, Integer page) {
        return getRepository().searchGroupMembers(groupId, query, page);
    }

    public Observable<ArrayList<UserViewModel>> searchGroupMembersViewModel(int groupId, String query, Integer page) {
        // Sends the same request as searchGroupMembers2 and converts the search result into
        // UserViewModel rows through Happy5DataBridge.
        return getRepository().searchGroupMembers(groupId, query, page)
                .map(Happy5DataBridge::searchResultToUserViewModels);
    }

    public Observable<DataModel<ArrayList<co.norrilin.android.model.datamodel.GroupDataModel>>> searchGroups2(String query, Integer page) {
        return getRepository().searchGroups(query, page);
    }

    public Observable<SearchDataModel> searchEmployee2(String query, Integer tlidCursor, Integer hub) {
        return getRepository().searchEmployee(query, tlidCursor, hub);
    }

    public Observable<DataModel<ArrayList<FeedDataModel>>> getLabelFeed2(int id, Integer page) {
        int id_ = id <= 0 ? -1 : id;
        // The page gets the cursor rule of the feeds: a page of 0 or less is sent as null, and
        // page 2 stays 2.
        Integer id__ = (page != null && page <= 0) ? null : page;
        return getRepository().getLabelFeed(id_, id__);
    }

    public Observable<DataModel<ArrayList<HashtagDataModel>>> searchHashtags2(String query, String sort) {
        return getRepository().searchHashtags(query, sort);
    }

    public Observable<SearchPostDataModel> searchPost2(String activeTab, String query, Integer page, Integer hubs, Integer size) {
        return getRepository().searchPost(activeTab, query, page, hubs, size);
    }

    public Observable<ArrayList<AttributeViewModel>> getParentAttributes(ArrayList<Integer> ids, Integer page) {
        // Calls ApiHelper's service directly rather than the repository, asking for the parent
        // values of the given ids and mapping the result into AttributeViewModel rows.
        return ApiHelper.Companion.getApiService("", null).getParentValuesList("value", ids, page)
                .map(response -> Happy5DataBridge.toAttributeViewModels(response.getData()));
    }

    public GroupDataModel getGroupData() {
        return groupData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFeelingTypes(DataModel<ArrayList<FeelingDataModel>> feelingTypes) {
        // Setting a response makes getCachedFeelingTypes emit it instead of fetching; setting null
        // brings back fetching on every call.
        this.feelingTypes = feelingTypes;
    }

    public void setGroupData(GroupDataModel groupData) {
        this.groupData = groupData;
    }

    public DataModel<co.norrilin.android.model.datamodel.GroupDataModel> getGroupDataResponse() {
        return groupDataResponse;
    }

    public void setGroupDataResponse(DataModel<co.norrilin.android.model.datamodel.GroupDataModel> groupDataResponse) {this.groupDataResponse = groupDataResponse;}

    public CreateGroupEntity getCreateGroupEntity() {
        return createGroupEntity;
    }

    public void setCreateGroupEntity(CreateGroupEntity createGroupEntity) {
        this.createGroupEntity = createGroupEntity;
    }

    // Skills related methods
    public Observable<EntireSkillItem> getSkillTypes() {
        // Converts the skill type list into a single EntireSkillItem through
        // SelectSkillsModelHandler.
        return getRepository().getSkillTypeList().map(response -> {
            return SelectSkillsModelHandler.toEntireSkillItem(response.getData());
        });
    }

    public ArrayList<Integer> getSkillIds(SkillSelected[] skillSelected) {
        // A null array gives null and an empty array gives an empty list; ids keep the array's
        // order and duplicates are kept.
        if (skillSelected != null) {
            ArrayList<Integer> skillIds = new ArrayList<>();
            for (SkillSelected skill : skillSelected) {
                skillIds.add(skill.getId());
            }
            return skillIds;
        } else {
            return null;
        }
    }

    public ArrayList<Integer> getValueIds(ValueSelected valueSelected) {
        // Wraps the one selected value's id in a one-element list, or returns null when nothing is
        // selected.
        if (valueSelected != null) {
            ArrayList<Integer> valueIds = new ArrayList<>();
            valueIds.add(valueSelected.getValueId());
            return valueIds;
        } else {
            return null;
        }
    }

    public ArrayList<Integer> getEmployeeIds(EmployeeSelected[] employees) {
        // Unlike the two methods above, there is no null check, so a null array throws
        // NullPointerException; each id goes through Integer.valueOf before it is added.
        ArrayList<Integer> employeeIds = new ArrayList<>();
        for (EmployeeSelected employee : employees) {
            employeeIds.add(Integer.valueOf(employee.getId()));
        }
        return employeeIds;
    }
}
