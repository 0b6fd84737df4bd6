/*
 * Dagger module that builds a new PulseSurveyListPageViewModel from the DataManager and
 * SchedulerProvider that the graph supplies, wherever one is injected.
 */
package co.norrilin.android.v2.ui.survey.list

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class PulseSurveyListPageModule{
    @Provides
    fun providePulseSurveyListPageViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): PulseSurveyListPageViewModel {
        return PulseSurveyListPageViewModel(dataManager, schedulerProvider)
    }
}
