/*
 * Handles a successful comment edit by hiding progress, then passing the edited comment from the
 * response to the navigator.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal class CommentEditSubmitSuccessConsumer(
  feed: FeedDataModel,
  private val viewModel: BaseFeedDetailViewModel<*>,
  position: Int,
  text: String,
  isEdit: Boolean,
  mentions: ArrayList<*>
) :
  Consumer<DataModel<CommentDataModel>> {

  override fun accept(dataModel: DataModel<CommentDataModel>) {
    (viewModel.navigator as BaseNavigator).hideProgress()
    // A response with null data only hides progress, and no edit callback is made.
    dataModel.data?.let {
      (viewModel.navigator as BaseFeedDetailNavigator).onCommentEdited(it)
    }
  }

}
