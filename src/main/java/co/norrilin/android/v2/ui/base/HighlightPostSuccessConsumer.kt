/*
 * Handles a successful highlight by hiding progress, showing a success toast and marking the
 * current feed as highlighted.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

internal class HighlightPostSuccessConsumer(
  private val navigator: Any?,
  position: Int,
  private val viewModel: BaseFeedDetailViewModel<*>
) : Consumer<Any> {

  override fun accept(o: Any?) {
    (navigator as BaseNavigator).hideProgress()
    (navigator as BaseNavigator).showToast(viewModel.stringProvider.getString("Success Highlight Post"))
    // If feedModel holds null, null is set back and nothing is marked.
    viewModel.feedModel.set(viewModel.feedModel.get()?.apply { highlighted = true })
  }
}
