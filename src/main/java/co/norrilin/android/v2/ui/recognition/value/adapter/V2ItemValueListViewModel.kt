package co.norrilin.android.v2.ui.recognition.value.adapter

import androidx.databinding.ObservableField

/**
 * One company value of the value list.
 */
class V2ItemValueListViewModel {
    val name = ObservableField<String>()
    val description = ObservableField<String>()
}
