/*
 * Loads a user's profile together with the recognition config, flattens it into observable fields
 * for data binding, and forwards the results to a UserProfileNavigator and to the RxBus event bus.
 * loadProfile is the central path: it combines both requests, may store the signed-in user, calls
 * bindUserData and then notifies the navigator and other screens. Bus events call loadProfile
 * again, while the swipe refresh asks the navigator to reload. currentUserId and extra are read at
 * load time and decide own-versus-other handling and which events are broadcast. Chat clicks
 * create a conversation through the data manager; the other clicks go straight to the navigator.
 */
package co.norrilin.android.v2.ui.user.profile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.event.ProfileEvent
import co.norrilin.android.event.ProfileMainEvent
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LogoutDataModel
import co.norrilin.android.model.datamodel.PictureDataModel
import co.norrilin.android.model.datamodel.RecognitionConfigDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.AppUtils
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.LearningHistoryRefreshEvent
import co.norrilin.android.v2.data.event.MissionRefreshEvent
import co.norrilin.android.v2.data.event.RedCounterProfileEvent
import co.norrilin.android.v2.data.event.UpdateProfileEvent
import co.norrilin.android.v2.data.event.UpdateValuesSkillsEvent
import co.norrilin.android.v2.data.event.UpdateValuesSkillsMainEvent
import co.norrilin.android.v2.data.event.UserProfileRefreshEvent
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.data.model.Metadata
import co.norrilin.android.v2.data.model.ZipUserProfileData
import co.norrilin.android.v2.data.remote.request.CreateConversationRequest
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.base.EspressoIdlingResource
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.android.viewmodel.UserProfileViewModel as UserProfileModel
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import co.norrilin.android.util.ViewUtils

class UserProfileViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModel<UserProfileNavigator>(dataManager, schedulerProvider) {
    val profilePictureUrl = ObservableField<String?>()

    val coverPictureUrl = ObservableField<String?>()

    val userName = ObservableField<String?>()

    val title = ObservableField<String?>()

    val hasTitle = ObservableField<Boolean?>()

    val subtitle = ObservableField<String?>()

    val hasNoSubtitle = ObservableField<Boolean?>()

    val timeFilter = ObservableField<String?>(StringProvider.getInstance().getString("All Time"))

    val recognitionGiven = ObservableField<String?>()

    val recognitionReceived = ObservableField<String?>()

    val currentPoints = ObservableField<String?>()

    val allTimePoints = ObservableField<String?>()

    val finishedTask = ObservableField<String?>()

    val receivedTask = ObservableField<String?>()

    val badgeTitle = ObservableField<String?>()

    val badgeIconUrl = ObservableField<String?>()

    /**
     * Id of the profile being shown. A null id is treated as another user's profile and is sent to
     * the server as -1; equality with the data manager's user id marks the signed-in user's own
     * profile.
     */
    var currentUserId: Int? = -1

    val isOwnProfile = ObservableBoolean()

    /**
     * True only when the feature config enables none of profile, profile picture or cover picture
     * updates; assigned once in init.
     */
    val isProfileUpToDate: ObservableBoolean

    val showChatButton = ObservableBoolean()

    val showCallButton = ObservableBoolean()

    /**
     * Email and phone of the last bound profile, copied in bindUserData; they stay empty until a
     * profile has been bound.
     */
    var email: String = ""
        private set

    /**
     * Layer id of the shown user, used as the target participant when a chat is started.
     */
    private var layerId: String = ""

    var phone: String = ""
        private set

    var userViewModel: UserProfileModel = UserProfileModel()

    /**
     * Compared with "MAIN_ACTIVITY" after each load to choose which profile events are broadcast.
     */
    var extra: Any? = null

    // mission
    val isMission: Boolean

    val isMissionCultureSwitch: Boolean

    val refreshing = ObservableBoolean(false)

    /**
     * Pull-to-refresh raises the refreshing flag, leaves the reload itself to the navigator's
     * refreshProfile, and also broadcasts LearningHistoryRefreshEvent on the bus.
     */
    val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // Start showing the refresh animation.
            refreshing.set(true)
            // Load items
            val navigator = getNavigator();
            navigator?.refreshProfile();
            // refresh learning history
            RxBus.getInstance().send(LearningHistoryRefreshEvent());
        }
    }

    val hasAssignedBadge = ObservableField<Boolean?>()

    val badgeBackground = ObservableField<Drawable?>()

    val badgeColor = ObservableField<Int?>()


    /**
     * Builds a white rounded rectangle whose 4-unit radius is passed through ViewUtils.toPx; a new
     * drawable is created on every bind.
     */
    private fun createBadgeBackground(): GradientDrawable {
        val backgroundColor = Color.parseColor("white")
        val drawable = GradientDrawable()
        drawable.setColor(backgroundColor)
        val cornerRadiusInPixel = ViewUtils.toPx(4f)
        drawable.cornerRadius = cornerRadiusInPixel.toFloat()
        return drawable
    }

    private fun bindAssignedBadge(model: UserDataModel) {
        bindBadgeTitle(model)
        bindBadgeIcon(model)
        bindBadgeBackground()
    }

    private fun bindBadgeBackground() {
        val background = createBadgeBackground()
        badgeBackground.set(background)
    }

    private fun bindBadgeIcon(model: UserDataModel) {
        badgeIconUrl.set(model.assignedBadge.iconUrl)
    }

    /**
     * The badge text color comes from the data manager's primary color string; Color.parseColor
     * throws IllegalArgumentException if that string is not a parseable color.
     */
    private fun bindBadgeTitle(model: UserDataModel) {
        badgeTitle.set(model.assignedBadge.title)
        val primaryColor = getDataManager().getPrimaryColor()
        val color = Color.parseColor(primaryColor)
        badgeColor.set(color)
    }

    /**
     * shouldShowAssignedBadge chooses between the assigned badge (title, icon, primary-color text
     * and white background) and the legacy badge fields, which set only the title and icon URL.
     */
    private fun bindBadge(model: UserDataModel) {
        val hasAssignedBadge = model.shouldShowAssignedBadge()
        this.hasAssignedBadge.set(hasAssignedBadge)
        if (hasAssignedBadge) {
            bindAssignedBadge(model)
        } else {
            bindLegacyBadge(model)
        }
    }

    /**
     * Copies a profile into the observable fields. Counts are shown as their toString text, and
     * the title and subtitle flags treat null and "" alike. The buttons depend on whether
     * currentUserId equals the signed-in user's id, with a null id counted as another user.
     */
    private fun bindUserData(model: UserDataModel) {
        val profilePicture = model.profilePicture
        profilePictureUrl.set(if (profilePicture != null) profilePicture.secureUrl else null)
        val coverPicture = model.coverPicture
        coverPictureUrl.set(if (coverPicture != null) coverPicture.secureUrl else null)
        userName.set(model.fullName)
        title.set(model.title)
        hasTitle.set(!(title.get() == null || title.get() == ""))
        subtitle.set(model.subtitle)
        hasNoSubtitle.set(subtitle.get() == null || subtitle.get() == "")
        recognitionGiven.set(model.recognitionGiven.toString())
        recognitionReceived.set(model.recognitionReceived.toString())
        currentPoints.set(model.currentPoints.toString())
        allTimePoints.set(model.allTimePoints.toString())
        finishedTask.set(model.finishedTask.toString())
        receivedTask.set(model.receivedTask.toString())
        bindBadge(model)
        val actionConfig = getDataManager().getFeatureConfig().actionOnOtherUsers
        // Chat needs the chatting feature enabled and a profile other than the signed-in user's.
        val showChatButton2 =
            getDataManager().getFeatureConfig().chatting && (currentUserId == null || currentUserId != getDataManager().getUserId())
        showChatButton.set(showChatButton2)
        // Call is offered only when call is enabled while saveContact and sendEmail are both
        // disabled, and never on one's own profile; for example call=true, saveContact=false,
        // sendEmail=true hides it.
        val showCallButton2 =
            (actionConfig.call && !actionConfig.saveContact && !actionConfig.sendEmail) && (currentUserId == null || currentUserId != getDataManager().getUserId())
        showCallButton.set(showCallButton2)
        isOwnProfile.set(currentUserId != null && currentUserId == getDataManager().getUserId())
        layerId = model.layerId
        email = model.email
        phone = model.phone
    }

    private fun bindLegacyBadge(model: UserDataModel) {
        badgeTitle.set(model.badgeTitle)
        badgeIconUrl.set(model.badgeIconUrl)
    }

    /**
     * Another user's profile shows progress. The own profile with no email or phone query binds
     * the cached user at once, so the screen fills before the network reply. The own profile with
     * a query does neither.
     */
    fun loadProfile(emailQuery: String? = null, phoneQuery: String? = null) {
        if (currentUserId == null || currentUserId != getDataManager().getUserId()) {
            getNavigator()?.showProgress()
        } else if (emailQuery == null && phoneQuery == null) {
            bindUserData(getDataManager().getUser())
        }

        // Incremented once here and decremented once in either the success or the error consumer,
        // so the counter returns to its prior value on both outcomes.
        EspressoIdlingResource.increment()
        // zip emits only after both getUserProfile and getRecognitionConfig emit, and an error
        // from either goes to the error consumer. Work is subscribed on io, observed on the ui
        // scheduler, and the subscription is held in the composite disposable.
        getCompositeDisposable().add(
            Observable.zip(
                getDataManager().getUserProfile(
                    if (currentUserId == null) -1 else currentUserId!!,
                    emailQuery,
                    phoneQuery
                ),
                getDataManager().getRecognitionConfig(),
                // Combine the profile with the recognition config
                BiFunction<DataModel<UserDataModel>, DataModel<RecognitionConfigDataModel>, ZipUserProfileData> { userDataModel, recognitionConfigDataModel ->
                    ZipUserProfileData(recognitionConfigDataModel, userDataModel)
                }
            )
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(Consumer<ZipUserProfileData> { data: ZipUserProfileData ->
                    val userDataModel = data.userDataModel.data
                    // A null profile skips binding but still reaches the navigator and the bus
                    // below, with UserDataModel() substituted.
                    if (userDataModel != null) {
                        // Only a fetch of the signed-in user's own profile without queries
                        // overwrites the stored user and its Gson JSON copy.
                        if (emailQuery == null && phoneQuery == null && (currentUserId != null && currentUserId == getDataManager().getUserId())) {
                            getDataManager().setUser(userDataModel)
                            getDataManager().setUserJson(Gson().toJson(userDataModel))
                        }

                        bindUserData(userDataModel)
                    }
                    // userViewModel is replaced on every reply, even when the profile data is
                    // null.
                    this.userViewModel =
                        Happy5DataBridge.getUserProfileViewModel(data.userDataModel.data)
                    val navigator = getNavigator()
                    if (navigator != null) {
                        val config = data.recognitionConfigDataModel.data
                        // Skills show only when the config is present and its skills flag is true;
                        // the behavioral view needs companyCultureListValueLevel to equal
                        // "key_behavior".
                        val showSkills = config?.skills ?: false
                        val showBehavioral =
                            getDataManager().getFeatureConfig().companyCultureListValueLevel == "key_behavior"
                        navigator.showProfile(
                            showSkills,
                            showBehavioral,
                            this.userViewModel,
                            data.userDataModel.data ?: UserDataModel()
                        )
                    }

                    // update the event
                    if (extra != "MAIN_ACTIVITY") {
                        // Any extra other than "MAIN_ACTIVITY", including null, broadcasts the
                        // main-screen variants ProfileMainEvent and UpdateValuesSkillsMainEvent;
                        // otherwise ProfileEvent and UpdateValuesSkillsEvent are sent.
                        run {
                            RxBus.getInstance().send(
                                ProfileMainEvent(
                                    this.userViewModel,
                                    null,
                                    null
                                )
                            )
                            val userData = data.userDataModel.data ?: UserDataModel()
                            RxBus.getInstance().send(UpdateValuesSkillsMainEvent(userData))
                        }
                    } else {
                        RxBus.getInstance().send(ProfileEvent(this.userViewModel, null, null))
                        val userData = data.userDataModel.data ?: UserDataModel()
                        RxBus.getInstance().send(UpdateValuesSkillsEvent(userData))
                    }

                    EspressoIdlingResource.decrement()
                    getNavigator()?.hideProgress()
                }, Consumer { throwable: Throwable ->
                    EspressoIdlingResource.decrement()
                    // On failure nothing is bound; the navigator shows the message from
                    // getErrorMessage and progress is hidden.
                    getNavigator()?.showError(getErrorMessage(throwable))
                    getNavigator()?.hideProgress()
                })
        )
    }

    fun logout2(context: Context) {
        // Progress shows while the logout request runs. A null logoutUrl is passed on to
        // AppUtils.logout as it is.
        getNavigator()?.showProgress()
        // applySchedulers sets the threads. Success hands control to AppUtils.logout with the
        // context before hiding progress, and failure prints the stack trace and reports the
        // error.
        getCompositeDisposable().add(
            getDataManager().logout().compose(getSchedulerProvider().applySchedulers())
                .subscribe(Consumer<DataModel<LogoutDataModel>> { model ->
                    AppUtils.logout(context, model.data?.logoutUrl)
                    getNavigator()?.hideProgress()
                }, Consumer { throwable: Throwable ->
                    throwable.printStackTrace()
                    getNavigator()?.showError(getErrorMessage(throwable))
                    getNavigator()?.hideProgress()
                })
        )
    }

    /**
     * Requires a bound profile, because userName is dereferenced with !! and a click before any
     * bind throws NullPointerException. The progress shown here is hidden by startConversation's
     * callbacks.
     */
    fun onChatClicked() {
        getNavigator()?.showProgress()
        startConversation(
            Metadata(
                profilePictureUrl.get(),
                this.layerId,
                userName.get()!!
            )
        )
    }

    fun onCallClicked() {
        val navigator: UserProfileNavigator? = getNavigator()
        navigator?.showCallDialog();
    }

    fun onPictureClicked() {
        val navigator: UserProfileNavigator? = getNavigator()
        navigator?.showFullPicture();
    }

    fun onEditClicked() {
        val navigator: UserProfileNavigator? = getNavigator()
        navigator?.showEditDetails(profilePictureUrl.get(), userName.get(), title.get());
    }

    fun onSettingsClicked() {
        val navigator: UserProfileNavigator? = getNavigator()
        navigator?.showSettings();
    }


    /**
     * Event bus listener
     *
     * @param event the received event
     */
    override fun onEvent(event: Any) {
        // Profile update, mission refresh and profile refresh events all reload with no email or
        // phone query.
        if (event is UpdateProfileEvent) {
            loadProfile() // load profile
        } else if (event is MissionRefreshEvent) {
            // refresh profile
            loadProfile()
        } else if (event is UserProfileRefreshEvent) {
            loadProfile()
        } else if (event is RedCounterProfileEvent) {
            // A red counter event whose shouldShow is null is ignored.
            val shouldShowRedCounterProfile = event.shouldShow
            // Red counter display
            if (shouldShowRedCounterProfile != null) {
                val navigator: UserProfileNavigator? = getNavigator()
                if (navigator != null) {
                    navigator.showRedCounter(shouldShowRedCounterProfile);
                }
            }
        }
    }

    /**
     * Creates a conversation between the shown user and the signed-in user. The request is named
     * after the target's metadata name and lists the target first, then the signed-in user's
     * picture, layer id and name, read from the cached user.
     */
    fun startConversation(metadata: Metadata) {
        EspressoIdlingResource.increment()
        val picture: PictureDataModel? = getDataManager().getUser().profilePicture
        val signedInUserMetadata = Metadata(
            if (picture != null) picture.secureUrl else null,
            getDataManager().getUser().layerId,
            getDataManager().getUser().fullName
        )
        val request =
            CreateConversationRequest(metadata.name, listOf(metadata, signedInUserMetadata))
        // On success, progress is hidden before the navigator opens the conversation; both
        // outcomes decrement the idling counter once.
        getCompositeDisposable().add(
            getDataManager().createConversation(request)
                .compose(getSchedulerProvider().applySchedulers())
                .subscribe(Consumer { conversation: Conversation ->
                    getNavigator()?.hideProgress()
                    getNavigator()?.openConversation(conversation)
                    EspressoIdlingResource.decrement()
                }, Consumer { throwable: Throwable ->
                    getNavigator()?.showError(getErrorMessage(throwable))
                    getNavigator()?.hideProgress()
                    EspressoIdlingResource.decrement()
                })
        )
    }

    init {
        Color.parseColor(
            dataManager.getPrimaryColor()
        )
        // Feature flags are read once at construction, so later config changes do not affect
        // isProfileUpToDate, isMission or isMissionCultureSwitch; isMissionCultureSwitch needs
        // both isMission and buttonToSwitchCulture.
        this.isProfileUpToDate = ObservableBoolean(
            !dataManager.getFeatureConfig().updateProfile && !dataManager.getFeatureConfig().updateProfilePicture && !dataManager.getFeatureConfig().updateCoverPicture
        )
        this.isMission = dataManager.getFeatureConfig().isMission
        this.isMissionCultureSwitch =
            dataManager.getFeatureConfig().isMission && dataManager.getFeatureConfig().buttonToSwitchCulture
    }
}
