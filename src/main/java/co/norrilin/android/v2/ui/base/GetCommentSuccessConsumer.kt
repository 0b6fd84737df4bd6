/*
 * Handles a loaded page of comments. It moves the comment offset forward, clears the
 * comment-loading flag, updates the previous-comments label and gives the list to the navigator to
 * show.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel

import io.reactivex.functions.Consumer

internal class GetCommentSuccessConsumer(private val navigator: Any?, private val viewModel: BaseFeedDetailViewModel<*>, offset: Int) : Consumer<CommentBaseDataModel<List<CommentDataModel>>> {

    override fun accept(dataModel: CommentBaseDataModel<List<CommentDataModel>>?) {
      // A null response or null data returns at once, without touching loadingComments, the label
      // or the navigator.
      val commentDataModels = dataModel?.data ?: return
      // The offset becomes the id of the last comment received. An empty list keeps the offset.
      commentDataModels.lastOrNull()?.let { viewModel.setCommentOffset(it.id) }
      viewModel.loadingComments.set(false)
      // The label is built from the count of earlier comments reported in the same response.
      viewModel.setPreviousCommentsLabel(dataModel.previousCommentsCount)
      (navigator as BaseFeedDetailNavigator).showComments(commentDataModels)
      (navigator as BaseFeedDetailNavigator).onCommentsLoaded()
    }
}
