/*
 * Pages through the user's notifications and tracks their read state. load fetches a page and
 * publishes it through activitiesLiveData. addActivityItems is the step that appends a page to
 * items and queues it for takeNewItems. nextOffset, loading and generation together decide whether
 * a fetch may start and whether a reply still counts.
 */
package co.norrilin.android.v2.ui.listactivities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.NotificationRefreshEvent
import co.norrilin.android.util.RxBus
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.listactivities.adapter.ItemActivityViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * The user's activities, 20 a page, newest first. Reading one marks it read on the server; "read
 * all" marks every one.
 */
class ListActivitiesViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<ListActivitiesNavigator>(dataManager, schedulerProvider) {

    private val activitiesLiveData = MutableLiveData<List<ItemActivityViewModel>>()
    private val items = ArrayList<ItemActivityViewModel>()
    private val newItems = ArrayList<ItemActivityViewModel>()
    /**
     * Null once the server sends no next cursor, which stops further loads; 0 means the first
     * page.
     */
    private var nextOffset: Int? = 0
    private var loading = false
    /**
     * Raised on every restart, and a reply whose tag differs is dropped. For example, a request
     * sent at generation 1 that returns after fetchActivities raised it to 2 changes nothing.
     */
    private var generation = 0

    fun getActivitiesLiveData(): LiveData<List<ItemActivityViewModel>> = activitiesLiveData

    /** Starts over from the first page. */
    fun initialize() {
        items.clear()
        newItems.clear()
        nextOffset = 0
        loading = false
        generation++
    }

    fun isCultureMode(): Boolean = dataManager.featureConfig?.isMission ?: false

    fun fetchActivities() {
        initialize()
        navigator?.resetAdapter()
        load()
    }

    fun loadMore() {
        load()
    }

    private fun load() {
        val offset = nextOffset ?: return
        // One request at a time: a loadMore during a fetch is ignored, not queued.
        if (loading) return
        loading = true
        val requestGeneration = generation
        compositeDisposable.add(dataManager.getNotifications(offset, PAGE_SIZE)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ response ->
                    if (requestGeneration != generation) return@subscribe
                    loading = false
                    nextOffset = response.nextCursor
                    // A null data list publishes an empty page rather than skipping the update.
                    activitiesLiveData.value = (response.data ?: ArrayList()).map { ItemActivityViewModel(it) }
                    if (nextOffset == null) navigator?.onLoadFinished()
                }, {
                    if (requestGeneration != generation) return@subscribe
                    loading = false
                    navigator?.onLoadFinished()
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    /** A page arrived: its rows are handed to the list through takeNewItems. */
    fun addActivityItems(list: List<ItemActivityViewModel>) {
        items.addAll(list)
        newItems.addAll(list)
        navigator?.notifyDataChanged()
        if (nextOffset == null) navigator?.onLoadFinished()
    }

    /** The rows added since the list last took them. */
    fun takeNewItems(): List<ItemActivityViewModel> {
        // Copied before clearing, so the caller keeps the rows after the queue empties, and each
        // row is handed over only once.
        val taken = ArrayList(newItems)
        newItems.clear()
        return taken
    }

    /** The activity at position was opened: unless it was read already, it is marked read. */
    fun markActivityRead(position: Int, isRead: Boolean) {
        val item = items.getOrNull(position) ?: return
        // The row shows as read at once, before the server answers, and stays that way even if the
        // call fails.
        item.selected().set(true)
        item.activity.read = true
        // Rows that were already read skip both the server call and the refresh event.
        if (isRead) return
        compositeDisposable.add(dataManager.markNotificationRead(item.activity.id)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ RxBus.getInstance().send(NotificationRefreshEvent()) }, { navigator?.showError(getErrorMessage(it)) }))
    }

    fun readAll() {
        compositeDisposable.add(dataManager.markAllNotificationsRead()
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    // Rows change only after the server confirms; on failure they keep their
                    // state.
                    items.forEach {
                        it.selected().set(true)
                        it.activity.read = true
                    }
                    navigator?.notifyDataChanged()
                    RxBus.getInstance().send(NotificationRefreshEvent())
                }, { navigator?.showError(getErrorMessage(it)) }))
    }

    override fun onEvent(event: Any) {}

    companion object {
        private const val PAGE_SIZE = 20
    }
}
