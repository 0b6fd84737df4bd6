/*
 * Handles a failed post deletion by hiding progress on the navigator passed in and showing the
 * view model's error message.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

internal class DeletePostErrorConsumer(private val navigator: Any?, position: Int, private val viewModel: BaseFeedDetailViewModel<*>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        (navigator as BaseNavigator).hideProgress()
        (navigator as BaseNavigator).showError(viewModel.getErrorMessage(throwable))
    }
}
