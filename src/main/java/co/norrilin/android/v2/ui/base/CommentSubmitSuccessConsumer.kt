/*
 * Handles a successfully added comment. It raises the feed's comment count, hides progress and
 * hands the new comment to the navigator.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal class CommentSubmitSuccessConsumer(
  private val feed: FeedDataModel,
  private val viewModel: BaseFeedDetailViewModel<*>,
  text: String,
  isEdit: Boolean,
  mentions: ArrayList<*>
) : Consumer<DataModel<CommentDataModel>> {

  override fun accept(dataModel: DataModel<CommentDataModel>) {
    // The count rises on the feed object itself before it is published, for example from 3 to 4,
    // even if the response data is null.
    viewModel.feedModel.set(feed.apply { commentsCount++ })
    (viewModel.navigator as BaseNavigator).hideProgress()
    dataModel.data?.let {
      (viewModel.navigator as BaseFeedDetailNavigator).onCommentAdded(it)
    }
  }

}
