package co.norrilin.android.v2.ui.feed.profile

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/** The profile feed screen keeps no state; its feed list has its own view model. */
class ProfileFeedViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<ProfileFeedNavigator>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {}
}
