/*
 * On success, hides progress, toasts a confirmation and sets subscribed to false on the view
 * model's feed model.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnSubscribePostSuccess<T: Any>( private var navigator: Any?,
                                    private var blockIndex: Int,
                                    private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        // The toast text is looked up by key through the view model's stringProvider.
        val successMsg = viewModel.stringProvider.getString("SuccessUnsubscribePost")
        (navigator as BaseNavigator).showToast(successMsg)
        viewModel.feedModel.get()?.subscribed = false
        viewModel.feedModel.set(viewModel.feedModel.get())
    }

}
