package co.norrilin.android.v2.ui.base

import androidx.databinding.ObservableField

/**
 * The empty-state row of a list: a title and a message.
 */
class ItemEmptyV2ViewModel(title: String = "", message: String = "") {
    val title = ObservableField<String>(title)
    val message = ObservableField<String>(message)
}
