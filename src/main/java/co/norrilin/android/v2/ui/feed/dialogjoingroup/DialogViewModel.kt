/*
 * Holds the view model for the dialog: it passes the data manager and scheduler provider to its
 * base and ignores every event given to onEvent.
 */
package co.norrilin.android.v2.ui.feed.dialogjoingroup

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import javax.inject.Inject

class DialogViewModel @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<Any>(dataManager,schedulerProvider) {
    override fun onEvent(obj: Any) = Unit
}
