package co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2

import android.net.Uri

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.norrilin.android.ui.util.FileUtil

/**
 * One cell of the gallery grid. number is its place in a multiple selection (1, 2, ...), empty
 * when it isn't picked; duration is shown on videos.
 */
class ItemGalleryPickerV2ViewModel(
        val path: String?,
        val uri: Uri,
        val duration: String? = null
) {
    val selected = ObservableBoolean(false)
    val number = ObservableField<String>("")

    val isVideo: Boolean
        get() = FileUtil.isVideo(path)
}
