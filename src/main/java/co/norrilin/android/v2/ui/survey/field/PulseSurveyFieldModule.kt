/*
 * Dagger module that builds a new PulseSurveyFieldViewModel from the DataManager and
 * SchedulerProvider that the graph supplies, wherever one is injected.
 */
package co.norrilin.android.v2.ui.survey.field

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class PulseSurveyFieldModule {
    @Provides
    fun providePulseSurveyViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): PulseSurveyFieldViewModel {
        return PulseSurveyFieldViewModel(dataManager, schedulerProvider)
    }
}
