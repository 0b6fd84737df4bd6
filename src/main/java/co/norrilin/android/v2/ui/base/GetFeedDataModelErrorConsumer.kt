package co.norrilin.android.v2.ui.base

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.functions.Consumer

internal class GetFeedDataModelErrorConsumer(private val navigator: Any?, private val viewModel: BaseFeedDetailViewModel<*>, feedId: Int) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
      viewModel.loadingFeed.set(false)
      viewModel.postingInProgress.set(true)
      // HTTP 404 opens the composer and 422 shows the empty state. Other HTTP codes and non-HTTP
      // errors show the raw message.
      if (throwable is HttpException) {
        when (throwable.code()) {
          404 -> (navigator as BaseFeedDetailNavigator).openComposer()
          422 -> (navigator as BaseFeedDetailNavigator).showEmptyState()
          else -> (navigator as BaseNavigator).showError(throwable.message)
        }
      } else {
        (navigator as BaseNavigator).showError(throwable.message)
      }
      // Runs after every branch, so each error decrements the idling resource exactly once.
      EspressoIdlingResource.decrement()
    }
}
