/*
 * Error consumer: the progress indicator is hidden first, then getErrorMessage turns the throwable
 * into text, which is shown.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnHighlightPostError( private var navigator: Any?,
                          private var blockIndex: Int,
                          private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<Throwable>{

    override fun accept(data: Throwable) {
        (navigator as BaseNavigator).hideProgress()
        (navigator as BaseNavigator).showError(viewModel.getErrorMessage(data))
    }

}
