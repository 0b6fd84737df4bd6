package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.FeedDataModel

import io.reactivex.functions.Consumer

internal class DeleteCommentSuccessConsumer(private val feed: FeedDataModel, private val viewModel: BaseFeedDetailViewModel<*>, position: Int) : Consumer<Any> {

  override fun accept(o: Any?) {
    // The decremented feed is published before progress hides and the comments are reloaded.
    viewModel.feedModel.set(feed.apply { commentsCount-- })
    (viewModel.navigator as BaseNavigator).hideProgress()
    (viewModel.navigator as BaseFeedDetailNavigator).reloadComments(feed.id)
  }

}
