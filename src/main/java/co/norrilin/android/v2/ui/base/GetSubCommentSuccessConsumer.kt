package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel

import io.reactivex.functions.Consumer

internal class GetSubCommentSuccessConsumer(
  private val navigator: Any?,
  viewModel: BaseFeedDetailViewModel<*>,
  position: Int,
  feedId: Int,
  parentCommentId: Int,
  private val parentPosition: Int
) : Consumer<CommentBaseDataModel<List<CommentDataModel>>> {

  override fun accept(dataModel: CommentBaseDataModel<List<CommentDataModel>>?) {
    // A null response is dropped. Otherwise the whole response goes to the navigator with
    // parentPosition unchanged.
    dataModel?.let { (navigator as BaseFeedDetailNavigator).onCommentExpand(it, parentPosition) }
  }

}
