package co.norrilin.android.v2.ui.popupquiz.item.question.option

/**
 * One answer option of a pop-up quiz question: its text, whether the user picked it, whether it is
 * the checked (correct) answer, and whether its marker is shown.
 */
class ItemPopupQuizOptionViewModel {
    var text: String? = null
    var isSelected = false
    var isChecked = false
    var isEnabled = false
}
