/*
 * A Dagger module that builds a new PulseSurveyStartViewModel from the injected data manager and
 * scheduler provider for each request, because the binding has no scope.
 */
package co.norrilin.android.v2.ui.survey.start

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class PulseSurveyStartModule {
    @Provides
    fun providePulseSurveyStartViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): PulseSurveyStartViewModel {
        return PulseSurveyStartViewModel(dataManager, schedulerProvider)
    }
}
