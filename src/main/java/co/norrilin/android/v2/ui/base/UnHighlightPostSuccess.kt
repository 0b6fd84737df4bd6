/*
 * On success, hides progress, toasts a confirmation and clears the highlighted flag on the view
 * model's current feed model.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnHighlightPostSuccess<T: Any>( private var navigator: Any?,
                                      private var blockIndex: Int,
                                      private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        val successMsg = viewModel.stringProvider.getString("Success Unhighlight Post")
        (navigator as BaseNavigator).showToast(successMsg)
        // The model is changed in place and handed back to set, or null is passed if it is absent.
        viewModel.feedModel.get()?.highlighted = false
        viewModel.feedModel.set(viewModel.feedModel.get())
    }

}
