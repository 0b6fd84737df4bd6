/*
 * Forwards the video picker's start, stop and switch actions to the navigator and holds the
 * observable visibility of the start and stop buttons. The start button begins visible and the
 * stop button hidden.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class VideoPickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : BaseViewModel<VideoPickerV2Navigator>(dataManager, schedulerProvider) {

    override fun onEvent(obj: Any) {
    }

    private var startButtonVisibility = ObservableField<Int>(VISIBLE)

    private var stopButtonVisibility = ObservableField<Int>(GONE)

    fun startRecording() {
        getNavigator()?.startRecording()
    }

    fun getStopButtonVisibility() : ObservableField<Int> {
        return stopButtonVisibility
    }

    fun getStartButtonVisibility() : ObservableField<Int> {
        return startButtonVisibility
    }

    fun switchCamera() {
        getNavigator()?.onCameraSwitched()
    }

    /**
     * Restores the buttons right after asking to stop, without waiting for the recording to end;
     * on start, the buttons are swapped only in the fragment's onVideoRecordingStart.
     */
    fun stopRecording() {
        getNavigator()?.stopRecording()
        startButtonVisibility.set(VISIBLE)
        stopButtonVisibility.set(GONE)
    }
}
