/*
 * Handles a failed highlight request by hiding progress and showing the view model's error message
 * for the throwable through the navigator.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

internal class HighlightPostErrorConsumer(
  private val navigator: Any?,
  position: Int,
  private val viewModel: BaseFeedDetailViewModel<*>
) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    (navigator as BaseNavigator).hideProgress()
    (navigator as BaseNavigator).showError(viewModel.getErrorMessage(throwable))
  }
}
