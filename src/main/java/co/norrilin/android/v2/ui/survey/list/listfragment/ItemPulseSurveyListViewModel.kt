/*
 * Wraps one SurveyDataModel as a survey row for data binding, exposing its title, an answered flag
 * and a formatted due line as observable fields. When the survey has an occurrence, the
 * occurrence's answered flag and end date replace the survey's own values everywhere in this
 * class.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.DateUtil

import java.util.Date

class ItemPulseSurveyListViewModel(data: SurveyDataModel) {

    private val surveyData = data
    private val title: ObservableField<String> = ObservableField(data.title)
    private val answered: ObservableField<Boolean> =
        ObservableField(if (data.occurrence == null) data.answered else data.occurrence.answered)

    private val expirationDate = if (data.occurrence == null) data.expiration else data.occurrence.endDate
    /**
     * Built once at construction: the "[expiration date]" placeholder in the localized template is
     * replaced, case-sensitively, by the parsed expiration date formatted as "dd MMM yyyy", so
     * later changes to the data are not reflected.
     */
    private val dueText = ObservableField(
        StringProvider.getInstance().getString("Due: [expiration date]")
            .replace("[expiration date]",
                DateUtil.getDateStringFromDate(DateUtil.parseDate(expirationDate), "dd MMM yyyy"), false)
    )

    fun getAnswered(): ObservableField<Boolean> {
        return answered
    }

    fun getAnswered2(): ObservableField<Boolean> {
        return answered
    }

    fun getSurveyData(): SurveyDataModel {
        return surveyData
    }

    fun getDueText(): ObservableField<String> {
        return dueText
    }

    fun getTitle(): ObservableField<String> {
        return title
    }

    /**
     * Builds a new ObservableBoolean on each call. It is true when the survey is answered, or when
     * it is not yet overdue. A due date that parses to null counts as not overdue. Example: an
     * unanswered survey whose date passed yesterday gives overDue true, so the result is false.
     */
    fun getEnabled(): ObservableBoolean {
        val answered = if (surveyData.occurrence == null) surveyData.answered else surveyData.occurrence.answered
        val dueDate = DateUtil.parseDate(expirationDate)
        val overDue = dueDate?.let { Date().after(it) } ?: false
        return ObservableBoolean(answered == true || !overDue)
    }
}
