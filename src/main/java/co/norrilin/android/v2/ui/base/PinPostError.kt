/*
 * Error consumer that hides progress, then shows the message the view model's getErrorMessage
 * builds from the throwable.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class PinPostError( private var navigator: Any?,
                    private var blockIndex: Int,
                    private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<Throwable>{

    override fun accept(data: Throwable) {
        (navigator as BaseNavigator).hideProgress()
        (navigator as BaseNavigator).showError(viewModel.getErrorMessage(data))
    }

}
