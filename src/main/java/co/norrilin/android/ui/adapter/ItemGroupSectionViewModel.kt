package co.norrilin.android.ui.adapter

import androidx.databinding.ObservableField

/**
 * A section header of the group members list ("Admin", "Members").
 */
class ItemGroupSectionViewModel(title: String) {
    val title = ObservableField(title)
}
