/*
 * Handles a failed comment deletion by hiding progress and showing the view model's error message
 * for the throwable. The feed's comment count is left unchanged.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal class DeleteCommentErrorConsumer(
  feed: FeedDataModel,
  private val viewModel: BaseFeedDetailViewModel<*>,
  position: Int
) :
  Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    (viewModel.navigator as BaseNavigator).hideProgress()
    (viewModel.navigator as BaseNavigator).showError(viewModel.getErrorMessage(throwable))
  }

}
