/*
 * Loads one survey's summary from the data manager and publishes it as live data for the screen to
 * render. The screen must set surveyId, occurrenceId and the survey message before it calls
 * loadSummary. The request is subscribed on the io scheduler and its result is delivered on the ui
 * scheduler, where it is mapped into a PulseSurveySummaryItem.
 */
package co.norrilin.android.v2.ui.survey.summary

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * onEvent does nothing, so this view model ignores events.
 */
class PulseSurveySummaryViewModel(dataManager: DataManager,schedulerProvider: SchedulerProvider): BaseViewModel<Any>(dataManager, schedulerProvider) {

    /**
     * Carries each loaded summary to the activity, which copies it into summaryField for data
     * binding.
     */
    val summaryLiveData = MutableLiveData<PulseSurveySummaryItem>()
    val summaryField = ObservableField<PulseSurveySummaryItem>()
    val surveyId = ObservableInt()
    val occurrenceId = ObservableInt()
    private var surveyMessage = ""


    override fun onEvent(obj: Any) {

    }

    /**
     * If the response data is null, or the request fails, summaryLiveData is left unchanged and
     * nothing is shown.
     */
    fun loadSummary(){
        // an occurrence id of -1 means none was given
        dataManager.getSurveySummary(surveyId.get(),if(occurrenceId.get() == -1) null else occurrenceId.get())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ surveyDataModel ->
                    if(surveyDataModel.data != null) {
                        summaryLiveData.value = surveyDataModel.data.mapToSummaryItem()
                    }

                }
                ) { _ ->

                }?.apply {
                    // The subscription is registered in compositeDisposable along with the view
                    // model's other subscriptions.
                    compositeDisposable.add(this)
                }
    }

    /**
     * Turns each answer result into its own row view model. The mapped list is copied into an
     * ArrayList because the summary item and the adapter both take that type.
     */
    private fun SurveyDataModel.mapToSummaryItem(): PulseSurveySummaryItem{
        return PulseSurveySummaryItem(
                headerTitle = title,
                headerDescription = description,
                headerDueDate = expiration,
                answerList = ArrayList(answerResults.map { ItemPulseSurveySummaryViewModel(it) }))
    }

    fun getSurveyMessage(): String {
        return surveyMessage
    }

    fun setSurveyMessage(message: String){
        this.surveyMessage = message
    }

}
