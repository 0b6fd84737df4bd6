/*
 * Loads surveys page by page from the data manager, turns each page into item view models and
 * publishes it through surveysLiveData. Pagination uses an offset taken from each response, while
 * the loading, isLoading, isRefreshing and endReached flags stop overlapping requests and stop
 * requests past the last page. The refresh method resets the offset and the end flag, drops any
 * request still in flight and loads the first page again. The swipe listener calls refresh and
 * then loadSurveys, but the second call finds loading already true and returns without sending a
 * request.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment

import android.graphics.Color
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.norrilin.android.model.datamodel.PaginationDataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.disposables.Disposable

class PulseSurveyListViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<PulseSurveyListNavigator>(dataManager, schedulerProvider) {
    val surveysLiveData = MutableLiveData<ArrayList<ItemPulseSurveyListViewModel>>()
    private var loading = false
    val isRefreshing: ObservableBoolean = ObservableBoolean(false)
    val items = ObservableArrayList<ItemPulseSurveyListViewModel>()
    val isLoading = ObservableBoolean(false)
    private var nextOffset: Int? = null
    private var endReached = false
    private var loadDisposable: Disposable? = null
    /**
     * The primary color is parsed once, when the view model is built; Color.parseColor throws if
     * the stored string is not a valid color.
     */
    val colors = intArrayOf(Color.parseColor(dataManager.getPrimaryColor()))
    private var pageSize = 10
    val searchQuery = ObservableField<String>()

    /**
     * Each call wraps the current accent color in a new ObservableField, so it does not follow
     * later changes to the color.
     */
    fun getAccentColor(): ObservableField<String> = ObservableField(dataManager.getAccentColor())

    /**
     * A page with null data gives an empty list rather than null.
     */
    private fun toItemList(model: PaginationDataModel<out ArrayList<SurveyDataModel>>): ArrayList<ItemPulseSurveyListViewModel> {
        val list = ArrayList<ItemPulseSurveyListViewModel>()
        model.data?.forEach {
            list.add(ItemPulseSurveyListViewModel(it))
        }
        return list
    }

    override fun onEvent(data: Any) {

    }

    fun loadSurveys() {

        // By operator precedence, endReached only blocks a load when no refresh is running, so a
        // refresh always gets through unless a request is already in flight.
        if (loading || isLoading.get() || !isRefreshing.get() && endReached) {

            return
        }
        loading = true

        // isLoading becomes true only for refresh loads; next-page loads leave it false.
        isLoading.set(isRefreshing.get())

        val disposable: Disposable = dataManager.getSurveyList(searchQuery.get(), nextOffset, null, pageSize)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            if (!it.data.isNullOrEmpty()) {
                                surveysLiveData.value = toItemList(it)
                                // The next request uses the offset the server returned, and a
                                // missing pagination block turns it to null.
                                nextOffset = it.pagination?.nextOffset
                            } else {
                                endReached = true
                                navigator?.showEndOfList()
                            }
                            // a page shorter than the page size is the last one
                            if ((it.data?.size ?: 0) < pageSize) {
                                endReached = true
                                navigator?.showEndOfList()
                            }
                            isRefreshing.set(false)
                            isLoading.set(false)
                            loading = false
                        }
                ) {
                    // On error the offset and the end flag are left unchanged, and all busy flags
                    // are cleared, so the next call retries the same page.
                    navigator?.showLoadingMore()

                    navigator?.showError(getErrorMessage(it))
                    isRefreshing.set(false)
                    isLoading.set(false)
                    loading = false
                }
        loadDisposable = disposable
        compositeDisposable.add(disposable)
    }

    fun refresh() {
        nextOffset = null
        isRefreshing.set(true)
        loading = false
        endReached = false

        // The loading state is shown only when no refresh load has already marked itself as
        // loading.
        if (!isLoading.get()) navigator?.showLoadingState()
        // A request still in flight belongs to the old list, so it is dropped before the first page loads.
        loadDisposable?.dispose()
        isLoading.set(false)
        loadSurveys()
    }

    val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        refresh()
        loadSurveys()
    }
}
