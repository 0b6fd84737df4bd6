package co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2

import co.norrilin.android.v2.ui.base.BaseNavigator

/**
 * Calls from the gallery's view model and its host's toolbar to GalleryPickerV2Fragment.
 */
interface GalleryPickerV2Navigator : BaseNavigator {
    fun clearPendingItems()

    /** Tells the user that no more items can be picked. */
    fun showAlertDialog()

    fun onRotate()

    fun toggleCrop()

    fun toggleMultiSelect()
}
