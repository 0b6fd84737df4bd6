/*
 * Handles a failed comment edit by hiding progress and showing the view model's error message for
 * the throwable through the navigator.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal class CommentEditSubmitErrorConsumer(
  feed: FeedDataModel,
  private val viewModel: BaseFeedDetailViewModel<*>,
  position: Int,
  text: String,
  isEdit: Boolean,
  mentions: ArrayList<*>
) :
  Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    (viewModel.navigator as BaseNavigator).hideProgress()
    (viewModel.navigator as BaseNavigator).showError(viewModel.getErrorMessage(throwable))
  }

}
