/*
 * Fetches the conversations through DataManager and reports to the navigator. Every navigator call
 * uses ?., so nothing is shown while no navigator is set. The subscription joins
 * compositeDisposable, and the base view model decides when it is released.
 */
package co.norrilin.android.v2.ui.listconversations

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.listconversations.adapter.ItemListConversationViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/** The user's chat conversations, most recent first. */
class ListConversationsViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<ListConversationsNavigator>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {}

    fun loadConversations() {
        navigator?.showLoading()
        // A null data list counts as empty. On failure the empty state shows first and the error
        // message then goes to showError.
        compositeDisposable.add(dataManager.getConversations()
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ response ->
                    val items = (response.data ?: ArrayList()).map { ItemListConversationViewModel(it) }
                    if (items.isEmpty()) navigator?.showEmpty() else navigator?.showConversations(items)
                }, {
                    navigator?.showEmpty()
                    navigator?.showError(getErrorMessage(it))
                }))
    }
}
