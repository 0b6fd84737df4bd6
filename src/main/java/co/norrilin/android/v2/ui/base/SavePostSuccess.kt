/*
 * On success, hides progress, shows a confirmation toast and marks the current feed model's save
 * status as saved.
 */
package co.norrilin.android.v2.ui.base

import io.reactivex.functions.Consumer

class SavePostSuccess<T: Any>( private var navigator: Any?,
                           private var blockIndex: Int,
                           private var viewModel: BaseFeedDetailViewModel<*>):
        Consumer<T>{

    override fun accept(data: T) {
        (navigator as BaseNavigator).hideProgress()
        val successMsg = viewModel.stringProvider.getString("Success Save Post")
        (navigator as BaseNavigator).showToast(successMsg)
        // A null model or null saveStatus just skips the flag, and set still runs.
        viewModel.feedModel.get()?.saveStatus?.saved = true
        viewModel.feedModel.set(viewModel.feedModel.get())
    }

}
