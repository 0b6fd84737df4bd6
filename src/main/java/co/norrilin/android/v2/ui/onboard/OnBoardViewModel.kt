/*
 * Holds no state of its own; openLogin forwards to the navigator and does nothing when no
 * navigator is set.
 */
package co.norrilin.android.v2.ui.onboard

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class OnBoardViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<OnBoardNavigator>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {}

    fun openLogin() {
        navigator?.openEmailLogin()
    }
}
