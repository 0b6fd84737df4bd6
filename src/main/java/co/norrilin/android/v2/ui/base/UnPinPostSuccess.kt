/*
 * On success, hides progress, toasts a confirmation and sets pinned to false on the view model's
 * feed model.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnPinPostSuccess<T: Any>( private var navigator: Any?,
                              private var blockIndex: Int,
                              private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        val successMsg = viewModel.stringProvider.getString("SuccessUnpinPost")
        (navigator as BaseNavigator).showToast(successMsg)
        // With no current model, the flag is skipped and null goes back into set.
        viewModel.feedModel.get()?.pinned = false
        viewModel.feedModel.set(viewModel.feedModel.get())
    }

}
