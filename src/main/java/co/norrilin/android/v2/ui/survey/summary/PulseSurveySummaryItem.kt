/*
 * Holds the header text and answer rows of one survey summary. The due-date line is built once, in
 * init, by filling the localised prefix with the reformatted expiration date.
 */
package co.norrilin.android.v2.ui.survey.summary

import androidx.databinding.ObservableField
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.DateUtil

class PulseSurveySummaryItem(
        private val headerTitle: String,
        headerDueDate: String,
        private val headerDescription: String,
        private val answerList: ArrayList<ItemPulseSurveySummaryViewModel>
) {
    private val dueText: ObservableField<String>

    /**
     * The placeholder [expiration date] in the localised prefix is replaced with the due date: it
     * is parsed by DateUtil.parseDate, then formatted as day, short month name and four-digit
     * year.
     */
    init {
        val prefix = StringProvider.getInstance().getString("Due: [expiration date]")
        val formattedDate = DateUtil.getDateStringFromDate(DateUtil.parseDate(headerDueDate),"dd MMM yyyy")
        dueText = ObservableField(prefix.replace("[expiration date]",formattedDate))
    }

    fun getTitle(): String{
        return headerTitle
    }

    fun getDescription(): String {
        return headerDescription
    }

    fun getAnswers(): ArrayList<ItemPulseSurveySummaryViewModel> {
        return answerList
    }

    fun getDueText(): ObservableField<String>{
        return dueText
    }
}
