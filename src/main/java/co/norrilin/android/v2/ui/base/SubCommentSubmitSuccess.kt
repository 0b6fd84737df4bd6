/*
 * accept forwards each emitted response to onSubCommentAdded, which is public so it can also be
 * called directly.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import io.reactivex.functions.Consumer
import java.util.ArrayList

/**
 * Bumps the post's comment count, then adds the reply under the comment whose id is postIndex.
 */
class SubCommentSubmitSuccess<T: DataModel<CommentDataModel>>(private var feedModel: FeedDataModel,
                                                              private var viewModel: BaseFeedDetailViewModel<*>,
                                                              private var postIndex: Int) :
        Consumer<T> {

    /**
     * Only the first three arguments are kept; the rest are ignored.
     */
    constructor(feedModel0:FeedDataModel, viewModel0:BaseFeedDetailViewModel<*>, postIndex0: Int, error:String,
                isError:Boolean, errorCodeList:ArrayList<*>):
            this(feedModel0, viewModel0, postIndex0)

    override fun accept(data: T) {
        onSubCommentAdded(data)
    }

    /**
     * A null data field is replaced by an empty CommentDataModel before onReplyAdded receives it
     * together with postIndex.
     */
    public fun onSubCommentAdded(data:T){
        // For example, a count of 4 becomes 5 on the constructor's model, which then replaces
        // whatever model the view model held.
        feedModel.commentsCount = feedModel.commentsCount + 1
        viewModel.feedModel.set(feedModel)
        (viewModel.navigator as BaseNavigator).hideProgress()
        (viewModel.navigator as BaseFeedDetailNavigator).onReplyAdded(data.data ?: CommentDataModel(), postIndex)
    }

}
