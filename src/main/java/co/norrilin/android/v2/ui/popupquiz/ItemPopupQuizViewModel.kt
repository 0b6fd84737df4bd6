package co.norrilin.android.v2.ui.popupquiz

import androidx.databinding.ObservableField

/**
 * One pop-up quiz as its start and summary dialogs show it: the title, the points of one answer
 * and the quiz's total points, as display texts.
 */
class ItemPopupQuizViewModel {
    val titleText = ObservableField<String>()
    var point: String? = null
    var totalPoint: String? = null
}
