/*
 * On success, hides progress, toasts a confirmation and sets pinned to true on the view model's
 * current feed model.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class PinPostSuccess<T: Any>( private var navigator: Any?,
                              private var blockIndex: Int,
                              private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        val successMsg = viewModel.stringProvider.getString("SuccessPinPost")
        (navigator as BaseNavigator).showToast(successMsg)
        // When get() returns null, nothing is flagged and set receives null.
        viewModel.feedModel.get()?.pinned = true
        viewModel.feedModel.set(viewModel.feedModel.get())
    }
}
