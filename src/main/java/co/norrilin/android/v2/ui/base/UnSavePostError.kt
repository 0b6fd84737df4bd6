/*
 * Error consumer: hides the progress indicator, then displays getErrorMessage's text for the
 * failure.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnSavePostError( private var navigator: Any?,
                     private var blockIndex: Int,
                     private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<Throwable>{

    override fun accept(data: Throwable) {
        (navigator as BaseNavigator).hideProgress()
        (navigator as BaseNavigator).showError(viewModel.getErrorMessage(data))
    }

}
