/*
 * Backs the survey start popup. It fetches the popup quiz for surveyId and occurrenceId, maps it
 * to a PulseSurveyStartItem and sets the isLoading, errorVisible and popupVisible flags that
 * switch the visible view. Both ids must be set before loadPopupQuiz runs, and an occurrenceId of
 * -1 is sent as null in each request. Pressing start sends the start-survey request without
 * waiting for it and opens the survey field screen at once. Postponing posts an answer-later
 * request and dismisses the popup only when that request succeeds. Any PulseSurveyEvent that
 * reaches onEvent also dismisses the dialog.
 */
package co.norrilin.android.v2.ui.survey.start

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import co.norrilin.android.event.PulseSurveyEvent
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.DateTimeUtil
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.rx.SchedulerProvider

class PulseSurveyStartViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<PulseSurveyStartNavigator>(dataManager, schedulerProvider) {
    override fun onEvent(data: Any) {
        // Only PulseSurveyEvent instances trigger dismissal, and every other event is ignored.
        if (data is PulseSurveyEvent)
            navigator?.dismissDialog()
    }

    val surveyLiveData = MutableLiveData<PulseSurveyStartItem>()
    val surveyItem = ObservableField<PulseSurveyStartItem>()
    val isLoading = ObservableBoolean()
    val errorVisible = ObservableBoolean()
    val popupVisible = ObservableBoolean()
    val surveyId = ObservableInt()
    val occurrenceId = ObservableInt()

    /**
     * The expiration is parsed once and then formatted twice, as a long date and as a 12-hour
     * time, so both strings describe the same moment.
     */
    private fun toItem(surveyDataModel: SurveyDataModel): PulseSurveyStartItem {
        return surveyDataModel.let {
            val expirationDate = DateTimeUtil.parseDate(it.expiration)
            val dateStr = DateTimeUtil.formatDate(expirationDate, "EEEE, dd MMMM yyyy")
            val timeStr = DateTimeUtil.formatDate(expirationDate, "hh:mm aa")

            PulseSurveyStartItem(it.title, it.description, dateStr, timeStr, it.canBePostponed)
        }
    }

    private fun hitStartSurveyEndpoint() {
        // There is no observeOn here, so the response is delivered on the io scheduler to a
        // consumer that discards it.
        val disposable = dataManager.startSurvey(surveyId.get(),
                PrefShareUtil.getUserId(),
                if (occurrenceId.get() == -1) null else occurrenceId.get()
        )
                .subscribeOn(schedulerProvider.io())
                .subscribe(HitStartSurveyEndpointConsumer)
        compositeDisposable.add(disposable)
    }

    fun postponeSurvey() {
        // Progress shows while the request runs; the success and error callbacks hide it through
        // the navigator.
        navigator?.showProgress()
        val disposable = dataManager.postSurveyAnswerLater(
                surveyId.get(),
                if (occurrenceId.get() == -1) null else occurrenceId.get())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            navigator?.hideProgress()
                            navigator?.onDismissRequested()
                        },
                        {
                            navigator?.hideProgress()
                            navigator?.showError(getErrorMessage(it))
                        }
                )
        compositeDisposable.add(disposable)
    }

    fun loadPopupQuiz() {

        // All three flags are reset first, so during a reload only the loading view shows,
        // including a reload after an earlier error.
        isLoading.set(true)
        errorVisible.set(false)
        popupVisible.set(false)
        val disposable = dataManager.getPopupQuiz(surveyId.get(),
                if (occurrenceId.get() == -1) null else occurrenceId.get())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            // A response with null data hides the loading state and shows the
                            // error/retry view; the popup stays hidden.
                            it.data?.let {
                                isLoading.set(false)
                                errorVisible.set(false)
                                popupVisible.set(true)
                                // Posting to LiveData lets the dialog's observer copy the item
                                // into surveyItem, which the layout reads.
                                surveyLiveData.value = toItem(it)
                            } ?: run {
                                isLoading.set(false)
                                errorVisible.set(true)
                            }
                        },
                        {
                            isLoading.set(false)
                            errorVisible.set(true)
                            popupVisible.set(false)

                            navigator?.showError(getErrorMessage(it))
                        }
                )
        compositeDisposable.add(disposable)
    }


    fun onPostponeClicked() {
        postponeSurvey()
    }

    /**
     * The start request is not awaited; the field screen opens whether or not that request later
     * succeeds.
     */
    fun onStartClicked() {
        hitStartSurveyEndpoint()
        navigator?.openSurveyField()

    }

    /**
     * A retry goes through the navigator, which calls loadPopupQuiz again with the same ids.
     */
    fun onRetryClicked() {
        navigator?.fetchPopupQuiz()
    }

}
