/*
 * Implements DataManager as a thin layer over three back ends. Local values are written straight
 * to Hawk or Prefs. Many session reads go through PrefShareUtil rather than Hawk directly. Each
 * network method calls api() when it is invoked and returns the service's Observable without
 * adding operators; uploadPicture alone wraps its work in defer, and registerToken alone runs a
 * request synchronously. Write paths chain: saveLoginData calls setAccessToken, which also keeps
 * the "logged_in" flag matching the token, and then the user setters. The only instance state is
 * the Context, used for the content resolver.
 */
package co.norrilin.android.v2.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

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
import co.norrilin.android.repository.Repository;
import co.norrilin.android.util.Prefs;
import co.norrilin.android.v2.data.model.Conversation;
import co.norrilin.android.v2.data.model.SurveyPayload;
import co.norrilin.android.v2.data.model.UserStatusDataModel;
import co.norrilin.android.v2.data.model.share.SharePayload;
import co.norrilin.android.v2.data.remote.ApiService;
import co.norrilin.android.v2.data.remote.request.ChangePasswordRequest;
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest;
import co.norrilin.android.v2.data.remote.request.LoginRequest;
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest;
import co.norrilin.android.v2.data.remote.request.ResetPasswordRequest;
import co.norrilin.android.v2.data.remote.request.UpdateProfileRequest;
import co.norrilin.android.v2.util.PrefShareUtil;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The session lives in Hawk under the keys PrefShareUtil reads; strings, colours and the keys of
 * older versions live in Prefs; the backend is reached through the app's Retrofit service.
 */
public class AppDataManager implements DataManager {

    /**
     * Used only for its content resolver: the device id, and reading files in uploadPicture.
     */
    private final Context context;

    public AppDataManager(Context context) {
        this.context = context;
    }

    /**
     * A new Retrofit instance and service are built on every call rather than cached, so each
     * request method goes through Repository.createRetrofit at the moment it is called.
     */
    private ApiService api() {
        return Repository.createRetrofit().create(ApiService.class);
    }

    @Override
    public boolean hasKey(String key) {
        return Prefs.contains(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }

    @Override
    public String getString(String key) {
        // An absent key reads as "" through this default.
        return Prefs.getString(key, "");
    }

    @Override
    public int getInt(String key) {
        // -1 stands for an absent key, so a stored -1 can't be told apart from a missing one.
        return Prefs.getInt(key, -1);
    }

    @Override
    public boolean isLoggedIn() {
        return PrefShareUtil.INSTANCE.isLoggedIn();
    }

    @Override
    public String getAccessToken() {
        return PrefShareUtil.INSTANCE.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        // A null token is stored as "", and logged_in follows from it: any non-empty token writes
        // true and "" writes false. For example, setAccessToken(null) stores "" and logged_in
        // false.
        String token = accessToken == null ? "" : accessToken;
        PrefShareUtil.INSTANCE.setAccessToken(token);
        // This flag is written here, so any path that changes the token through this method also
        // changes the logged-in state.
        Hawk.put("logged_in", !token.isEmpty());
    }

    @Override
    public void setAllowDownloadFile(boolean allowDownloadFile) {
        PrefShareUtil.INSTANCE.setAllowDownloadFile(allowDownloadFile);
    }

    @Override
    public void setOrgName(String orgName) {
        // Written to Hawk directly; getSubdomain reads its value through PrefShareUtil instead.
        Hawk.put("org_name", orgName);
    }

    @Override
    public void setOrgCreated(String orgCreated) {
        Hawk.put("org_created", orgCreated);
    }

    @Override
    public void setUserEmail(String email) {
        Hawk.put("user_email", email);
    }

    @Override
    public void setUserId(int userId) {
        Hawk.put("user_id", userId);
    }

    @Override
    public void setUserName(String userName) {
        Hawk.put("user_name", userName);
    }

    @Override
    public void setOrganizationId(int organizationId) {
        Hawk.put("org_id", organizationId);
    }

    @Override
    public String getSubdomain() {
        return PrefShareUtil.INSTANCE.getOrgName();
    }

    @Override
    public AboutUsDataModel.FeatureConfig getFeatureConfig() {
        return PrefShareUtil.INSTANCE.getFeatureConfig();
    }

    @Override
    public String getCultureHost() {
        return Hawk.get("culture_host", "");
    }

    @Override
    public void setCultureHost(String cultureHost) {
        Hawk.put("culture_host", cultureHost);
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId() {
        // Settings.Secure may return null for ANDROID_ID; that is turned into "" so callers get a
        // string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @Override
    public String getDeviceToken() {
        return Hawk.get("device_token", "");
    }

    @Override
    public void saveLoginData(LoginDataModel loginData) {
        // The token is written first, so logged_in is set even when the response has no user; the
        // user fields follow only when getMe is non-null.
        setAccessToken(loginData.getAccessToken());
        if (loginData.getMe() != null) {
            setUserId(loginData.getMe().getId());
            setUserEmail(loginData.getMe().getEmail());
            setUserName(loginData.getMe().getFullName());
            // The user is kept in two forms: the object under user_data, and its Gson JSON under
            // user_object.
            setUser(loginData.getMe());
            setUserJson(new Gson().toJson(loginData.getMe()));
        }
    }

    @Override
    public void setAppName(String appName) {
        Prefs.putString("appName", appName);
    }

    @Override
    public void setColor(ColorDataModel color) {
        // Writes the four keys that the colour getters below read back; each getter falls back to
        // a new ColorDataModel's value until this has run.
        Prefs.putString("primaryColor", color.getPrimary());
        Prefs.putString("headerColor", color.getHeader());
        Prefs.putString("textColor", color.getText());
        Prefs.putString("accentColor", color.getAccent());
    }

    @Override
    public void setLocaleString(String key, String value) {
        Prefs.putString(key, value);
    }

    @Override
    public Observable<LoginDataModel> login(LoginRequest request) {
        return api().login(request);
    }

    @Override
    public Observable<DataModel<OrgNameDataModel>> checkOrganization(String teamName) {
        return api().checkOrganization(teamName);
    }

    @Override
    public Observable<LocaleDataModel> getWhiteLabel() {
        // The subdomain is read from storage when this is called, so the request uses whatever
        // organisation name was saved before it.
        return api().getWhiteLabel(getSubdomain());
    }

    @Override
    public Observable<DataModel<AboutUsDataModel>> getAboutUs() {
        return api().getAboutUs();
    }

    @Override
    public void registerToken(RegisterTokenRequest request) {
        try {
            // execute() runs the request on the calling thread and blocks it, so this must be
            // called off the main thread; the response is not read.
            api().registerToken(request).execute();
        } catch (IOException e) {
            // An IOException is only printed, so the caller gets no sign that registration failed.
            e.printStackTrace();
        }
    }

    // Session and user, kept in Hawk.
    @Override
    public String getOffset() {
        // The zone's offset in milliseconds at this moment, daylight saving included, divided down
        // to whole minutes.
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        // The sign is taken apart from the size so that hours and minutes come from the absolute
        // value. For example, -210 minutes gives "-", 210/60 = 3 and 210%60 = 30, so "-03:30"; 330
        // gives "+05:30"; 0 gives "+00:00".
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    @Override
    public String getEmail() {
        return PrefShareUtil.INSTANCE.getUserEmail();
    }

    @Override
    public int getUserId() {
        return PrefShareUtil.INSTANCE.getUserId();
    }

    @Override
    public String getUsername() {
        return Hawk.get("user_name", "");
    }

    @Override
    public void setLastUsername(String userName) {
        Hawk.put("last_username", userName);
        // The current subdomain is saved beside the username, so getLastTeamName names the
        // organisation that was active at the last setLastUsername call.
        Hawk.put("last_team_name", getSubdomain());
    }

    @Override
    public String getLastTeamName() {
        return Hawk.get("last_team_name", "");
    }

    @Override
    public UserDataModel getUser() {
        return PrefShareUtil.INSTANCE.getUserData();
    }

    @Override
    public void setUser(UserDataModel user) {
        Hawk.put("user_data", user);
    }

    @Override
    public void setUserJson(String userJson) {
        Hawk.put("user_object", userJson);
    }

    @Override
    public void setLayerId(String layerId) {
        // Null is stored as "", so this key never holds null from this setter.
        Hawk.put("layer_id", layerId == null ? "" : layerId);
    }

    @Override
    public void setGoogleAccount(boolean googleAccount) {
        Hawk.put("google_account", googleAccount);
    }

    @Override
    public void setCachedItems(ArrayList<Object> items) {
        Hawk.put("cached_items", items);
    }

    @Override
    public String getSavedChatToken() {
        return PrefShareUtil.INSTANCE.getChatAccessToken();
    }

    @Override
    public void saveChatToken(String token) {
        Hawk.put("chat_access_token", token);
    }

    // The organisation and its settings.
    @Override
    public String getOrganizationType() {
        return Hawk.get("organization_type", "");
    }

    @Override
    public void setDisableLogOut(boolean disableLogOut) {
        Hawk.put("disable_log_out", disableLogOut);
    }

    @Override
    public void setResetPasswordAllowed(boolean resetPasswordAllowed) {
        Hawk.put("reset_password_allowed", resetPasswordAllowed);
    }

    @Override
    public List<String> getAllowExtensions() {
        return PrefShareUtil.INSTANCE.getAllowedDownloadableExtensions();
    }

    @Override
    public void setAllowExtensions(List<String> extensions) {
        // The list is copied into an ArrayList before storing, so extensions must not be null: the
        // ArrayList constructor throws on it.
        Hawk.put("allowed_downloadable_extension", new ArrayList<>(extensions));
    }

    @Override
    public void setFeatureConfig(AboutUsDataModel.FeatureConfig featureConfig) {
        Hawk.put("feature_config", featureConfig);
    }

    @Override
    public void setAuthConfig(ConfigDataModel config) {
        Hawk.put("configs", config);
    }

    @Override
    public ArrayList<FabModel> getFabModels() {
        // The fresh empty list is the default when nothing is stored under fab_models.
        return Hawk.get("fab_models", new ArrayList<>());
    }

    @Override
    public void setFabModels(ArrayList<FabModel> fabModels) {
        Hawk.put("fab_models", fabModels);
    }

    @Override
    public List<SkillDataModel> getSavedSkills() {
        return Hawk.get("saved_skills", new ArrayList<>());
    }

    @Override
    public void saveSkills(List<SkillDataModel> skills) {
        // Null is stored as an empty list; otherwise a copy is stored rather than the caller's
        // list.
        Hawk.put("saved_skills", skills == null ? new ArrayList<SkillDataModel>() : new ArrayList<>(skills));
    }

    // Branding, kept in Prefs beside the strings.
    @Override
    public String getPrimaryColor() {
        // Until setColor has stored a value, the default is the primary colour of a new
        // ColorDataModel; the three getters below follow the same rule with their own fields.
        return Prefs.getString("primaryColor", new ColorDataModel().getPrimary());
    }

    @Override
    public String getHeaderColor() {
        return Prefs.getString("headerColor", new ColorDataModel().getHeader());
    }

    @Override
    public String getTextColor() {
        return Prefs.getString("textColor", new ColorDataModel().getText());
    }

    @Override
    public String getAccentColor() {
        return Prefs.getString("accentColor", new ColorDataModel().getAccent());
    }

    // The backend: sign-in and the organisation.
    @Override
    public Observable<LoginDataModel> getAuth() {
        // The request methods from here on each return the Observable from a freshly built
        // service; any thread and error handling is left to the subscriber.
        return api().getAuth();
    }

    @Override
    public Observable<DataModel<LogoutDataModel>> logout() {
        return api().logout();
    }

    @Override
    public Observable<DataModel<UserStatusDataModel>> checkUserOrganization(String email, String orgName) {
        // checkUserStatus uses the same endpoint, passing null for the organisation.
        return api().getUserStatus(email, orgName);
    }

    @Override
    public Observable<DataModel<UserStatusDataModel>> checkUserStatus(String email) {
        return api().getUserStatus(email, null);
    }

    @Override
    public Observable<Object> checkVerificationCode(String code, String orgName) {
        return api().checkVerificationCode(code, orgName);
    }

    @Override
    public Observable<Object> resendVerificationCode(String email, String orgName) {
        // Sent as a plain map with the keys email and team_name; null arguments go in as null
        // values.
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("team_name", orgName);
        return api().resendVerificationCode(body);
    }

    @Override
    public Observable<Object> submitNewActivationCode(ResetPasswordRequest request) {
        return api().submitNewActivationCode(request);
    }

    @Override
    public Observable<DataModel<AuthDataModel>> getV1Auth() {
        return api().getV1Auth();
    }

    @Override
    public Observable<DataModel<UserDataModel>> getMe() {
        return api().getMe();
    }

    @Override
    public Observable<DataModel<String>> getChatToken() {
        return api().getChatToken();
    }

    // The backend: users, groups and shares.
    @Override
    public Observable<DataModel<UserDataModel>> getUserProfile(int userId, String email, String phone) {
        return api().getUserProfile(userId, email, phone);
    }

    @Override
    public Observable<DataModel<UserDataModel>> updateProfile(UpdateProfileRequest request) {
        return api().updateProfile(request);
    }

    @Override
    public Observable<Object> changePassword(ChangePasswordRequest request) {
        return api().changePassword(request);
    }

    /** The file is read when subscribed, so off the main thread with the caller's schedulers. */
    @Override
    public Observable<PictureDataModel> uploadPicture(Uri uri, String folder) {
        // defer puts the MIME lookup, the file read and the request building off until
        // subscription, and repeats them on each resubscribe. An IOException from readBytes comes
        // through as onError rather than being thrown to the caller.
        return Observable.defer(() -> {
            String type = context.getContentResolver().getType(uri);
            // Uses the URI's last path segment as the uploaded file name, or "picture.jpg" when
            // the URI has none.
            String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "picture.jpg";
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", name,
                    RequestBody.create(MediaType.parse(type != null ? type : "image/jpeg"), readBytes(uri)));
            // The folder travels as a second, text/plain part beside the file.
            RequestBody folderPart = RequestBody.create(MediaType.parse("text/plain"), folder);
            return api().uploadImage(file, folderPart);
        });
    }

    private byte[] readBytes(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can give null; that is turned into FileNotFoundException so it takes
            // the same error path as other read failures.
            if (in == null) throw new FileNotFoundException(uri.toString());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            return out.toByteArray();
        }
    }

    @Override
    public Observable<DataModel<RecognitionConfigDataModel>> getRecognitionConfig() {
        return api().getRecognitionConfig();
    }

    @Override
    public Observable<Conversation> createConversation(CreateConversationRequest request) {
        return api().createConversation(request);
    }

    @Override
    public Observable<DataModel<Integer>> getNotificationsUnseenCount(String teamName) {
        return api().getNotificationsUnseenCount(teamName);
    }

    @Override
    public Observable<DataModel<ArrayList<ActivityDataModel>>> getNotifications(int offset, int limit) {
        return api().getNotifications(offset, limit);
    }

    @Override
    public Observable<Object> markNotificationRead(int notificationId) {
        return api().markNotificationRead(notificationId);
    }

    @Override
    public Observable<Object> markAllNotificationsRead() {
        return api().markAllNotificationsRead();
    }

    @Override
    public Observable<DataModel<ArrayList<Conversation>>> getConversations() {
        return api().getConversations();
    }

    @Override
    public Observable<DataModel<ArrayList<GroupDataModel>>> getHomeGroups() {
        return api().getHomeGroups();
    }

    @Override
    public Observable<DataModel<GroupDataModel>> getGroupDetail(int groupId) {
        return api().getGroupDetail(groupId);
    }

    @Override
    public Observable<DataModel<ArrayList<NewLastPostDataModel>>> getGroupLastPostInfo(int groupId) {
        return api().getGroupLastPostInfo(groupId);
    }

    @Override
    public Observable<Object> joinGroup(int groupId) {
        return api().joinGroup(groupId);
    }

    @Override
    public Observable<Object> cancelJoinGroup(int groupId) {
        return api().cancelJoinGroup(groupId);
    }

    @Override
    public Observable<SearchDataModel> searchGroupMembers(int groupId, String query, Integer page) {
        return api().searchGroupMembers(groupId, query, page);
    }

    @Override
    public Observable<DataModel<SharePayload>> getPayloadFromToken(String token) {
        return api().getPayloadFromToken(token);
    }

    @Override
    public Observable<DataModel<TokenDataModel>> tokenPost(int postId, SharePayload payload) {
        return api().tokenPost(postId, payload);
    }

    // The backend: feed and posts.
    @Override
    public Observable<DataModel<FeedDataModel>> getSingleFeed(int postId) {
        return api().getSingleFeed(postId);
    }

    @Override
    public Observable<DataModel<ArrayList<FeedDataModel>>> getHighlighted(boolean highlighted) {
        return api().getHighlighted(highlighted);
    }

    @Override
    public Observable<DataModel<ArrayList<LabelDataModel>>> getLabel(boolean isAll, boolean onlyBookmarked, Integer groupId) {
        // groupId is an Integer, so it may be null and is passed on as given.
        return api().getLabel(isAll, onlyBookmarked, groupId);
    }

    @Override
    public Observable<DataModel<ArrayList<HashtagDataModel>>> getHastagSuggestion(String query, Integer page) {
        // Only query and page come from the caller; the third argument is always null.
        return api().getHashtags(query, page, null);
    }

    @Override
    public Observable<Object> viewPost(int postId) {
        return api().viewPost(postId);
    }

    @Override
    public Observable<Object> lovePost(int postId) {
        return api().lovePost(postId);
    }

    @Override
    public Observable<Object> unlovedPost(int postId) {
        return api().unlovePost(postId);
    }

    @Override
    public Observable<Object> deletePost(int postId) {
        return api().deletePost(postId);
    }

    @Override
    public Observable<Object> savePost(SavedPostRequestModel request) {
        return api().savePost(request);
    }

    @Override
    public Observable<Object> unsavedPost(int postId) {
        return api().unsavedPost(postId);
    }

    @Override
    public Observable<Object> pinPost(int postId) {
        return api().pinPost(postId);
    }

    @Override
    public Observable<Object> unpinPost(int postId) {
        return api().unpinPost(postId);
    }

    @Override
    public Observable<Object> highlightedPost(int postId) {
        return api().highlightPost(postId);
    }

    @Override
    public Observable<Object> unHighlightedPost(int postId) {
        return api().unhighlightPost(postId);
    }

    @Override
    public Observable<Object> subscribePost(int postId) {
        return api().subscribePost(postId);
    }

    @Override
    public Observable<Object> unsubscribePost(int postId) {
        return api().unsubscribePost(postId);
    }

    @Override
    public Observable<Object> repostPost(int postId, RepostRequestModel request) {
        return api().repostPost(postId, request);
    }

    @Override
    public Observable<Object> sharePost(int postId, ShareRequestModel request) {
        return api().sharePost(postId, request);
    }

    @Override
    public Observable<DataModel<PopupAvailabilityDataModel>> getPostPopupAvailability() {
        return api().getPostPopupAvailability();
    }

    @Override
    public Observable<Object> postPostPopupAvailability(Integer postId) {
        return api().postPostPopupAvailability(postId);
    }

    @Override
    public Observable<Object> deletePostPopupAvailability() {
        return api().deletePostPopupAvailability();
    }

    @Override
    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> getCommentList(int postId, int cursor) {
        // A cursor of 0 or below is sent as null, so the first page is asked for without a cursor:
        // 0 gives null, 25 gives 25.
        return api().getComments(postId, null, cursor > 0 ? cursor : null);
    }

    @Override
    public Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>> getSubCommentList(int postId, int commentId, int offset) {
        // The offset is passed as given, and the last two arguments are null.
        return api().getReplies(postId, commentId, offset, null, null);
    }

    @Override
    public Observable<DataModel<CommentDataModel>> sendComment(int postId, CommentRequestModel request) {
        return api().sendComment(postId, request);
    }

    @Override
    public Observable<DataModel<CommentDataModel>> sendSubComment(int postId, int commentId, CommentRequestModel request) {
        return api().sendSubComment(postId, commentId, request);
    }

    @Override
    public Observable<DataModel<CommentDataModel>> editComment(int postId, int commentId, CommentRequestModel request) {
        return api().editComment(postId, commentId, request);
    }

    @Override
    public Observable<Object> deleteComment(int postId, String commentId) {
        // Unlike the other comment methods, this one takes the comment id as a String.
        return api().deleteComment(postId, commentId);
    }

    // The backend: surveys.
    @Override
    public Observable<PaginationDataModel<ArrayList<SurveyDataModel>>> getSurveyList(String state, Integer offset, Boolean popup, int limit) {
        // offset and popup are boxed and may be null; limit is always sent.
        return api().getSurveyList(state, offset, popup, limit);
    }

    @Override
    public Observable<DataModel<SurveyDataModel>> getSurvey(Integer surveyId, Integer occurrenceId) {
        // Both ids are boxed here, so either may be null; the calls below take a plain int survey
        // id and a nullable occurrence id.
        return api().getSurvey(surveyId, occurrenceId);
    }

    @Override
    public Observable<DataModel<SurveyDataModel>> getPopupQuiz(int surveyId, Integer occurrenceId) {
        return api().getPopupQuiz(surveyId, occurrenceId);
    }

    @Override
    public Observable<DataModel<SurveyDataModel>> startSurvey(int surveyId, int userId, Integer occurrenceId) {
        // userId is passed by the caller rather than read from getUserId.
        return api().startSurvey(surveyId, userId, occurrenceId);
    }

    @Override
    public Observable<Object> postSurveyAnswerLater(int surveyId, Integer occurrenceId) {
        return api().postSurveyAnswerLater(surveyId, occurrenceId);
    }

    @Override
    public Observable<DataModel<SurveyDataModel>> getSurveySummary(int surveyId, Integer occurrenceId) {
        return api().getSurveySummary(surveyId, occurrenceId);
    }

    @Override
    public Observable<DataModel<SurveyPayload>> getSurveyPayloadFromToken(String token) {
        return api().getSurveyPayloadFromToken(token);
    }
}
