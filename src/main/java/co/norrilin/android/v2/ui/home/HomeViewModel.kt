/*
 * Backs the home screen by loading groups, highlights, labels, pulse surveys, config and the
 * unseen-notification state through DataManager Rx calls. It exposes the results as observable
 * fields, observable lists and LiveData for binding. Most requests run on the io scheduler,
 * deliver on the ui scheduler and are held in compositeDisposable; navigator callbacks show
 * progress, errors and screens. getAbout posts an AboutUsEvent on the RxBus, and onEvent handles
 * that event type by storing the feature config, reloading groups, showing allowed post types and
 * setting featureConfigLoaded. switchOrganization logs in again and then hands off to
 * fetchWhiteLabel, which restarts the main screen.
 */
package co.norrilin.android.v2.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.norrilin.android.Happy5Application
import co.norrilin.android.analytics.AnalyticProvider
import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.event.AboutUsEvent
import co.norrilin.android.event.PulseSurveyEvent
import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.AuthDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.model.datamodel.PaginationDataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.composer.label.LabelSelected
import co.norrilin.android.util.DateUtil
import co.norrilin.android.util.Prefs
import co.norrilin.android.util.RxBus
import co.norrilin.android.util.ViewModelUtil
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.HighlightEvent
import co.norrilin.android.v2.data.model.ZipConfigAbout
import co.norrilin.android.v2.data.model.ZipResetPasswordData
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.base.EspressoIdlingResource
import co.norrilin.android.v2.ui.feed.label.LabelFeedV2Activity
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment
import co.norrilin.android.v2.ui.home.adapter.ItemHighlightViewModel
import co.norrilin.android.v2.ui.home.adapter.ItemHomeViewModel
import co.norrilin.android.v2.ui.survey.list.listfragment.ItemPulseSurveyListViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.android.viewmodel.CoreGroupViewModel
import co.norrilin.android.viewmodel.CreateGroupViewModel
import co.norrilin.android.viewmodel.FeedViewModel
import co.norrilin.android.viewmodel.LabelViewModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.sentry.Sentry

class HomeViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<HomeNavigator>(dataManager, schedulerProvider) {

    /**
     * Context for each ItemHomeViewModel. While it is null, fetchHomeGroups adds neither group
     * cards nor create-group cards, and getDefaultItems passes the null on unchanged.
     */
    var activity: Activity? = null
    /** A create-group card the user dismissed (HomeAdapter stores the flag) stays hidden. */
    private fun shouldHideCloseFriends(): Boolean = Prefs.getPrefs().getBoolean("dismissCloseFriends", false)

    /**
     * Same rule as the close-friends card, keyed on "dismissSameProject". The default of false
     * keeps the card shown until the flag is stored.
     */
    private fun shouldHideSameProject(): Boolean = Prefs.getPrefs().getBoolean("dismissSameProject", false)
    /**
     * Only ever switches buttons on and never back to GONE. Unknown type strings are ignored. For
     * example, ["poll", "recognition"] shows poll and recognition while feeling stays GONE.
     */
    fun applyFeatureConfig(featureConfig: AboutUsDataModel.FeatureConfig) {
        featureConfig.allowed_post_types.forEach {
            when (it) {
                "recognition" -> recognitionVisibility.set(View.VISIBLE)
                "feeling" -> feelingVisibility.set(View.VISIBLE)
                "poll" -> pollVisibility.set(View.VISIBLE)
            }
        }
    }

    /**
     * All three start hidden, and only applyFeatureConfig reveals them.
     */
    val recognitionVisibility = ObservableField(View.GONE)
    val feelingVisibility = ObservableField(View.GONE)
    val pollVisibility = ObservableField(View.GONE)

    /**
     * Set to true at the end of AboutUsEvent handling, after the config is stored. Nothing in this
     * class sets it back to false.
     */
    val featureConfigLoaded = MutableLiveData<Boolean>()
    /**
     * True when the server count is above zero. It keeps its previous value when the response
     * carries no data.
     */
    val notificationsUnseen = MutableLiveData<Boolean>()

    /**
     * Rebuilt on each successful fetchHomeGroups: first the group cards, then the create-group
     * cards.
     */
    val groupItems: ObservableArrayList<ItemHomeViewModel> = ObservableArrayList<ItemHomeViewModel>()
    val labels = ObservableArrayList<LabelViewModel>()
    /**
     * fetchHighlights publishes into this LiveData, while the bound highlights list changes only
     * through setHighlights.
     */
    val highlightsLiveData = MutableLiveData<ArrayList<ItemHighlightViewModel>>()
    val highlights = ObservableArrayList<ItemHighlightViewModel>()
    /**
     * Same split as highlights: fetchPulseSurveys writes the LiveData, and setSurveys fills the
     * bound list.
     */
    val surveysLiveData = MutableLiveData<ArrayList<ItemPulseSurveyListViewModel>>()
    val surveys = ObservableArrayList<ItemPulseSurveyListViewModel>()

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a malformed
     * stored colour makes construction of this view model fail.
     */
    val primaryColor = Color.parseColor(dataManager.primaryColor)
    val headerColor = Color.parseColor(dataManager.headerColor)
    val textColor = Color.parseColor(dataManager.textColor)
    val iconColor = Color.parseColor(dataManager.textColor)
    val accentColor = Color.parseColor(dataManager.accentColor)

    val refreshing = ObservableBoolean(false)
    val listEmpty = ObservableBoolean(false)
    /**
     * Single-entry array holding the primary colour. It has a private setter and is never
     * reassigned here.
     */
    var colorScheme: IntArray = intArrayOf(Color.parseColor(dataManager.primaryColor))
        private set

    companion object {

        /**
         * Swallows any exception from analytics so that a tracking failure cannot stop the label
         * click from opening its feed.
         */
        private fun trackEvent(groupName: String) {
            try {
                AnalyticProvider.trackLabel(groupName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Inflates one label chip per entry and appends it to view. Existing children are never
         * removed, so calling this twice on the same layout shows every label twice. A click casts
         * the context to Activity, which throws ClassCastException if the layout was inflated with
         * another kind of context.
         */
        @JvmStatic
        fun addFilterLabel(view: LinearLayout, labelViewModels: ArrayList<LabelViewModel>) {
            for (i in labelViewModels.indices) {
                val binding = LayoutInflater.from(view.context)
                    .inflate(co.norrilin.culture.reconnect.R.layout.item_image_label, view, false) as ViewGroup

                val imageView: ImageView = binding.findViewById(co.norrilin.culture.reconnect.R.id.image_view_label)
                val textView: TextView = binding.findViewById(co.norrilin.culture.reconnect.R.id.text_view_label)

                // Each label's colour string goes through parseColor, so one bad value throws and
                // stops the rest of the chips from being added.
                imageView.setColorFilter(Color.parseColor(labelViewModels[i].color))
                textView.text = labelViewModels[i].name
                // Read once per iteration, so each listener tracks its own label name.
                val label = labelViewModels[i].name
                binding.setOnClickListener {
                    trackEvent(label)
                    // labelViewModels[i] is read when the click happens, not when the chip is
                    // built.
                    val intent = LabelFeedV2Activity.newIntent(view.context, null, LabelSelected(labelViewModels[i]))
                    view.context.startActivity(intent)
                    (view.context as Activity).overridePendingTransition(
                        co.norrilin.culture.reconnect.R.anim.slide_in_from_bottom,
                        co.norrilin.culture.reconnect.R.anim.slide_down_out
                    )
                }
                view.addView(binding)
            }
        }

        /**
         * Static wrapper that tints an ImageView with an already-parsed colour int.
         */
        @JvmStatic
        fun setColorFilter(view: ImageView, intColor: Int) {
            view.setColorFilter(intColor)
        }
    }

    /**
     * Pull-to-refresh asks the navigator to reload and marks the spinner active. fetchHomeGroups
     * sets refreshing back to false in both its success and error branches.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        navigator?.reloadContent()
        refreshing.set(true)
    }

    fun onAddClicked() {
        navigator?.openCreateGroup()
    }

    /**
     * Progress is hidden and restartMain is called on success and on failure alike, so the caller
     * always ends on a restarted main screen.
     */
    private fun fetchWhiteLabel() {
        navigator?.showProgress()
        ViewModelUtil.subscribeNotification(this, mDataManger)
        // zip emits only once both sources have produced a value. If either fails, the error
        // branch still hides progress and restarts the main screen, just without the new app name,
        // theme or locale strings.
        compositeDisposable.add(
            Observable.zip(
                mDataManger.checkOrganization(mDataManger.subdomain),
                mDataManger.getWhiteLabel(),
                BiFunction<DataModel<OrgNameDataModel>, LocaleDataModel, ZipResetPasswordData> { t1, t2 ->
                    return@BiFunction ZipResetPasswordData(t1, t2)
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ t ->
                    t.orgName.data?.let {
                        // Name and colour are stored only when the organization response has data;
                        // otherwise the earlier values stay.
                        mDataManger.setAppName(it.app_name)
                        mDataManger.setColor(it.color)
                    }
                    // Every key/value pair from the white-label response is written, overwriting
                    // any stored string with the same key.
                    for ((key, value) in t.locale.data) {
                        mDataManger.setLocaleString(key, value)
                    }
                    navigator?.hideProgress()
                    navigator?.restartMain()
                }) {
                    Sentry.captureException(it)
                    navigator?.hideProgress()
                    navigator?.restartMain()
                }
        )
    }

    /**
     * Policy "all" adds the default cards for everyone, and "admin" adds them only for admins. Any
     * other policy, or a non-admin under "admin", returns an empty list. createGroupVisibility is
     * only ever raised here, never reset to GONE.
     */
    fun getCreateGroupItems(): ArrayList<ItemHomeViewModel> {
        val items = ArrayList<ItemHomeViewModel>()

        val v1Auth = mDataManger.featureConfig
        val createGroupPolicy = v1Auth.create_group_by
        if (createGroupPolicy == "all") {
            items.addAll(getDefaultItems())
            createGroupVisibility.set(View.VISIBLE)
        } else if (createGroupPolicy == "admin") {
            val org = mDataManger.user
            if (org.isAdmin) {
                items.addAll(getDefaultItems())
                createGroupVisibility.set(View.VISIBLE)
            }
        }

        return items
    }

    /**
     * Pairs the converted groups with the raw items by index, so groups must hold at least as many
     * entries as item.data. A null item.data throws NullPointerException at the !!.
     */
    fun buildGroupItems(item: DataModel<ArrayList<GroupDataModel>>,
        act: Activity): ArrayList<ItemHomeViewModel> {

        val groups = Happy5DataBridge.toCoreGroupViewModels(item)
        val items = ArrayList<ItemHomeViewModel>()

        for (i in 0 until item.data!!.size) {
            val groupViewModel = groups[i]
            // The stored timestamp is per group; for example, a groupId of 42 gives the key
            // "groupLastUpdate42".
            val key = "groupLastUpdate" + groupViewModel.groupId
            var lastPostTime = 0L
            // Defaults to 0 when nothing has been stored for the group yet.
            val lastUpdate = Prefs.getLong(key, 0L)
            if (item.data?.get(i)?.lastPost != null) {
                lastPostTime = DateUtil.toMillis(item.data!![i].lastPost!!.createdAt)
            }
            // True only when the latest post is newer than the stored time. For example, a post at
            // 1700 ms against a stored 1000 ms gives true. A group with no last post keeps
            // lastPostTime 0, so the result is false unless the stored value is negative.
            groupViewModel.isJoined = lastPostTime > lastUpdate

            items.add(ItemHomeViewModel(groupViewModel, act))
        }
        return items
    }

    /**
     * Clears the list and then refills it, so list observers receive a removal followed by an
     * insertion.
     */
    fun setHighlights(items: ArrayList<ItemHighlightViewModel>) {
        highlights.clear()
        highlights.addAll(items)
    }

    fun setSurveys(itemLists: ArrayList<ItemPulseSurveyListViewModel>) {
        surveys.clear()
        surveys.addAll(itemLists)
    }

    /**
     * Starts as GONE; getCreateGroupItems raises it when the policy allows the user to create
     * groups.
     */
    val createGroupVisibility = ObservableField(View.GONE)

    /**
     * Falls back to userKey -1 when the post has no user, and treats a null pinned or manager
     * result as false. The boolean flags are positional and go to newInstance as written.
     */
    fun createOptionMenu(it: FeedViewModel): OptionMenuBSDFragment {
        return OptionMenuBSDFragment.newInstance(
            it.id, it.user?.userKey ?: -1,
            false, false, false, false, false, false, false, false, false,
            FeedViewModel.isPostPinned(it) ?: false,
            FeedViewModel.isUserManager(it) ?: false,
            true, it.type, false, false
        )
    }

    /**
     * Returns up to two suggestion cards, skipping any that were dismissed, and then one trailing
     * card. For example, with both suggestions dismissed the list holds a single item.
     */
    fun getDefaultItems(): ArrayList<ItemHomeViewModel> {
        val items = ArrayList<ItemHomeViewModel>()
        StringProvider.getInstance()

        if(!shouldHideCloseFriends()) {
            items.add(
                ItemHomeViewModel(
                    CreateGroupViewModel(
                        stringProvider.getString("Close Friends") + "?",
                        co.norrilin.culture.reconnect.R.drawable.ic_illustration_close_friends
                    ),
                    activity
                )
            )
        }

        if(!shouldHideSameProject()) {
            items.add(
                ItemHomeViewModel(
                    CreateGroupViewModel(
                        stringProvider.getString("Same Project") + "?",
                        co.norrilin.culture.reconnect.R.drawable.ic_illustration_same_project
                    ),
                    activity
                )
            )
        }

        // This item with a null view model is always appended last, whatever the dismissal flags
        // are.
        items.add(
            ItemHomeViewModel(
            null,
            activity
        )
        )

        return items
    }

    /**
     * Failures go only to handleError; the dot state is left unchanged.
     */
    fun fetchUnseenNotifications(mTeamName: String?) {
        // fetch notification unseen count
        compositeDisposable.add(
            mDataManger.getNotificationsUnseenCount(mTeamName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model ->
                    // set visibility of unseen dot
                    val data = model.data
                    if(data != null) {
                        notificationsUnseen.value = data > 0
                    }
                }) { throwable -> handleError(throwable) })
    }

    /**
     * Walks the list backwards so that removeAt does not shift entries that have not been checked
     * yet. The general group is the CoreGroupViewModel whose groupId is -1. When the feature is
     * enabled, nothing is removed.
     */
    fun filterGeneralGroups(generalGroupEnabled: Boolean) {
        // remove general group if disabled by org
        if (!generalGroupEnabled) {
            for (i in groupItems.size - 1 downTo 0) {
                val ivm = groupItems[i]
                val vm = ivm.viewModel
                if (vm is CoreGroupViewModel &&
                    vm.groupId == -1) {
                    groupItems.removeAt(i)
                }
            }
        }
    }

    fun getAbout() {
        // Each increment is paired with a decrement in both the success and error branches, so an
        // idling test does not hang whichever way the zip ends.
        EspressoIdlingResource.increment()
        compositeDisposable.add(Observable.zip(mDataManger.getV1Auth(),
            mDataManger.getAboutUs(),
            BiFunction<DataModel<AuthDataModel>, DataModel<AboutUsDataModel>, ZipConfigAbout> { v1Auth, aboutUs ->
                ZipConfigAbout(v1Auth, aboutUs)
            }
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { zipConfigAbout: ZipConfigAbout ->
                    val response = zipConfigAbout.about
                    response.data?.let {
                        // Other subscribers to AboutUsEvent, including this class's onEvent,
                        // receive the about data here.
                        RxBus.getInstance().send(AboutUsEvent(it))
                    }
                    response.data?.let {
                        // Keeps the first four characters of createdAt, for example the year at
                        // the front of an ISO-style timestamp. A string shorter than four
                        // characters throws StringIndexOutOfBoundsException.
                        mDataManger.setOrgCreated(it.createdAt.substring(0, 4))
                        mDataManger.setCultureHost(it.cultureHost)
                    }
                    val config = zipConfigAbout.auth
                    val authData: AuthDataModel? = config.data
                    if (authData != null) {
                        // The auth config is stored only when the auth response carries data.
                        mDataManger.setAuthConfig(authData.config)
                    }
                    EspressoIdlingResource.decrement()
                }) { error ->
                navigator?.showError(
                    handleError(
                        error
                    )
                )
                EspressoIdlingResource.decrement()
            }
        )
    }

    /**
     * Old cards are cleared before the new ones are added, so a successful response with an empty
     * list leaves only the create-group cards.
     */
    fun fetchHomeGroups() {
        navigator?.showProgress()
        compositeDisposable.add(mDataManger.getHomeGroups()
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ dataModel ->

                navigator?.hideProgress()
                // Stops the pull-to-refresh spinner that refreshListener started.
                refreshing.set(false)
                // clear old items
                groupItems.clear()

                activity?.let {
                    val items = buildGroupItems(dataModel, it)
                    items?.let { itemList ->
                        groupItems.addAll(itemList)
                    }
                }

                activity?.let {
                    val items = getCreateGroupItems()
                    items?.let { itemList ->
                        groupItems.addAll(itemList)
                    }
                }
            }) { error ->
                refreshing.set(false)
                navigator?.hideProgress()
                navigator?.showError(
                    handleError(
                        error
                    )
                )
            }
        )
    }

    /**
     * Each highlight is built with the fixed true argument and the current user's admin flag, so
     * every item in one call gets the same admin value.
     */
    fun buildHighlightItems(items: DataModel<ArrayList<FeedDataModel>>): ArrayList<ItemHighlightViewModel> {
        val highlights = Happy5DataBridge.toFeedViewModels(items.data, mDataManger.userId)
        val itemList = ArrayList<ItemHighlightViewModel>()
        highlights.forEach {
            itemList.add(
                ItemHighlightViewModel(
                    it, true,
                    mDataManger.user.isAdmin
                )
            )
        }

        return itemList
    }

    @SuppressLint("CheckResult")
    fun fetchHighlights() {
        // On failure the navigator clears the highlights and shows the error; success publishes
        // through highlightsLiveData.
        navigator?.showHighlightsLoading()
        compositeDisposable.add(mDataManger.getHighlighted(true)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ model ->
                highlightsLiveData.value = buildHighlightItems(model)
            }) { throwable ->
                navigator?.clearHighlights()
                navigator?.showError(handleError(throwable))
            }
        )
    }

    /**
     * Each success appends the converted labels to labels without clearing what is already there.
     */
    fun fetchLabels() {
        compositeDisposable.add(mDataManger.getLabel(true, true, null)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ labelDataModelResponse ->
                labels.addAll(
                    Happy5DataBridge.toLabelViewModels(labelDataModelResponse.data)
                )
            }) { error ->
                navigator?.showError(handleError(error))
                navigator?.hideProgress()
            }
        )
    }

    @SuppressLint("CheckResult")
    fun fetchPulseSurveys() {
        // The empty state appears before the request only when no surveys are shown yet, so
        // existing items stay visible while the request runs.
        if (surveys.isEmpty()) {
            navigator?.showSurveysEmpty()
        }

        // The arguments go to getSurveyList exactly as written. On failure, onSurveysFailed runs
        // before the error is shown.
        compositeDisposable.add(mDataManger.getSurveyList("current", null, true, 2)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ items ->
                surveysLiveData.value = buildSurveyItems(items)
                navigator?.showSurveys()
            }) { error ->
                navigator?.onSurveysFailed()
                navigator?.showError(handleError(error))
            }
        )
    }

    /**
     * A response with null data yields an empty list rather than an error.
     */
    fun buildSurveyItems(items: PaginationDataModel<ArrayList<SurveyDataModel>>): ArrayList<ItemPulseSurveyListViewModel> {
        val itemList = ArrayList<ItemPulseSurveyListViewModel>()
        items.data?.forEach {
            itemList.add(ItemPulseSurveyListViewModel(it))
        }

        return itemList
    }

    /**
     * Returns the same listener instance on every call.
     */
    fun getRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return refreshListener
    }

    @SuppressLint("CheckResult")
    fun getTrackHighlightPost(postId: Int) {
        mDataManger.viewPost(postId)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ }, { error ->
                navigator?.showError(
                    handleError(error)
                )
            }
            )
    }

    fun openFeelingFeed() {
        navigator?.openFeelingFeed()
    }

    fun openGiveRecognition() {
        navigator?.openGiveRecognition()
    }

    /**
     * HighlightEvent and PulseSurveyEvent each trigger a reload of their own section. Any other
     * object is ignored.
     */
    override fun onEvent(obj: Any) {
        when (obj) {
            is HighlightEvent -> fetchHighlights()
            is AboutUsEvent -> {
                // HomeFragment reads the stored config when the flag below turns true; the main
                // screen's handler of the same event may not have stored it yet.
                mDataManger.setFeatureConfig(obj.aboutUs.feature_config)
                // This starts an asynchronous reload. The filter below runs on the groupItems
                // present at call time.
                fetchHomeGroups()
                applyFeatureConfig(obj.aboutUs.feature_config)
                filterGeneralGroups(obj.aboutUs.feature_config.general_group)
                fetchUnseenNotifications(
                    obj.aboutUs.feature_config
                        .targetSwitchOrganization.teamName
                )
                // Set last, after the config has been stored and applied, so observers of the flag
                // can read the stored config.
                featureConfigLoaded.value = true
            }
            is PulseSurveyEvent -> fetchPulseSurveys()
        }
    }

    fun openRecognitionFeed() {
        navigator?.openRecognitionFeed()
    }

    fun openSurveyFeed() {
        navigator?.openSurveyFeed()
    }

    fun openSurveyList() {
        navigator?.openSurveyList()
    }

    /**
     * Logs in again with the stored email, an empty password, the current subdomain and the target
     * team from the feature config. On success it saves the session, organization name and id
     * (falling back to -1), clears the switching flag and then calls fetchWhiteLabel. Progress is
     * hidden on failure; on success, fetchWhiteLabel takes it over and hides it after its own zip.
     */
    fun switchOrganization() {
        val org = mDataManger.subdomain

        val team = mDataManger.featureConfig.targetSwitchOrganization.teamName

        navigator?.showProgress()
        compositeDisposable.add(mDataManger.login(LoginRequest(mDataManger.email, "", org, team, "", mDataManger.deviceToken))
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ loginDataModel ->
                mDataManger.saveLoginData(loginDataModel)
                mDataManger.setOrgName(team)
                // Uses -1 when the login response has no organization.
                mDataManger.setOrganizationId(loginDataModel.me.organization?.id ?: -1)
                AnalyticProvider.identifyUser()

                // Cleared only after the new login data is saved, and only on success.
                Happy5Application.getInstance().setOrganizationSwitching(false)
                fetchWhiteLabel()
            }) { throwable ->
                navigator?.showError(handleError(throwable))
                navigator?.hideProgress()
            })
    }
}
