/*
 * RxJava error consumer: on failure it hides progress and shows the model's message for the
 * throwable.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnSubscribePostErrorHandler<T>(private val navigator: Any?,
                                     feedId: Int,
                                     private val model: BaseFeedDetailViewModel<*>)
    : Consumer<Throwable> {

    /**
     * The cast throws when navigator is null or not a BaseNavigator.
     */
    override fun accept(e: Throwable) {
        (navigator as BaseNavigator).hideProgress()
        (navigator as BaseNavigator).showError(model.getErrorMessage(e))
    }
}
