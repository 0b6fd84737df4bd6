/*
 * Holds no state and forwards the take-picture and switch-camera actions to the navigator; if
 * getNavigator returns null, each action does nothing.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class PicturePickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<PicturePickerV2Navigator>(dataManager, schedulerProvider) {

    override fun onEvent(obj: Any) {
    }

    fun takePicture() {
        getNavigator()?.takePicture()
    }

    fun switchCamera() {
        getNavigator()?.onCameraSwitched()
    }
}
