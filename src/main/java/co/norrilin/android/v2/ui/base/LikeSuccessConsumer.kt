/*
 * On a successful like, sets the view model's love state to true. The emitted value is ignored.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal
class LikeSuccessConsumer(feed: FeedDataModel, private val viewModel: BaseFeedDetailViewModel<*>) :
  Consumer<Any> {

  override fun accept(o: Any?) {
    viewModel.setLoveState(true)
  }

}
