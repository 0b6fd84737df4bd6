package co.norrilin.android.v2.data.item

import android.net.Uri

/**
 * One image or video of the device's media store, as the gallery picker lists it. duration is
 * "mm : ss" for a video and null for an image.
 */
data class GalleryPickerItem(
        val id: Long,
        val uri: Uri,
        val path: String?,
        val name: String?,
        val size: String,
        val type: String,
        val width: String?,
        val height: String?,
        val duration: String?
)
