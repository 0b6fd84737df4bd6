package co.norrilin.android.v2.ui.base

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.functions.Consumer

internal class GetFeedDataModelErrorConsumer(private val navigator: Any?, private val viewModel: BaseFeedDetailViewModel<*>, feedId: Int) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
      viewModel.loadingFeed.set(false)
      viewModel.postingInProgress.set(true)
      // HTTP 404 shows the post-removed dialog and 422 the post-unavailable dialog. Other HTTP
      // codes and non-HTTP errors show the raw message.
      if (throwable is HttpException) {
        when (throwable.code()) {
          404 -> (navigator as BaseFeedDetailNavigator).showPostRemoved()
          422 -> (navigator as BaseFeedDetailNavigator).showPostUnavailable()
          else -> (navigator as BaseNavigator).showError(throwable.message)
        }
      } else {
        (navigator as BaseNavigator).showError(throwable.message)
      }
      // Runs after every branch, so each error decrements the idling resource exactly once.
      EspressoIdlingResource.decrement()
    }
}
