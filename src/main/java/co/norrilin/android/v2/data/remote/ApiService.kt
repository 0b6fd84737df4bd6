package co.norrilin.android.v2.data.remote

import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.AuthDataModel
import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.model.datamodel.HashtagDataModel
import co.norrilin.android.model.datamodel.LabelDataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.LoginDataModel
import co.norrilin.android.model.datamodel.LogoutDataModel
import co.norrilin.android.model.datamodel.NewLastPostDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.model.datamodel.PaginationDataModel
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel
import co.norrilin.android.model.datamodel.RecognitionConfigDataModel
import co.norrilin.android.model.datamodel.SearchDataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.model.datamodel.TokenDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.data.model.SurveyPayload
import co.norrilin.android.v2.data.model.UserStatusDataModel
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest
import co.norrilin.android.v2.data.remote.request.ResetPasswordRequest
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST endpoints (stubs/server answers the same paths). */
interface ApiService {

    // Sign-in and the organisation.
    @GET("v2/organizations/{team_name}")
    fun checkOrganization(@Path("team_name") teamName: String): Observable<DataModel<OrgNameDataModel>>

    @GET("v2/white_label")
    fun getWhiteLabel(@Query("team_name") teamName: String): Observable<LocaleDataModel>

    @GET("v2/about_us")
    fun getAboutUs(): Observable<DataModel<AboutUsDataModel>>

    @POST("v2/login")
    fun login(@Body request: LoginRequest): Observable<LoginDataModel>

    @GET("v2/auth")
    fun getAuth(): Observable<LoginDataModel>

    @POST("v2/logout")
    fun logout(): Observable<DataModel<LogoutDataModel>>

    @GET("v1/auth")
    fun getV1Auth(): Observable<DataModel<AuthDataModel>>

    @GET("v2/me")
    fun getMe(): Observable<DataModel<UserDataModel>>

    @GET("v2/users/status")
    fun getUserStatus(@Query("email") email: String, @Query("team_name") teamName: String?): Observable<DataModel<UserStatusDataModel>>

    @GET("v2/activation_codes/{code}")
    fun checkVerificationCode(@Path("code") code: String, @Query("team_name") teamName: String): Observable<Any>

    @POST("v2/activation_codes")
    fun resendVerificationCode(@Body body: Map<String, String>): Observable<Any>

    @POST("v2/passwords")
    fun submitNewActivationCode(@Body request: ResetPasswordRequest): Observable<Any>

    @GET("v2/chat/token")
    fun getChatToken(): Observable<DataModel<String>>

    @POST("v2/devices")
    fun registerToken(@Body request: RegisterTokenRequest): Call<Any>

    // Users and notifications.
    @GET("v2/users/{id}")
    fun getUserProfile(@Path("id") userId: Int, @Query("email") email: String?, @Query("phone") phone: String?): Observable<DataModel<UserDataModel>>

    @GET("v2/recognition_config")
    fun getRecognitionConfig(): Observable<DataModel<RecognitionConfigDataModel>>

    @POST("v2/conversations")
    fun createConversation(@Body request: CreateConversationRequest): Observable<Conversation>

    @GET("v2/notifications/unseen_count")
    fun getNotificationsUnseenCount(@Query("team_name") teamName: String?): Observable<DataModel<Int>>

    // Groups and shares.
    @GET("v2/groups/home")
    fun getHomeGroups(): Observable<DataModel<ArrayList<GroupDataModel>>>

    @GET("v2/groups/{id}")
    fun getGroupDetail(@Path("id") groupId: Int): Observable<DataModel<GroupDataModel>>

    @GET("v2/groups/{id}/last_post_info")
    fun getGroupLastPostInfo(@Path("id") groupId: Int): Observable<DataModel<ArrayList<NewLastPostDataModel>>>

    @POST("v2/groups/{id}/join")
    fun joinGroup(@Path("id") groupId: Int): Observable<Any>

    @DELETE("v2/groups/{id}/join")
    fun cancelJoinGroup(@Path("id") groupId: Int): Observable<Any>

    @GET("v2/groups/{id}/members/search")
    fun searchGroupMembers(@Path("id") groupId: Int, @Query("q") query: String, @Query("page") page: Int?): Observable<SearchDataModel>

    @GET("v2/share_tokens/{token}")
    fun getPayloadFromToken(@Path("token") token: String): Observable<DataModel<SharePayload>>

    @POST("v2/posts/{id}/share_tokens")
    fun tokenPost(@Path("id") postId: Int, @Body payload: SharePayload): Observable<DataModel<TokenDataModel>>

    // Feed and posts.
    @GET("v2/posts/{id}")
    fun getSingleFeed(@Path("id") postId: Int): Observable<DataModel<FeedDataModel>>

    @GET("v2/highlights")
    fun getHighlighted(@Query("highlighted") highlighted: Boolean): Observable<DataModel<ArrayList<FeedDataModel>>>

    @GET("v2/labels")
    fun getLabel(@Query("all") isAll: Boolean, @Query("bookmarked") onlyBookmarked: Boolean, @Query("group_id") groupId: Int?): Observable<DataModel<ArrayList<LabelDataModel>>>

    @GET("v2/hashtags")
    fun getHashtags(@Query("q") query: String, @Query("page") page: Int?): Observable<DataModel<ArrayList<HashtagDataModel>>>

    @POST("v2/posts/{id}/views")
    fun viewPost(@Path("id") postId: Int): Observable<Any>

    @POST("v2/posts/{id}/love")
    fun lovePost(@Path("id") postId: Int): Observable<Any>

    @DELETE("v2/posts/{id}/love")
    fun unlovePost(@Path("id") postId: Int): Observable<Any>

    @DELETE("v2/posts/{id}")
    fun deletePost(@Path("id") postId: Int): Observable<Any>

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

    @POST("v2/posts/{id}/reposts")
    fun repostPost(@Path("id") postId: Int, @Body request: RepostRequestModel): Observable<Any>

    @POST("v2/posts/{id}/shares")
    fun sharePost(@Path("id") postId: Int, @Body request: ShareRequestModel): Observable<Any>

    @GET("v2/pop_up_posts/availability")
    fun getPostPopupAvailability(): Observable<DataModel<PopupAvailabilityDataModel>>

    @POST("v2/pop_up_posts")
    fun postPostPopupAvailability(@Query("post_id") postId: Int?): Observable<Any>

    @DELETE("v2/pop_up_posts")
    fun deletePostPopupAvailability(): Observable<Any>

    @GET("v2/posts/{id}/comments")
    fun getCommentList(@Path("id") postId: Int, @Query("limit") limit: Int?, @Query("offset") offset: Int?): Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>>

    @GET("v2/posts/{id}/comments/{comment_id}/replies")
    fun getSubCommentList(@Path("id") postId: Int, @Path("comment_id") commentId: Int, @Query("offset") offset: Int?, @Query("limit") limit: Int?): Observable<CommentBaseDataModel<ArrayList<CommentDataModel>>>

    @POST("v2/posts/{id}/comments")
    fun sendComment(@Path("id") postId: Int, @Body request: CommentRequestModel): Observable<DataModel<CommentDataModel>>

    @POST("v2/posts/{id}/comments/{comment_id}/replies")
    fun sendSubComment(@Path("id") postId: Int, @Path("comment_id") commentId: Int, @Body request: CommentRequestModel): Observable<DataModel<CommentDataModel>>

    @PUT("v2/posts/{id}/comments/{comment_id}")
    fun editComment(@Path("id") postId: Int, @Path("comment_id") commentId: Int, @Body request: CommentRequestModel): Observable<DataModel<CommentDataModel>>

    @DELETE("v2/posts/{id}/comments/{comment_id}")
    fun deleteComment(@Path("id") postId: Int, @Path("comment_id") commentId: String): Observable<Any>

    // Surveys.
    @GET("v2/surveys")
    fun getSurveyList(@Query("state") state: String?, @Query("offset") offset: Int?, @Query("popup") popup: Boolean?, @Query("limit") limit: Int): Observable<PaginationDataModel<ArrayList<SurveyDataModel>>>

    @GET("v2/surveys/{id}")
    fun getSurvey(@Path("id") surveyId: Int?, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    @GET("v2/surveys/{id}/popup")
    fun getPopupQuiz(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    @POST("v2/surveys/{id}/start")
    fun startSurvey(@Path("id") surveyId: Int, @Query("user_id") userId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    @POST("v2/surveys/{id}/answer_later")
    fun postSurveyAnswerLater(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<Any>

    @GET("v2/surveys/{id}/summary")
    fun getSurveySummary(@Path("id") surveyId: Int, @Query("occurrence_id") occurrenceId: Int?): Observable<DataModel<SurveyDataModel>>

    @GET("v2/survey_tokens/{token}")
    fun getSurveyPayloadFromToken(@Path("token") token: String): Observable<DataModel<SurveyPayload>>
}
