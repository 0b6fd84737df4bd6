package co.norrilin.android.v2.data;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import co.norrilin.android.model.datamodel.AboutUsDataModel;
import co.norrilin.android.model.datamodel.ActivityDataModel;
import co.norrilin.android.model.datamodel.AuthDataModel;
import co.norrilin.android.model.datamodel.ColorDataModel;
import co.norrilin.android.model.datamodel.CommentBaseDataModel;
import co.norrilin.android.model.datamodel.CommentDataModel;
import co.norrilin.android.model.datamodel.ConfigDataModel;
import co.norrilin.android.model.datamodel.DataModel;
import co.norrilin.android.model.datamodel.FabModel;
import co.norrilin.android.model.datamodel.FeedDataModel;
import co.norrilin.android.model.datamodel.GroupDataModel;
import co.norrilin.android.model.datamodel.HashtagDataModel;
import co.norrilin.android.model.datamodel.LabelDataModel;
import co.norrilin.android.model.datamodel.LocaleDataModel;
import co.norrilin.android.model.datamodel.LoginDataModel;
import co.norrilin.android.model.datamodel.LogoutDataModel;
import co.norrilin.android.model.datamodel.NewLastPostDataModel;
import co.norrilin.android.model.datamodel.OrgNameDataModel;
import co.norrilin.android.model.datamodel.PaginationDataModel;
import co.norrilin.android.model.datamodel.PictureDataModel;
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel;
import co.norrilin.android.model.datamodel.RecognitionConfigDataModel;
import co.norrilin.android.model.datamodel.SearchDataModel;
import co.norrilin.android.model.datamodel.SkillDataModel;
import co.norrilin.android.model.datamodel.SurveyDataModel;
import co.norrilin.android.model.datamodel.TokenDataModel;
import co.norrilin.android.model.datamodel.UserDataModel;
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel;
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel;
import co.norrilin.android.v2.data.model.Conversation;
import co.norrilin.android.v2.data.model.SurveyPayload;
import co.norrilin.android.v2.data.model.UserStatusDataModel;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.remote.request.ChangePasswordRequest;
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest;
import co.norrilin.android.v2.data.remote.request.LoginRequest;
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest;
import co.norrilin.android.v2.data.remote.request.ResetPasswordRequest;
import co.norrilin.android.v2.data.remote.request.UpdateProfileRequest;
import io.reactivex.Observable;

/**
 * The one entry to the app's data for the view models: the signed-in session kept on the device,
 * the keys older versions saved, and the backend's REST calls.
 *
 * One name per operation. Callers that used another name mend to the chosen one
 * (old name → chosen name):
 *   saveLogin, setLoginData → saveLoginData;  saveAppName → setAppName;
 *   saveColor, setAppColor, setColors, setThemeColor → setColor;
 *   saveLocaleString, saveTranslation, putLocaleString → setLocaleString;
 *   saveOrganizationId → setOrganizationId;  saveOrgName, setTeamName → setOrgName;
 *   getOrganization(), getOrganizationName(), organizationName, getOrganizationCode() → getSubdomain() / subdomain;
 *   config, organization, getCompanyConfig(), getSettings(), groupSettings, getUserSettings() → getFeatureConfig() / featureConfig;
 *   userId, currentUserId, getCurrentUserId() → getUserId() / userId;
 *   currentUser, getCurrentUser() → getUser() / user;  saveUserJson → setUserJson;
 *   getThemeColor() → getPrimaryColor();  setCreatedYear → setOrgCreated;
 *   downloadable = x → setAllowDownloadFile(x);  userActivationStatus → checkUserOrganization.
 * Kotlin callers can't pass named arguments to these Java methods: getCommentList(postId, cursor),
 * getSubCommentList(postId, commentId, offset) take them by position.
 * "suspend" registerToken is a plain blocking method: call it off the main thread.
 * Observable<Object> answers are results nobody reads.
 */
public interface DataManager {

    // Keys saved by older versions of the app (util.Prefs).
    boolean hasKey(String key);

    void putBoolean(String key, boolean value);

    String getString(String key);

    int getInt(String key);

    // The session on this device.
    boolean isLoggedIn();

    String getAccessToken();

    /** A non-empty token signs the user in, an empty one signs out. */
    void setAccessToken(String accessToken);

    void saveLoginData(LoginDataModel loginData);

    String getDeviceId();

    String getDeviceToken();

    /** The device's time-zone offset from UTC, as "+07:00". */
    String getOffset();

    String getEmail();

    void setUserEmail(String email);

    int getUserId();

    void setUserId(int userId);

    String getUsername();

    void setUserName(String userName);

    void setLastUsername(String userName);

    /** The organisation of the last remembered username. */
    String getLastTeamName();

    UserDataModel getUser();

    void setUser(UserDataModel user);

    void setUserJson(String userJson);

    void setLayerId(String layerId);

    void setGoogleAccount(boolean googleAccount);

    void setCachedItems(ArrayList<Object> items);

    String getSavedChatToken();

    void saveChatToken(String token);

    // The organisation.
    /** The organisation's code (team name) the user signed in to. */
    String getSubdomain();

    void setOrgName(String orgName);

    void setOrganizationId(int organizationId);

    String getOrganizationType();

    void setOrgCreated(String orgCreated);

    String getCultureHost();

    void setCultureHost(String cultureHost);

    void setDisableLogOut(boolean disableLogOut);

    void setResetPasswordAllowed(boolean resetPasswordAllowed);

    void setAllowDownloadFile(boolean allowDownloadFile);

    List<String> getAllowExtensions();

    void setAllowExtensions(List<String> extensions);

    AboutUsDataModel.FeatureConfig getFeatureConfig();

    void setFeatureConfig(AboutUsDataModel.FeatureConfig featureConfig);

    void setAuthConfig(ConfigDataModel config);

    ArrayList<FabModel> getFabModels();

    void setFabModels(ArrayList<FabModel> fabModels);

    List<SkillDataModel> getSavedSkills();

    void saveSkills(List<SkillDataModel> skills);

    // Branding and strings.
    void setAppName(String appName);

    /** Saves the four colours; ColorDataModel() resets them to the defaults. */
    void setColor(ColorDataModel color);

    String getPrimaryColor();

    String getHeaderColor();

    String getTextColor();

    String getAccentColor();

    void setLocaleString(String key, String value);

    // The backend: sign-in and the organisation.
    Observable<LoginDataModel> login(LoginRequest request);

    /** Signs in with the session the SSO page left. */
    Observable<LoginDataModel> getAuth();

    Observable<DataModel<LogoutDataModel>> logout();

    Observable<DataModel<OrgNameDataModel>> checkOrganization(String teamName);

    Observable<DataModel<UserStatusDataModel>> checkUserOrganization(String email, String orgName);

    Observable<DataModel<UserStatusDataModel>> checkUserStatus(String email);

    /** Fails with 404 when the code is wrong. */
    Observable<Object> checkVerificationCode(String code, String orgName);

    Observable<Object> resendVerificationCode(String email, String orgName);

    Observable<Object> submitNewActivationCode(ResetPasswordRequest request);

    Observable<LocaleDataModel> getWhiteLabel();

    Observable<DataModel<AboutUsDataModel>> getAboutUs();

    Observable<DataModel<AuthDataModel>> getV1Auth();

    Observable<DataModel<UserDataModel>> getMe();

    Observable<DataModel<String>> getChatToken();

    /** Blocking: call it off the main thread. */
    void registerToken(RegisterTokenRequest request);

    // The backend: users, groups and shares.
    Observable<DataModel<UserDataModel>> getUserProfile(int userId, String email, String phone);

    /** Saves the signed-in user's name and pictures; answers the updated profile. */
    Observable<DataModel<UserDataModel>> updateProfile(UpdateProfileRequest request);

    /** Fails when the current password is wrong or the new one is refused. */
    Observable<Object> changePassword(ChangePasswordRequest request);

    /** Uploads the file at uri (a content or file uri) into the folder; answers the stored picture. */
    Observable<PictureDataModel> uploadPicture(Uri uri, String folder);

    Observable<DataModel<RecognitionConfigDataModel>> getRecognitionConfig();

    Observable<Conversation> createConversation(CreateConversationRequest request);

    Observable<DataModel<Integer>> getNotificationsUnseenCount(String teamName);

    /** A page of the user's activities from offset; the answer's nextCursor is the next offset (null: none). */
    Observable<DataModel<ArrayList<ActivityDataModel>>> getNotifications(int offset, int limit);

    Observable<Object> markNotificationRead(int notificationId);

    Observable<Object> markAllNotificationsRead();

    Observable<DataModel<ArrayList<Conversation>>> getConversations();

    Observable<DataModel<ArrayList<GroupDataModel>>> getHomeGroups();

    Observable<DataModel<GroupDataModel>> getGroupDetail(int groupId);

    Observable<DataModel<ArrayList<NewLastPostDataModel>>> getGroupLastPostInfo(int groupId);

    Observable<Object> joinGroup(int groupId);

    Observable<Object> cancelJoinGroup(int groupId);

    Observable<SearchDataModel> searchGroupMembers(int groupId, String query, Integer page);

    Observable<DataModel<SharePayload>> getPayloadFromToken(String token);

    Observable<DataModel<TokenDataModel>> tokenPost(int postId, SharePayload payload);

    // The backend: feed and posts.
    Observable<DataModel<FeedDataModel>> getSingleFeed(int postId);

    Observable<DataModel<ArrayList<FeedDataModel>>> getHighlighted(boolean highlighted);

    Observable<DataModel<ArrayList<LabelDataModel>>> getLabel(boolean isAll, boolean onlyBookmarked, Integer groupId);

    Observable<DataModel<ArrayList<HashtagDataModel>>> getHastagSuggestion(String query, Integer page);

    Observable<Object> viewPost(int postId);

    Observable<Object> lovePost(int postId);

    Observable<Object> unlovedPost(int postId);

    Observable<Object> deletePost(int postId);

    Observable<Object> savePost(SavedPostRequestModel request);

    Observable<Object> unsavedPost(int postId);

    Observable<Object> pinPost(int postId);

    Observable<Object> unpinPost(int postId);

    Observable<Object> highlightedPost(int postId);

    Observable<Object> unHighlightedPost(int postId);

    Observable<Object> subscribePost(int postId);

    Observable<Object> unsubscribePost(int postId);

    Observable<Object> repostPost(int postId, RepostRequestModel request);

    Observable<Object> sharePost(int postId, ShareRequestModel request);

    Observable<DataModel<PopupAvailabilityDataModel>> getPostPopupAvailability();

    Observable<Object> postPostPopupAvailability(Integer postId);

    Observable<Object> deletePostPopupAvailability();

    /** A page of comments older than the cursor (a comment id; 0: from the newest), newest first: the last one is the next cursor. */
    Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> getCommentList(int postId, int cursor);

    Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> getSubCommentList(int postId, int commentId, int offset);

    Observable<DataModel<CommentDataModel>> sendComment(int postId, CommentRequestModel request);

    Observable<DataModel<CommentDataModel>> sendSubComment(int postId, int commentId, CommentRequestModel request);

    Observable<DataModel<CommentDataModel>> editComment(int postId, int commentId, CommentRequestModel request);

    Observable<Object> deleteComment(int postId, String commentId);

    // The backend: surveys.
    Observable<PaginationDataModel<ArrayList<SurveyDataModel>>> getSurveyList(String state, Integer offset, Boolean popup, int limit);

    Observable<DataModel<SurveyDataModel>> getSurvey(Integer surveyId, Integer occurrenceId);

    Observable<DataModel<SurveyDataModel>> getPopupQuiz(int surveyId, Integer occurrenceId);

    Observable<DataModel<SurveyDataModel>> startSurvey(int surveyId, int userId, Integer occurrenceId);

    Observable<Object> postSurveyAnswerLater(int surveyId, Integer occurrenceId);

    Observable<DataModel<SurveyDataModel>> getSurveySummary(int surveyId, Integer occurrenceId);

    Observable<DataModel<SurveyPayload>> getSurveyPayloadFromToken(String token);
}
