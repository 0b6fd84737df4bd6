package co.norrilin.android.v2.ui.auth.help

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * The three sign-in help entries, in the order the screen lists them.
 */
class HelpViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<HelpNavigator>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {}

    /** Forgotten organisation name. */
    fun firstAction() {
        navigator?.openRemindOrgName()
    }

    /** Write to support. */
    fun secondAction() {
        navigator?.openSupportEmail()
    }

    /** No organisation yet: the free trial. */
    fun thirdAction() {
        navigator?.openTrialLink()
    }
}
