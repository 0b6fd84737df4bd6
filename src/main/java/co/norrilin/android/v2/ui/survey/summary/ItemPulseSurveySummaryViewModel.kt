/*
 * Exposes one poll entry's question and answer as observable fields that a summary row binds to.
 * Both values are read from the model once, when the object is built.
 */
package co.norrilin.android.v2.ui.survey.summary

import androidx.databinding.ObservableField
import co.norrilin.android.model.datamodel.PollDataModel

class ItemPulseSurveySummaryViewModel(private val pollData: PollDataModel) {

    private val question = ObservableField(pollData.question)
    private val answer = ObservableField<String>(pollData.answer)

    fun getQuestion(): ObservableField<String> {
        return question
    }

    fun getAnswer(): ObservableField<String> {
        return answer
    }
}
