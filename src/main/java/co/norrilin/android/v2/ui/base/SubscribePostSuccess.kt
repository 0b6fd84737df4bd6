/*
 * On success, hides progress, toasts the provider's confirmation text and sets subscribed to true
 * on the view model's feed model.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class SubscribePostSuccess<T: Any>( private var navigator: Any?,
                              private var blockIndex: Int,
                              private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        val successMsg = viewModel.stringProvider.getString("SuccessSubscribePost")
        (navigator as BaseNavigator).showToast(successMsg)
        // A null feed model skips the assignment, and set then receives null.
        viewModel.feedModel.get()?.subscribed = true
        viewModel.feedModel.set(viewModel.feedModel.get())
    }

}
