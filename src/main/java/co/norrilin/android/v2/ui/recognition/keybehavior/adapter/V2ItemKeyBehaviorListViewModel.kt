package co.norrilin.android.v2.ui.recognition.keybehavior.adapter

import androidx.databinding.ObservableField

/**
 * One key behaviour row: its id, title, description and icon.
 */
class V2ItemKeyBehaviorListViewModel {
    val id = ObservableField<Int>()
    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val iconUrl = ObservableField<String?>()
}
