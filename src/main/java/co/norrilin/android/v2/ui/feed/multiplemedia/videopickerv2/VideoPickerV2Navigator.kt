/*
 * Recording and camera actions the video view model forwards to its fragment.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2

import co.norrilin.android.v2.ui.base.BaseNavigator

interface VideoPickerV2Navigator : BaseNavigator {
    fun startRecording()

    fun stopRecording()

    fun onCameraSwitched()
}
