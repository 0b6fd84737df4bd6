/*
 * Backs the main screen. At construction it loads the organization, locale strings, profile and
 * auth in one zipped request and writes the results into DataManager, and it fetches a chat token
 * when none is saved. Afterwards it turns clicks into MainNavigator calls, resolves share tokens
 * into group prompts, and reacts to bus events for notifications and About Us data. Network calls
 * run on the io scheduler, deliver on the ui scheduler and are held in compositeDisposable. Each
 * async call is bracketed by an EspressoIdlingResource increment and decrement on both success and
 * error paths, so UI tests wait for it.
 */
package co.norrilin.android.v2.ui.main

import android.annotation.SuppressLint
import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.norrilin.android.event.AboutUsEvent
import co.norrilin.android.event.PushNotificationEvent
import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.model.datamodel.OrganizationDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.NotificationRefreshEvent
import co.norrilin.android.v2.data.event.NotificationSeenEvent
import co.norrilin.android.v2.data.model.ZipOrgAndLocaleData
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.base.EspressoIdlingResource
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.android.viewmodel.AboutUsItemValueViewModel
import co.norrilin.android.viewmodel.AboutUsViewModel
import co.norrilin.culture.reconnect.R

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.protocol.User

import co.norrilin.android.v2.data.remote.ApiChatHelper
import co.norrilin.android.v2.data.remote.request.PostFcmTokenRequest

class MainViewModel constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<MainNavigator>(dataManager, schedulerProvider) {

    /**
     * Last known unseen count. It is set by refreshNotificationCount and lowered by
     * NotificationSeenEvent, and never goes below zero.
     */
    var notificationCount = 0

    val badgeCount = ObservableField(0)
    /**
     * Default, replaced in init by the stored primary color.
     */
    val primaryColor = ObservableField("#FF4874")
    val secondaryColor = ObservableField("#647d91")
    val organizationType = dataManager.getOrganizationType()
    val missionEnabled = ObservableBoolean(false)
    val cultureSwitchEnabled = ObservableBoolean(false)
    val otherSwitchEnabled = ObservableBoolean(false)
    private val cultureSwitchVisible = ObservableBoolean(false)
    private val otherSwitchVisible = ObservableBoolean(false)
    val postAllowed = ObservableBoolean(false)
    val toolbarTitle = ObservableField<String>()
    val logoUrl = ObservableField<String>()

    /**
     * Kept parallel with fabTypes: fabTypes[i] names the post type of fabItems[i], so both must
     * keep the same order and length.
     */
    private val fabItems = arrayListOf(
            FabModel("media", "Photo / Video", R.drawable.ic_photo_accent, 0f),
            FabModel("thought", "Post", R.drawable.ic_thought_accent, 0f),
            FabModel("recognition", "Recognition", R.drawable.ic_recognition_accent, 0f),
            FabModel("feeling", "Feeling", R.drawable.ic_feeling_accent, 0f),
            FabModel("poll", "Polling", R.drawable.ic_poll_accent, 0f)
    )
    private val fabTypes = arrayOf("media", "thought", "recognition", "feeling", "poll")

    init {
        setSentryUser()

        // Set before the zipped request, so the stored color applies at once. The zip emits only
        // after all four sources have emitted, and an error in any one of them skips every write
        // below and goes to showError instead.
        primaryColor.set(dataManager.getPrimaryColor())
        // Organization, locale strings, profile and auth are loaded together
        compositeDisposable.add(Observable.zip(dataManager.checkOrganization(dataManager.getSubdomain()),
                dataManager.whiteLabel, dataManager.getMe(), dataManager.v1Auth,
                Function4 { orgName, locale, user, auth ->
                    ZipOrgAndLocaleData(orgName = orgName, locale = locale, user = user, auth = auth)
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer { data ->
                    val orgNameData = data.orgName.data as OrgNameDataModel?

                    if (orgNameData != null) {
                        // Applied only when the organization lookup returned data; otherwise the
                        // app name, color, id, title and logo are all left alone. A null color
                        // leaves the stored color untouched.
                        dataManager.setAppName(orgNameData.app_name)

                        val colorData = orgNameData.color
                        if (colorData != null) {
                            dataManager.setColor(colorData)
                        }

                        dataManager.setOrganizationId(orgNameData.id)
                        toolbarTitle.set(orgNameData.app_name)
                        logoUrl.set(orgNameData.company_logo)
                    }

                    // Each locale entry is stored one key at a time.
                    for ((key, value) in data.locale.data) {
                        dataManager.setLocaleString(key, value)
                    }

                    // User fields are stored only when the profile call returned a user, and the
                    // whole object is also kept as JSON.
                    val user = data.user.data as UserDataModel?
                    if (user != null) {
                        dataManager.setUserId(user.id)
                        dataManager.setLayerId(user.layerId)
                        dataManager.setUser(user)

                        dataManager.setUserJson(Gson().toJson(user))
                        dataManager.setGoogleAccount(user.googleAccount)
                    }

                    val dataAuth = data.auth.data

                    // When the auth response has no organization, a default model with id -1 and
                    // empty strings is stored instead, so PrefShareUtil always receives a value.
                    val organization = dataAuth?.organization ?: OrganizationDataModel(-1, "", "", false, false, null, "")

                    PrefShareUtil.setOrgData(organization)

                }, Consumer { throwable ->
                    navigator?.showError(handleError(throwable))
                }))

        // The chat token is requested only when none is saved. The push token is registered right
        // after a new chat token is saved, and errors from this call are dropped by the empty
        // consumer.
        if (dataManager.getSavedChatToken().isEmpty()) {
            compositeDisposable.add(dataManager.chatToken
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(Consumer {
                        if (it != null && it.data != null) {
                            dataManager.saveChatToken(it.data)

                            registerFcmToken()
                        }
                    }, Consumer { }))
        }
    }

    /**
     * Copies each value item, using a null icon URL when the value has no icon image.
     */
    private fun toAboutUsViewModel(data: AboutUsDataModel): AboutUsViewModel {
        val values = arrayListOf<AboutUsItemValueViewModel>()

        for (value in data.values) {
            values.add(AboutUsItemValueViewModel(
                    value.title,
                    value.iconImage?.secureUrl,
                    value.description,
                    value.deleted
            ))
        }

        return AboutUsViewModel(
                data.name,
                data.companyLogo,
                data.mission,
                null,
                data.description,
                data.vision,
                values
        )
    }

    /**
     * Runs before any request in init.
     */
    private fun setSentryUser() {
        val user = User()
        user.setIpAddress("{{auto}}")
        user.setUsername(dataManager.getUsername())

        Sentry.setUser(user)
    }

    /**
     * Expects the caller to have shown progress already, since both outcomes hide it. A null group
     * detail hides progress without showing any prompt. A membershipStatus of exactly not_member
     * asks the user to join, and any other status shows the share view. Failures pass through
     * handleError and only hide progress.
     */
    fun openGroupFromShare(sharePayload: SharePayload) {
        EspressoIdlingResource.increment()
        compositeDisposable.add(dataManager.getGroupDetail(sharePayload.group.id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer { data ->
                    val group = data.data
                    if (group != null) {
                        if (group.membershipStatus == "not_member") {
                            navigator?.showJoinGroupPrompt(sharePayload)
                        } else {
                            navigator?.showShareGroup(sharePayload)
                        }
                    }

                    EspressoIdlingResource.decrement()
                    navigator?.hideProgress()
                }, Consumer { throwable ->
                    handleError(throwable)

                    EspressoIdlingResource.decrement()
                    navigator?.hideProgress()
                }))
    }

    /**
     * A group id of -1 opens the share view at once; otherwise openGroupFromShare takes over and
     * hides the progress itself. Its increment runs before this decrement, so the idling count
     * goes 1, 2, 1 and reaches 0 only when the group detail returns.
     */
    fun handleShareToken(token: String) {
        navigator?.showProgress()

        EspressoIdlingResource.increment()
        compositeDisposable.add(dataManager.getPayloadFromToken(token)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer { data ->
                    val payload = data.data
                    if (payload != null) {
                        if (payload.group.id != -1) {
                            openGroupFromShare(payload)
                        } else {
                            navigator?.showShareGroup(payload)
                            navigator?.hideProgress()
                        }
                    } else {
                        navigator?.hideProgress()
                    }

                    EspressoIdlingResource.decrement()
                }, Consumer { throwable ->
                    navigator?.showError(handleError(throwable))

                    EspressoIdlingResource.decrement()
                    navigator?.hideProgress()
                }))
    }

    /**
     * After a successful join, the same payload goes to showShareGroup, the view a member reaches
     * through openGroupFromShare.
     */
    fun joinGroupFromShare(sharePayload: SharePayload) {
        navigator?.showProgress()

        EspressoIdlingResource.increment()
        compositeDisposable.add(dataManager.joinGroup(sharePayload.group.id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer {
                    navigator?.showShareGroup(sharePayload)

                    EspressoIdlingResource.decrement()
                    navigator?.hideProgress()
                }, Consumer { throwable ->
                    handleError(throwable)

                    EspressoIdlingResource.decrement()
                    navigator?.hideProgress()
                }))
    }

    fun onSearchClick() {
        navigator?.openSearch()
    }

    fun onMenuClick() {
        navigator?.openMenu()
    }

    fun onTabSelected(id: Int) {
        navigator?.showNotificationBadge(id)
    }

    fun onDrawerClick() {
        navigator?.openDrawer()
    }

    fun hideCultureSwitch() {
        navigator?.setCultureSwitchVisible(false)
    }

    fun showCultureSwitch() {
        navigator?.setCultureSwitchVisible(true)
    }

    fun onAboutClick() {
        navigator?.openNotifications()
    }

    fun onFeedClick() {
        navigator?.openFeed()
    }

    fun onFabClick() {
        navigator?.openFabChooser()
    }

    @SuppressLint("CheckResult")
    fun registerFcmToken() {
        // The posting request is not added to compositeDisposable, so clearing the view model does
        // not cancel it. Its result is ignored and a failure is logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // A failed token task returns without posting anything.
            if (!it.isSuccessful) return@addOnCompleteListener
            ApiChatHelper.instance()
                    .postToken(PostFcmTokenRequest(it.getResult() as String))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { e -> Log.e("MainViewModel", "Failed to post push token", e) })
        }
    }

    override fun onEvent(any: Any) {
        when (any) {
            is PushNotificationEvent -> {
                refreshNotificationCount()
            }
            is NotificationSeenEvent -> {
                if (notificationCount > 0) {
                    // The pre-decrement sends the new value: a count of 3 becomes 2, and the badge
                    // shows 2. At 0 the event is ignored.
                    navigator?.updateNotificationBadge(--notificationCount)
                }
            }
            is NotificationRefreshEvent -> {
                refreshNotificationCount()
            }
            is AboutUsEvent -> {
                navigator?.showAboutUsData(any.aboutUs)
                navigator?.showAboutUs(toAboutUsViewModel(any.aboutUs))

                val fabs = arrayListOf<FabModel>()
                // Fab order follows allowed_post_types, not fabTypes: allowed types poll, media
                // give Polling then Photo / Video. Unknown types are skipped, and a repeated type
                // adds its FabModel twice.
                for (postType in any.aboutUs.feature_config.allowed_post_types) {
                    for ((index, item) in fabTypes.withIndex()) {
                        if (postType == item)
                            fabs.add(fabItems[index])
                    }
                }

                // The feature config must be stored before the reads below, which go through
                // getFeatureConfig rather than the event.
                dataManager.setFabModels(fabs)
                dataManager.setFeatureConfig(any.aboutUs.feature_config)

                missionEnabled.set(dataManager.getFeatureConfig().isMission)

                // Exactly one of the four flags ends up true. With mission on, the culture button
                // enables the culture switch and its absence enables the other switch. With
                // mission off, the same split decides which switch is visible.
                val cultureSwitch = dataManager.getFeatureConfig().buttonToSwitchCulture
                cultureSwitchEnabled.set(missionEnabled.get() && cultureSwitch)
                otherSwitchEnabled.set(missionEnabled.get() && !dataManager.getFeatureConfig().buttonToSwitchCulture)
                cultureSwitchVisible.set(!missionEnabled.get() && dataManager.getFeatureConfig().buttonToSwitchCulture)
                otherSwitchVisible.set(!missionEnabled.get() && !dataManager.getFeatureConfig().buttonToSwitchCulture)

                // For admin, posting follows the stored user's isAdmin. Any value other than admin
                // or all leaves postAllowed as it was, which is false unless an earlier event set
                // it.
                if (dataManager.getFeatureConfig().postAllowedFor == "admin") {
                    if (dataManager.getUser().isAdmin) {
                        postAllowed.set(true)
                    } else {
                        postAllowed.set(false)
                    }
                } else if (dataManager.getFeatureConfig().postAllowedFor == "all") {
                    postAllowed.set(true)
                }

                navigator?.showFabOptions(fabs)
            }
        }
    }

    /**
     * Passes null to the unseen-count query. A null count in the response is treated as 0 and
     * pushed to the badge, and failures leave the previous count and badge unchanged.
     */
    fun refreshNotificationCount() {
        EspressoIdlingResource.increment()
        compositeDisposable.add(dataManager.getNotificationsUnseenCount(null)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer { data ->
                    notificationCount = data.data ?: 0
                    navigator?.updateNotificationBadge(notificationCount)

                    EspressoIdlingResource.decrement()
                }, Consumer { throwable ->
                    handleError(throwable)

                    EspressoIdlingResource.decrement()
                }))
    }

}
