package co.norrilin.android.v2.ui.listcolleagues

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.norrilin.android.Happy5Application
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.listcolleagues.adapter.ListColleaguesAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * The organisation's people whose name, email or title holds the search text (everyone while it
 * is empty), 20 a page.
 */
class ListColleaguesViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<ListColleaguesNavigator>(dataManager, schedulerProvider) {

    /** The list's adapter; it registers itself here when it is built. */
    internal var adapter: ListColleaguesAdapter? = null

    private val colleaguesLiveData = MutableLiveData<List<UserDataModel>>()
    private val shown = ArrayList<UserDataModel>()
    private var query = ""
    private var cursor: Int? = 0
    private var loading = false
    private var generation = 0

    fun colleagues(): LiveData<List<UserDataModel>> = colleaguesLiveData

    /** The colleagues shown, in order. */
    val items: List<UserDataModel>
        get() = shown

    fun colleagueAt(position: Int): UserDataModel? = shown.getOrNull(position)

    override fun onEvent(event: Any) {}

    /** Starts over, keeping the search text. */
    fun refresh() {
        cursor = 0
        generation++
        loading = false
        shown.clear()
        navigator?.clearColleagues()
    }

    /** Searches again from the first page; the text is the search box's. */
    fun fetchColleagues(query: String = this.query) {
        this.query = query
        refresh()
        load()
    }

    fun loadMore() {
        load()
    }

    private fun load() {
        val offset = cursor ?: return
        if (loading) return
        loading = true
        val searched = query
        val started = generation
        compositeDisposable.add(FeedProvider.getInstance(Happy5Application.getInstance())
                .searchEmployee2(searched, if (offset > 0) offset else null, null)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({ result ->
                    // A reply to an older search is dropped.
                    if (searched != query || started != generation) return@subscribe
                    loading = false
                    val page = result.getData()
                    cursor = if (page.size < PAGE_SIZE) null else offset + page.size
                    colleaguesLiveData.value = page
                }, {
                    if (started != generation) return@subscribe
                    loading = false
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    /** A page arrived: it joins the list, or the empty state shows when there is nobody. */
    fun showColleagues(list: List<UserDataModel>) {
        shown.addAll(list)
        adapter?.setItems(shown, cursor != null)
        if (shown.isEmpty()) navigator?.showEmptyState() else if (cursor != null) navigator?.showLoadMore()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
