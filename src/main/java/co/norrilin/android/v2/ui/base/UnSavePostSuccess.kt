/*
 * On success, hides progress, toasts a confirmation and marks the current feed model's save status
 * as not saved.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class UnSavePostSuccess<T: Any>( private var navigator: Any?,
                               private var blockIndex: Int,
                               private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        val successMsg = viewModel.stringProvider.getString("Success Unsave Post")
        (navigator as BaseNavigator).showToast(successMsg)
        // A missing model or saveStatus leaves nothing to change, but set still runs.
        viewModel.feedModel.get()?.saveStatus?.saved = false
        viewModel.feedModel.set(viewModel.feedModel.get())
    }

}
