package co.norrilin.android.v2.ui.feed.group.general

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.norrilin.android.model.datamodel.FabModel
import co.norrilin.android.model.datamodel.GroupDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.culture.reconnect.R

/**
 * The general feed: its name and tabs come from the organisation's general group (the group whose
 * slug is "general", else the first home group); with none, the Recent and Popular tabs of all
 * posts. The FAB arc's items, the admin switch and the first-run coach mark are read when it opens.
 */
class GeneralFeedViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<GeneralFeedNavigator>(dataManager, schedulerProvider) {

    /** The arc's post types as the main screen saved them; all five before it has. */
    val fabModels: ArrayList<FabModel> = dataManager.fabModels.takeIf { it.isNotEmpty() } ?: arrayListOf(
            FabModel("media", "Photo / Video", R.drawable.ic_photo_accent, 0f),
            FabModel("thought", "Post", R.drawable.ic_thought_accent, 0f),
            FabModel("recognition", "Recognition", R.drawable.ic_recognition_accent, 0f),
            FabModel("feeling", "Feeling", R.drawable.ic_feeling_accent, 0f),
            FabModel("poll", "Polling", R.drawable.ic_poll_accent, 0f))

    val generalGroupName = ObservableField<String>(StringProvider.getInstance().getString("General"))

    /** Admins may post as the organisation's admin as well as themselves. */
    val showAdminSwitch = ObservableBoolean(dataManager.user?.isAdmin ?: false)

    /** The coach mark on the FAB shows until it has been shown once. */
    val showOnboarding = ObservableBoolean(!dataManager.hasKey(KEY_FAB_ONBOARDING))

    /** 1 once the coach mark has been shown; setting it records that for later visits. */
    var fabOnboardingCount: Int = if (dataManager.hasKey(KEY_FAB_ONBOARDING)) 1 else 0
        set(value) {
            field = value
            if (value > 0) dataManager.putBoolean(KEY_FAB_ONBOARDING, true)
        }

    override fun onEvent(event: Any) {}

    fun fetchFeedConfig() {
        navigator?.showProgress()
        compositeDisposable.add(dataManager.homeGroups
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ response ->
                    navigator?.hideProgress()
                    val groups = response.data ?: ArrayList()
                    val general = groups.firstOrNull { it.slug == "general" } ?: groups.firstOrNull()
                    showConfig(general)
                }, {
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                    showConfig(null)
                }))
    }

    private fun showConfig(general: GroupDataModel?) {
        if (general != null && general.name.isNotEmpty()) generalGroupName.set(general.name)
        navigator?.setToolbarTitle(generalGroupName.get() ?: "")
        val tabs = if (general != null && general.feedTabs.isNotEmpty()) general.feedTabs else arrayListOf(
                GroupDataModel.FeedTabsConfig(StringProvider.getInstance().getString("Recent"), "recent"),
                GroupDataModel.FeedTabsConfig(StringProvider.getInstance().getString("Popular"), "popular"))
        navigator?.showFeedTabs(tabs)
    }

    companion object {
        private const val KEY_FAB_ONBOARDING = "general_feed_fab_onboarding"
    }
}
