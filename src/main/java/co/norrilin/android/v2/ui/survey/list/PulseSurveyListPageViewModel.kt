/*
 * Resolves a pulse survey from a deep-link token or from ids and decides where the user goes next.
 * fetchSurveyFromToken publishes the token's survey and occurrence ids. The activity feeds these
 * to fetchSurvey, and processSurveyData turns the result into exactly one outcome: a summary
 * redirect, a start-dialog redirect or a message. Both fetches run on the io scheduler and deliver
 * on the main thread, so setValue is called there. Network errors go to the navigator instead.
 */
package co.norrilin.android.v2.ui.survey.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.util.DateUtil
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date

class PulseSurveyListPageViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<PulseSurveyListPageNavigator>(dataManager, schedulerProvider) {
    private val throwMessage = MutableLiveData<String>()
    /**
     * Holds survey id and occurrence id; the occurrence id is null when the survey has no
     * occurrence.
     */
    private val redirectToSurveyDialog = MutableLiveData<Pair<Int?, Int?>>()
    /**
     * Holds survey id, message and occurrence id, with -1 as the occurrence id when there is no
     * occurrence.
     */
    private val redirectToSurveySummary = MutableLiveData<Triple<Int?, String?, Int?>>()
    private val surveyIdFromPayload = MutableLiveData<Pair<Int?, Int?>>()
    private var token = ""

    fun setToken(token: String) {
        this.token = token
    }

    override fun onEvent(event: Any) {
           return
    }

    /**
     * Example: survey id 3 with participant true and an answered occurrence id 7 gives the summary
     * triple (3, message, 7). With no occurrence, answered false and a past expiration, it gives
     * the ended message. With a future expiration it gives the dialog pair (3, null).
     */
    private fun processSurveyData(surveyData: SurveyDataModel) {
        var defaultOccurrenceId: Int? = null
        val surveyId = surveyData.id
        val occurrence =surveyData.occurrence
        if (occurrence != null) {
            defaultOccurrenceId = occurrence.id
        }
        val pair = Pair(surveyId, defaultOccurrenceId)
        var isAnswered: Boolean? = null
        // Whenever an occurrence exists, its answered flag overrides the survey's flag.
        if (occurrence == null ) {
            isAnswered = surveyData.answered
        } else {
            isAnswered = occurrence.answered
        }
        // isParticipant must be exactly true. Null or false, or a null survey id, all end in the
        // not-registered message.
        if (surveyId != null && surveyData.isParticipant == true ) {
            // A null answered flag falls to the else branch, the same as false.
            when (isAnswered) {
                true -> {
                    val triple = Triple(
                        surveyId, stringProvider.getString(
                            "You have submitted this survey"
                        ), defaultOccurrenceId?:-1
                    )
                    redirectToSurveySummary.setValue(triple)
                }
                else -> {
                    // The deadline comes from the same source as the answered flag: the occurrence
                    // end date if an occurrence exists, otherwise the survey expiration.
                    val endDate = if (occurrence == null) surveyData.expiration else occurrence.endDate
                    if (DateUtil.parseDate(endDate).before(Date()) ) {
                        throwMessage.setValue(stringProvider.getString("This survey has ended"))
                    } else {
                        redirectToSurveyDialog.setValue(pair)
                    }
                }
            }
        } else {
            throwMessage.setValue(stringProvider.getString("You are not registered as participant"))
        }
    }

    fun getSurveyIdFromPayload(): LiveData<Pair<Int?, Int?>> { return surveyIdFromPayload }

    fun getRedirectToSurveyDialog(): LiveData<Pair<Int?, Int?>> { return redirectToSurveyDialog }

    fun getRedirectToSurveySummary(): LiveData<Triple<Int?, String?, Int?>> { return redirectToSurveySummary }

    fun getThrowMessage(): LiveData<String> { return throwMessage }

    fun fetchSurveyFromToken(token: String) {
        var disposable = dataManager.getSurveyPayloadFromToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response ->
                    if (response.data != null) {
                       // Only the ids are published; the activity observes them and calls
                       // fetchSurvey. A null data body publishes nothing.
                       surveyIdFromPayload
                            .setValue(
                            Pair(
                                response.data.survey?.id,
                                response.data.survey?.occurrence?.id
                            )
                        )
                    }
                },
                Consumer { throwable ->
                    navigator?.showError(getErrorMessage(throwable))
                }
            )
        // Added to compositeDisposable so this subscription is disposed together with the view
        // model's other subscriptions.
        compositeDisposable.add(disposable)
    }

    fun fetchSurvey(surveyId: Int?, occurrenceId: Int?) {
        var disposable = dataManager.getSurvey(surveyId, occurrenceId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { response ->
                    if (response.data != null) {
                        processSurveyData(response.data)
                    }
                },
                Consumer { throwable ->
                    navigator?.showError(getErrorMessage(throwable))
                }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }
}
