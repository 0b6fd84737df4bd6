package co.norrilin.android.v2.ui.feed.multiplemedia

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/** The picker host holds no state of its own; its three pages have their own view models. */
class MultipleMediaPickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<MultipleMediaPickerV2Navigator>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {}
}
