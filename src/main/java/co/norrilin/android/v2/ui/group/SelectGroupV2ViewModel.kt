package co.norrilin.android.v2.ui.group

import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.SelectGroupRepostEvent
import co.norrilin.android.v2.ui.auth.group.SelectGroupV2Navigator
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class SelectGroupV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<SelectGroupV2Navigator>(dataManager, schedulerProvider) {

    /**
     * The groups of the last answer, for the screen to show on showGroupSelection.
     */
    val groups = ArrayList<ItemGroupV2ViewModel>()

    override fun onEvent(event: Any) {}

    /**
     * The user's groups come in one answer.
     */
    fun loadGroups() {
        compositeDisposable.add(
            dataManager.getHomeGroups()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        groups.clear()
                        response.data?.forEach { groups.add(ItemGroupV2ViewModel(it)) }
                        if (groups.isEmpty()) navigator?.showEmptyGroups() else navigator?.showGroupSelection()
                    },
                    {
                        navigator?.showError(getErrorMessage(it))
                        navigator?.showGroupSelectionError()
                    }
                )
        )
    }

    /**
     * The screen that asked for a group to repost into gets it through the bus.
     */
    fun selectRepostGroup(groupId: Int?) {
        RxBus.getInstance().send(SelectGroupRepostEvent(groupId))
    }
}
