/*
 * Handles a failed share-token request by showing the view model's error message through the
 * navigator, without hiding progress.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal class ShareTokenErrorConsumer(private val navigator: Any?, feedModel: FeedDataModel, private val viewModel: BaseFeedDetailViewModel<*>) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    (navigator as BaseNavigator).showError(viewModel.getErrorMessage(throwable))
  }

}
