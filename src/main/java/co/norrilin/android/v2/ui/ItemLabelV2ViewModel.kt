package co.norrilin.android.v2.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * One label chip of a post: its name, and whether it is the announcement label (which shows its
 * icon).
 */
class ItemLabelV2ViewModel {
    val name = ObservableField<String>()

    @get:JvmName("getIsAnnouncement")
    val isAnnouncement = ObservableBoolean(false)
}
