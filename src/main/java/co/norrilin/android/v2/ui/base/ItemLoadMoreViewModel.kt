package co.norrilin.android.v2.ui.base

import androidx.databinding.ObservableBoolean

/**
 * The "load more" row at the end of a paged list: a tap asks the listener for the next page, and
 * isLoading shows the spinner in its place while that page loads.
 */
class ItemLoadMoreViewModel(private val listener: LoadingViewModelListener) {

    val isLoading = ObservableBoolean(false)

    fun onLoadMoreClick() {
        listener.onLoadMore()
    }

    interface LoadingViewModelListener {
        fun onLoadMore()
    }
}
