/*
 * Handles a received share token by passing it to the navigator for sharing, together with the id
 * of the feed given at construction.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.TokenDataModel

import io.reactivex.functions.Consumer

internal class ShareTokenSuccessConsumer(private val navigator: Any?, private val feedModel: FeedDataModel, viewModel: BaseFeedDetailViewModel<*>) : Consumer<DataModel<TokenDataModel>> {

  override fun accept(tokenDataModel: DataModel<TokenDataModel>) {
    // Null token data ends quietly, with no share.
    tokenDataModel.data?.let {
      (navigator as BaseFeedDetailNavigator).shareToken(it, feedModel.id)
    }
  }

}
