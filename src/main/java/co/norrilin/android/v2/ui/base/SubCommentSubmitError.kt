/*
 * Error consumer that hides progress and shows getErrorMessage's text, reaching the navigator
 * through the view model rather than through an argument.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.FeedDataModel
import io.reactivex.functions.Consumer
import java.util.ArrayList

class SubCommentSubmitError(private var feedModel: FeedDataModel,
                            private var viewModel: BaseFeedDetailViewModel<*>,
                            private var postIndex: Int) :
        Consumer<Throwable> {

    /**
     * Only the first three arguments are forwarded; error, isError and errorCodeList are dropped.
     */
    constructor(feedModel0:FeedDataModel, viewModel0:BaseFeedDetailViewModel<*>, postIndex0: Int, error:String,
                isError:Boolean, errorCodeList:ArrayList<*>):
            this(feedModel0, viewModel0, postIndex0)

    override fun accept(data: Throwable) {
        (viewModel.navigator as BaseNavigator).hideProgress()
        (viewModel.navigator as BaseNavigator).showError(viewModel.getErrorMessage(data))
    }

}
