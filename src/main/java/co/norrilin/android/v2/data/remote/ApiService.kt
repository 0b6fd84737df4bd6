/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation when
 * ApiHelper.newInstance calls create(ApiService::class.java); ApiChatHelper builds a second
 * instance whose client signs requests with the chat token. Every path is relative, so it resolves
 * against the Retrofit base URL, and a non-empty baseUrl in newInstance moves all endpoints at
 * once. @Path values are URL-encoded into the path and must not be null, while a null @Query value
 * is simply left out of the URL. Most methods return a cold Observable that sends its request on
 * each subscription and reports a non-2xx answer as an error; registerToken and postToken return
 * other types.
 */
package co.norrilin.android.v2.data.remote

import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.ActivityDataModel
import co.norrilin.android.model.datamodel.AuthDataModel
import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.FeelingDataModel
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.model.datamodel.HashtagDataModel
import co.norrilin.android.model.datamodel.LabelDataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.LoginDataModel
import co.norrilin.android.model.datamodel.LogoutDataModel
import co.norrilin.android.model.datamodel.NewLastPostDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.model.datamodel.PaginationDataModel
import co.norrilin.android.model.datamodel.PictureDataModel
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel
import co.norrilin.android.model.datamodel.RecognitionConfigDataModel
import co.norrilin.android.model.datamodel.SearchDataModel
import co.norrilin.android.model.datamodel.SearchPostDataModel
import co.norrilin.android.model.datamodel.SkillDataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.model.datamodel.TokenDataModel
import co.norrilin.android.model.datamodel.UrlInfoDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel
import co.norrilin.android.model.datamodel.requestmodel.CreateSkillRequestModel
import co.norrilin.android.model.datamodel.requestmodel.GroupRequestModel
import co.norrilin.android.model.datamodel.requestmodel.InviteMemberRequestModel
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.PostSurveyFreeAnswerOptionRequestModel
import co.norrilin.android.model.datamodel.requestmodel.RecognitionRequestModel
import co.norrilin.android.model.datamodel.requestmodel.ReportPostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.data.model.SurveyPayload
import co.norrilin.android.v2.data.model.UserStatusDataModel
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.data.remote.request.ChangePasswordRequest
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.data.remote.request.PostFcmTokenRequest
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest
import co.norrilin.android.v2.data.remote.request.ResetPasswordRequest
import co.norrilin.android.v2.data.remote.request.UpdateProfileRequest
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST endpoints (stubs/server answers the same paths). */
interface ApiService {

    // Sign-in and the organisation.
    @GET("v2/organizations/{team_name}")
    fun checkOrganization(@Path("team_name") teamName: String): Observable<DataModel<OrgNameDataModel>>

    /**
     * teamName is non-null, so team_name is always sent; unlike checkOrganization, the team
     * travels in the query rather than the path.
     */
    @GET("v2/white_label")
    fun getWhiteLabel(@Query("team_name") teamName: String): Observable<LocaleDataModel>

    /**
     * Takes no parameters, so requests from different users differ only by what the OkHttp client
     * adds to them.
     */
    @GET("v2/about_us")
    fun getAboutUs(): Observable<DataModel<AboutUsDataModel>>

    /**
     * Answers LoginDataModel itself rather than wrapped in DataModel like most answers here;
     * getAuth answers in the same shape.
     */
    @POST("v2/login")
    fun login(@Body request: LoginRequest): Observable<LoginDataModel>

    /**
     * A GET with no body or parameters whose answer parses exactly like login's.
     */
    @GET("v2/auth")
    fun getAuth(): Observable<LoginDataModel>

    /**
     * A POST with no body; the answer is parsed as LogoutDataModel inside DataModel.
     */
    @POST("v2/logout")
    fun logout(): Observable<DataModel<LogoutDataModel>>

    /**
     * The only v1 path in this interface; it resolves against the same base URL as the v2 calls.
     */
    @GET("v1/auth")
    fun getV1Auth(): Observable<DataModel<AuthDataModel>>

    /**
     * Shares its path with updateProfile: a GET here reads the user, and a PUT to the same path
     * writes it.
     */
    @GET("v2/me")
    fun getMe(): Observable<DataModel<UserDataModel>>

    /**
     * A null teamName drops team_name, so this one endpoint answers both an email-only status
     * check and an email-plus-team check.
     */
    @GET("v2/users/status")
    fun getUserStatus(@Query("email") email: String, @Query("team_name") teamName: String?): Observable<DataModel<UserStatusDataModel>>

    /**
     * The code is URL-encoded into the path; the answer is parsed as Any, so callers learn only
     * success or error.
     */
    @GET("v2/activation_codes/{code}")
    fun checkVerificationCode(@Path("code") code: String, @Query("team_name") teamName: String): Observable<Any>

    /**
     * The map is sent as the whole request body; the answer is read as Any.
     */
    @POST("v2/activation_codes")
    fun resendVerificationCode(@Body body: Map<String, String>): Observable<Any>

    /**
     * The answer is Any: success or an error is all the caller gets back.
     */
    @POST("v2/passwords")
    fun submitNewActivationCode(@Body request: ResetPasswordRequest): Observable<Any>

    /**
     * The token arrives as a plain String inside DataModel rather than as an object.
     */
    @GET("v2/chat/token")
    fun getChatToken(): Observable<DataModel<String>>

    /**
     * Returns a Retrofit Call, not an Observable: nothing is sent until the caller runs execute(),
     * which blocks, or enqueue().
     */
    @POST("v2/devices")
    fun registerToken(@Body request: RegisterTokenRequest): Call<Any>

    // Users and notifications.
    @GET("v2/users/{id}")
    fun getUserProfile(@Path("id") userId: Int, @Query("email") email: String?, @Query("phone") phone: String?): Observable<DataModel<UserDataModel>>

    /**
     * A PUT to the path getMe reads; the answer is the profile as it stands after the change.
     */
    @PUT("v2/me")
    fun updateProfile(@Body request: UpdateProfileRequest): Observable<DataModel<UserDataModel>>

    /**
     * The answer is Any, so callers see only whether the change succeeded or failed.
     */
    @PUT("v2/me/password")
    fun changePassword(@Body request: ChangePasswordRequest): Observable<Any>

    /** Recognises the target colleagues, or a group's members, with a post in the feed. */
    @POST("v2/recognitions")
    fun createRecognition(@Body request: RecognitionRequestModel): Observable<DataModel<FeedDataModel>>

    /**
     * Takes no parameters; the config comes back wrapped in DataModel.
     */
    @GET("v2/recognition_config")
    fun getRecognitionConfig(): Observable<DataModel<RecognitionConfigDataModel>>

    /**
     * Answers a bare Conversation, without the DataModel wrapper that getConversations puts around
     * its list.
     */
    @POST("v2/conversations")
    fun createConversation(@Body request: CreateConversationRequest): Observable<Conversation>

    /**
     * A null teamName leaves team_name out of the query.
     */
    @GET("v2/notifications/unseen_count")
    fun getNotificationsUnseenCount(@Query("team_name") teamName: String?): Observable<DataModel<Int>>

    /** The user's activities, newest first; next_cursor is the next page's offset. */
    @GET("v2/notifications")
    fun getNotifications(@Query("offset") offset: Int, @Query("limit") limit: Int): Observable<DataModel<ArrayList<ActivityDataModel>>>

    /**
     * Marks one notification, named by the id in the path; markAllNotificationsRead uses the same
     * action with no id.
     */
    @POST("v2/notifications/{id}/read")
    fun markNotificationRead(@Path("id") notificationId: Int): Observable<Any>

    /**
     * With no id in the path, this is the collection-wide form of markNotificationRead.
     */
    @POST("v2/notifications/read")
    fun markAllNotificationsRead(): Observable<Any>

    /** The user's chat conversations, most recent first. */
    @GET("v2/conversations")
    fun getConversations(): Observable<DataModel<ArrayList<Conversation>>>

    // Groups and shares.
    @GET("v2/groups/home")
    fun getHomeGroups(): Observable<DataModel<ArrayList<GroupDataModel>>>

    @GET("v2/groups/{id}")
    fun getGroupDetail(@Path("id") groupId: Int): Observable<DataModel<GroupDataModel>>

    /**
     * The answer is a list of NewLastPostDataModel, even though only one group id is asked for.
     */
    @GET("v2/groups/{id}/last_post_info")
    fun getGroupLastPostInfo(@Path("id") groupId: Int): Observable<DataModel<ArrayList<NewLastPostDataModel>>>

    /**
     * A POST here joins; cancelJoinGroup sends a DELETE to this same path to withdraw.
     */
    @POST("v2/groups/{id}/join")
    fun joinGroup(@Path("id") groupId: Int): Observable<Any>

    @DELETE("v2/groups/{id}/join")
    fun cancelJoinGroup(@Path("id") groupId: Int): Observable<Any>

    /**
     * query is always sent; a null page is left out. The answer is a SearchDataModel, not a
     * DataModel list.
     */
    @GET("v2/groups/{id}/members/search")
    fun searchGroupMembers(@Path("id") groupId: Int, @Query("q") query: String, @Query("page") page: Int?): Observable<SearchDataModel>

    /**
     * The token is URL-encoded into the path, and the answer is parsed into SharePayload.
     */
    @GET("v2/share_tokens/{token}")
    fun getPayloadFromToken(@Path("token") token: String): Observable<DataModel<SharePayload>>

    /**
     * Sends a whole SharePayload as the body for the post in the path and answers a
     * TokenDataModel.
     */
    @POST("v2/posts/{id}/share_tokens")
    fun tokenPost(@Path("id") postId: Int, @Body payload: SharePayload): Observable<DataModel<TokenDataModel>>

    // Feed and posts.
    @GET("v2/posts/{id}")
    fun getSingleFeed(@Path("id") postId: Int): Observable<DataModel<FeedDataModel>>

    /**
     * The flag is always sent, as "true" or "false".
     */
    @GET("v2/highlights")
    fun getHighlighted(@Query("highlighted") highlighted: Boolean): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * all and bookmarked are always sent, group_id only when groupId is non-null; getLabel(false,
     * true, null) requests v2/labels?all=false&bookmarked=true.
     */
    @GET("v2/labels")
    fun getLabel(@Query("all") isAll: Boolean, @Query("bookmarked") onlyBookmarked: Boolean, @Query("group_id") groupId: Int?): Observable<DataModel<ArrayList<LabelDataModel>>>

    /**
     * q is required; page and sort drop out of the URL when null.
     */
    @GET("v2/hashtags")
    fun getHashtags(@Query("q") query: String, @Query("page") page: Int?, @Query("sort") sort: String?): Observable<DataModel<ArrayList<HashtagDataModel>>>

    @POST("v2/posts/{id}/views")
    fun viewPost(@Path("id") postId: Int): Observable<Any>

    /**
     * A POST adds the love, and unlovePost sends a DELETE to the same path; pin, highlight and
     * subscription pair POST and DELETE the same way.
     */
    @POST("v2/posts/{id}/love")
    fun lovePost(@Path("id") postId: Int): Observable<Any>

    @DELETE("v2/posts/{id}/love")
    fun unlovePost(@Path("id") postId: Int): Observable<Any>

    /**
     * A DELETE on the post's own path, the one getSingleFeed GETs and editPost PUTs.
     */
    @DELETE("v2/posts/{id}")
    fun deletePost(@Path("id") postId: Int): Observable<Any>

    /**
     * The post to save is named in the body, whereas unsavedPost names it in the path.
     */
    @POST("v2/saved_posts")
    fun savePost(@Body request: SavedPostRequestModel): Observable<Any>

    @DELETE("v2/saved_posts/{post_id}")
    fun unsavedPost(@Path("post_id") postId: Int): Observable<Any>

    @POST("v2/posts/{id}/pin")
    fun pinPost(@Path("id") postId: Int): Observable<Any>

    @DELETE("v2/posts/{id}/pin")
    fun unpinPost(@Path("id") postId: Int): Observable<Any>

    @POST("v2/posts/{id}/highlight")
    fun highlightPost(@Path("id") postId: Int): Observable<Any>

    @DELETE("v2/posts/{id}/highlight")
    fun unhighlightPost(@Path("id") postId: Int): Observable<Any>

    @POST("v2/posts/{id}/subscription")
    fun subscribePost(@Path("id") postId: Int): Observable<Any>

    @DELETE("v2/posts/{id}/subscription")
    fun unsubscribePost(@Path("id") postId: Int): Observable<Any>

    /**
     * The post id goes in the path and the repost details in the body; the answer is Any.
     */
    @POST("v2/posts/{id}/reposts")
    fun repostPost(@Path("id") postId: Int, @Body request: RepostRequestModel): Observable<Any>

    @POST("v2/posts/{id}/shares")
    fun sharePost(@Path("id") postId: Int, @Body request: ShareRequestModel): Observable<Any>

    /**
     * GET reads availability, while POST and DELETE on v2/pop_up_posts change it.
     */
    @GET("v2/pop_up_posts/availability")
    fun getPostPopupAvailability(): Observable<DataModel<PopupAvailabilityDataModel>>

    /**
     * A null postId sends the POST with no post_id at all.
     */
    @POST("v2/pop_up_posts")
    fun postPostPopupAvailability(@Query("post_id") postId: Int?): Observable<Any>

    @DELETE("v2/pop_up_posts")
    fun deletePostPopupAvailability(): Observable<Any>

    /** The newest comments, limit of them, older than the cursor (a comment id) when given. */
    @GET("v2/posts/{id}/comments")
    fun getComments(@Path("id") postId: Int, @Query("limit") limit: Int?, @Query("cursor") cursor: Int?): Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>>

    /** Replies, oldest first, from the offset or after the cursor (a reply id). */
    @GET("v2/posts/{id}/comments/{comment_id}/replies")
    fun getReplies(@Path("id") postId: Int, @Path("comment_id") commentId: Int?, @Query("offset") offset: Int?, @Query("cursor") cursor: Int?, @Query("limit") limit: Int?): Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>>

    /**
     * Posts a top-level comment; sendSubComment sends the same request type nested under a comment
     * id.
     */
    @POST("v2/posts/{id}/comments")
    fun sendComment(@Path("id") postId: Int, @Body request: CommentRequestModel): Observable<DataModel<CommentDataModel>>

    @POST("v2/posts/{id}/comments/{comment_id}/replies")
    fun sendSubComment(@Path("id") postId: Int, @Path("comment_id") commentId: Int, @Body request: CommentRequestModel): Observable<DataModel<CommentDataModel>>

    /**
     * A PUT with the same CommentRequestModel as sendComment; it answers the edited comment.
     */
    @PUT("v2/posts/{id}/comments/{comment_id}")
    fun editComment(@Path("id") postId: Int, @Path("comment_id") commentId: Int, @Body request: CommentRequestModel): Observable<DataModel<CommentDataModel>>

    /**
     * commentId is a String here while editComment takes an Int; either way it is URL-encoded into
     * the path.
     */
    @DELETE("v2/posts/{id}/comments/{comment_id}")
    fun deleteComment(@Path("id") postId: Int, @Path("comment_id") commentId: String): Observable<Any>

    // Surveys.
    @GET("v2/surveys")
    fun getSurveyList(@Query("state") state: String?, @Query("offset") offset: Int?, @Query("popup") popup: Boolean?, @Query("limit") limit: Int): Observable<PaginationDataModel<ArrayList<SurveyDataModel>>>

    /**
     * surveyId is nullable in the signature, yet Retrofit throws IllegalArgumentException for a
     * null path value, so callers must pass an id.
     */
    @GET("v2/surveys/{id}")
    fun getSurvey(@Path("id") surveyId: Int?, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    /**
     * occurrence_id drops out when null, as it does in every survey call here.
     */
    @GET("v2/surveys/{id}/popup")
    fun getPopupQuiz(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    /**
     * user_id is always sent; occurrence_id only when it is non-null.
     */
    @POST("v2/surveys/{id}/start")
    fun startSurvey(@Path("id") surveyId: Int, @Query("user_id") userId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    @POST("v2/surveys/{id}/answer_later")
    fun postSurveyAnswerLater(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<Any>

    @GET("v2/surveys/{id}/summary")
    fun getSurveySummary(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    /**
     * The token is URL-encoded into the path; the answer's survey field may be null.
     */
    @GET("v2/survey_tokens/{token}")
    fun getSurveyPayloadFromToken(@Path("token") token: String): Observable<DataModel<SurveyPayload>>

    /**
     * The path takes a question id, not a survey id; the body map and occurrence_id are sent
     * together.
     */
    @POST("v2/survey_questions/{id}/essay_answers")
    fun postEssaySurvey(@Path("id") questionId: Int, @Body body: Map<String, String>, @Query("occurrence_id") occurrenceId: Int?): Observable<Any>

    @PUT("v2/surveys/{id}/complete")
    fun putSurveyComplete(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<Any>

    /**
     * Two ids fill the path, question then option, and the free-answer text goes in the body.
     */
    @POST("v2/survey_questions/{id}/options/{option_id}/answers")
    fun postSurveyOption(@Path("id") questionId: Int, @Path("option_id") optionId: Int, @Body body: PostSurveyFreeAnswerOptionRequestModel, @Query("occurrence_id") occurrenceId: Int?): Observable<Any>

    // Feeds: each a page of posts, older than the cursor (a post id) when given.
    @GET("v2/feeds")
    fun getGroupFeed(@Query("group_id") groupId: Int, @Query("type") type: String?, @Query("sort") sort: String?, @Query("without_feelings") withoutFeelings: Boolean?, @Query("cursor") cursor: Int?, @Query("limit") limit: Int?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * The hashtag text is URL-encoded into the path, so spaces or symbols in it are escaped.
     */
    @GET("v2/hashtags/{hashtag}/feeds")
    fun getHashtagFeed(@Path("hashtag") hashtag: String, @Query("cursor") cursor: Int?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * Has no cursor: one request answers for the type, narrowed to a group when groupId is
     * non-null.
     */
    @GET("v2/post_types/{type}/feeds")
    fun getPostTypeFeed(@Path("type") type: String, @Query("group_id") groupId: Int?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * Paged by page number rather than by a post-id cursor.
     */
    @GET("v2/labels/{id}/feeds")
    fun getLabelFeed(@Path("id") labelId: Int, @Query("page") page: Int?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * Only userId is required; getUserFeed(9, null, 50, null, null) requests
     * v2/users/9/feeds?cursor=50.
     */
    @GET("v2/users/{id}/feeds")
    fun getUserFeed(@Path("id") userId: Int, @Query("type") type: String?, @Query("cursor") cursor: Int?, @Query("from") from: String?, @Query("to") to: String?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * Uses the same cursor and from/to filters as getUserFeed, without a type.
     */
    @GET("v2/users/{id}/recognitions")
    fun getUserRecognitionFeed(@Path("id") userId: Int, @Query("cursor") cursor: Int?, @Query("from") from: String?, @Query("to") to: String?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * Takes no user id in the path; the same cursor and from/to filters apply.
     */
    @GET("v2/saved_posts")
    fun getSavedPostsFeed(@Query("cursor") cursor: Int?, @Query("from") from: String?, @Query("to") to: String?): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * Takes no paging parameters, so one request returns the whole pinned list.
     */
    @GET("v2/groups/{id}/pinned_posts")
    fun getPinnedPosts(@Path("id") groupId: Int): Observable<DataModel<ArrayList<FeedDataModel>>>

    /**
     * All five parameters are optional and dropped when null; the answer is SearchPostDataModel.
     */
    @GET("v2/search/posts")
    fun searchPost(@Query("tab") tab: String?, @Query("q") query: String?, @Query("page") page: Int?, @Query("hub") hub: Int?, @Query("size") size: Int?): Observable<SearchPostDataModel>

    // Posts.
    @POST("v2/posts")
    fun createPost(@Body request: PostRequestModel): Observable<Any>

    /**
     * A PUT carrying the same PostRequestModel that createPost sends.
     */
    @PUT("v2/posts/{id}")
    fun editPost(@Path("id") postId: Int, @Body request: PostRequestModel): Observable<Any>

    /**
     * postId is a String here and is URL-encoded into the path.
     */
    @POST("v2/posts/{id}/reports")
    fun reportPost(@Path("id") postId: String, @Body request: ReportPostRequestModel): Observable<Any>

    @POST("v2/posts/{id}/poll_reminders")
    fun remindPoll(@Path("id") postId: Int): Observable<Any>

    /**
     * The path takes the poll id, not the post id, and the chosen option goes in the query rather
     * than the body.
     */
    @POST("v2/polls/{id}/votes")
    fun votePoll(@Path("id") pollId: Int, @Query("option_id") optionId: Int): Observable<Any>

    /**
     * The answer is the list of users, not a count.
     */
    @GET("v2/posts/{id}/lovers")
    fun getLovers(@Path("id") postId: Int): Observable<DataModel<ArrayList<UserDataModel>>>

    @GET("v2/posts/{id}/viewers")
    fun getViewers(@Path("id") postId: Int): Observable<DataModel<ArrayList<UserDataModel>>>

    @GET("v2/url_info")
    fun getUrlInfo(@Query("url") url: String): Observable<DataModel<UrlInfoDataModel>>

    /** Stores an image; the answer is the stored picture with its secure url. */
    @Multipart
    @POST("v2/uploads")
    fun uploadImage(@Part file: MultipartBody.Part, @Part("folder") folder: RequestBody): Observable<PictureDataModel>

    // Feelings, skills and values.
    @GET("v2/feelings")
    fun getFeelingTypes(): Observable<DataModel<ArrayList<FeelingDataModel>>>

    @GET("v2/feelings/{id}/stickers")
    fun getFeelingStickers(@Path("id") feelingId: Int): Observable<DataModel<ArrayList<PictureDataModel>>>

    @GET("v2/feelings/{id}/reasons")
    fun getFeelingReasons(@Path("id") feelingId: Int): Observable<DataModel<ArrayList<FeelingDataModel>>>

    /**
     * Kotlin callers may omit any argument, since all default to null; Java callers must pass all
     * three. getSkills(targetId = arrayListOf(3, 4)) requests v2/skills?target_ids=3&target_ids=4.
     */
    @GET("v2/skills")
    fun getSkills(@Query("q") query: String? = null, @Query("target_ids") targetId: ArrayList<Int>? = null, @Query("category_id") categoryId: Int? = null): Observable<DataModel<ArrayList<SkillDataModel>>>

    @POST("v2/skills")
    fun createSkill(@Body request: CreateSkillRequestModel): Observable<DataModel<SkillDataModel>>

    @GET("v2/skill_types")
    fun getSkillTypes(): Observable<DataModel<ArrayList<SkillDataModel>>>

    /**
     * type and ids are always sent, each id as its own ids parameter; a null page is dropped.
     */
    @GET("v2/parent_values")
    fun getParentValuesList(@Query("type") type: String, @Query("ids") ids: ArrayList<Int>, @Query("page") page: Int?): Observable<DataModel<ArrayList<SkillDataModel>>>

    // Users.
    @GET("v2/users/{id}")
    fun getUserProfileInRange(@Path("id") userId: Int, @Query("from") from: String?, @Query("to") to: String?): Observable<DataModel<UserDataModel>>

    /**
     * A separate path from v2/users/{id}, answering the profile under /profile.
     */
    @GET("v2/users/{id}/profile")
    fun getEditUserProfile(@Path("id") userId: Int): Observable<DataModel<UserDataModel>>

    /**
     * All three are optional; cursor pages the results and the answer is a SearchDataModel.
     */
    @GET("v2/users")
    fun searchEmployee(@Query("q") query: String?, @Query("cursor") cursor: Int?, @Query("hub") hub: Int?): Observable<SearchDataModel>

    // Groups.
    @GET("v2/groups")
    fun getGroups(@Query("q") query: String?, @Query("page") page: Int?): Observable<DataModel<ArrayList<GroupDataModel>>>

    @GET("v2/recognitions/target_groups")
    fun getTargetGroupRecognition(@Query("q") query: String?, @Query("hub") hub: Int?): Observable<DataModel<ArrayList<GroupDataModel>>>

    /** The new group has its creator as its first member and admin. */
    @POST("v2/groups")
    fun createGroup(@Body request: GroupRequestModel): Observable<DataModel<GroupDataModel>>

    /**
     * Takes the same GroupRequestModel as createGroup but answers Any, not the group.
     */
    @PUT("v2/groups/{id}")
    fun editGroup(@Path("id") groupId: Int, @Body request: GroupRequestModel): Observable<Any>

    @DELETE("v2/groups/{id}")
    fun deleteGroup(@Path("id") groupId: Int): Observable<Any>

    @POST("v2/groups/{id}/leave")
    fun leaveGroup(@Path("id") groupId: Int): Observable<Any>

    /**
     * A POST mutes, and unmuteGroupNotification DELETEs the same path.
     */
    @POST("v2/groups/{id}/mute")
    fun muteGroupNotification(@Path("id") groupId: Int): Observable<Any>

    @DELETE("v2/groups/{id}/mute")
    fun unmuteGroupNotification(@Path("id") groupId: Int): Observable<Any>

    /**
     * limit is always sent and cursor only when non-null; getGroupMembers(7, 20, null) requests
     * v2/groups/7/members?limit=20.
     */
    @GET("v2/groups/{id}/members")
    fun getGroupMembers(@Path("id") groupId: Int, @Query("limit") limit: Int, @Query("cursor") cursor: Int?): Observable<DataModel<ArrayList<UserDataModel>>>

    /**
     * The invitees travel in the request body, not the path.
     */
    @POST("v2/groups/{id}/members")
    fun inviteGroupMembers(@Path("id") groupId: Int, @Body request: InviteMemberRequestModel): Observable<Any>

    /**
     * Two path ids, the group then the user, both required.
     */
    @DELETE("v2/groups/{id}/members/{user_id}")
    fun removeMemberFromGroup(@Path("id") groupId: Int, @Path("user_id") userId: Int): Observable<Any>

    /**
     * Pages the same way as getGroupMembers, with a required limit and an optional cursor.
     */
    @GET("v2/groups/{id}/admins")
    fun getGroupAdmins(@Path("id") groupId: Int, @Query("limit") limit: Int, @Query("cursor") cursor: Int?): Observable<DataModel<ArrayList<UserDataModel>>>

    /**
     * Invites through a request body, while addAdminToGroup names one user in the path.
     */
    @POST("v2/groups/{id}/admins")
    fun inviteGroupAdmins(@Path("id") groupId: Int, @Body request: InviteMemberRequestModel): Observable<Any>

    @POST("v2/groups/{id}/admins/{user_id}")
    fun addAdminToGroup(@Path("id") groupId: Int, @Path("user_id") userId: Int): Observable<Any>

    /**
     * The DELETE counterpart of addAdminToGroup on the same path.
     */
    @DELETE("v2/groups/{id}/admins/{user_id}")
    fun removeAdminFromGroup(@Path("id") groupId: Int, @Path("user_id") userId: Int): Observable<Any>

    /**
     * The same limit and cursor paging as the member and admin lists.
     */
    @GET("v2/groups/{id}/requests")
    fun getGroupRequests(@Path("id") groupId: Int, @Query("limit") limit: Int, @Query("cursor") cursor: Int?): Observable<DataModel<ArrayList<UserDataModel>>>

    /**
     * Accept and reject differ only in their last path segment.
     */
    @POST("v2/groups/{id}/requests/{request_id}/accept")
    fun acceptGroupMember(@Path("id") groupId: Int, @Path("request_id") requestId: Int): Observable<Any>

    @POST("v2/groups/{id}/requests/{request_id}/reject")
    fun rejectGroupMember(@Path("id") groupId: Int, @Path("request_id") requestId: Int): Observable<Any>

    /**
     * A null query or page drops out; the answer is a SearchDataModel.
     */
    @GET("v2/groups/{id}/non_members")
    fun getGroupNonMembers(@Path("id") groupId: Int, @Query("q") query: String?, @Query("page") page: Int?): Observable<SearchDataModel>

    // The chat server's device tokens.
    @POST("v2/chat/fcm_tokens")
    fun postToken(@Body request: PostFcmTokenRequest): Single<Any>

    // The chat server's messages of a conversation.
    @GET("v2/conversations/{id}/messages")
    fun getMessages(@Path("id") conversationId: Int): Observable<DataModel<ArrayList<co.norrilin.android.v2.data.model.Message>>>

    /**
     * The message goes in the body as SendMessageRequest, and the answer parses into Message
     * inside DataModel.
     */
    @POST("v2/conversations/{id}/messages")
    fun sendMessage(@Path("id") conversationId: Int, @Body request: co.norrilin.android.v2.data.remote.request.SendMessageRequest): Observable<DataModel<co.norrilin.android.v2.data.model.Message>>
}
