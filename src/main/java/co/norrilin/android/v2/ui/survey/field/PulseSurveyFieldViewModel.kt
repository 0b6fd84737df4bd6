/*
 * Stateless view model for the survey field screen. onEvent ignores every event, so only what
 * BaseViewModel provides is used.
 */
package co.norrilin.android.v2.ui.survey.field

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class PulseSurveyFieldViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<Any>(dataManager, schedulerProvider) {

    override fun onEvent(event: Any) {
    }
}
