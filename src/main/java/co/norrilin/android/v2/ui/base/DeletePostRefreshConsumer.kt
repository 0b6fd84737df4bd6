package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

internal class DeletePostRefreshConsumer(private val navigator: Any?) : Consumer<Any> {
    /**
     * The emitted value is ignored. Any success hides progress and tells the navigator the post was
     * deleted, which finishes the screen.
     */
    override fun accept(o: Any?) {
        (navigator as BaseNavigator).hideProgress()
        (navigator as BaseFeedDetailNavigator).onPostDeleted()
    }
}
