/*
 * Dagger bindings for the survey summary screen. None of the provider methods is scoped, so each
 * injection gets a new layout manager, adapter and view model.
 */
package co.norrilin.android.v2.ui.survey.summary

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class PulseSurveySummaryModule {

    @Provides
    fun provideLayoutManager(context: Context) = LinearLayoutManager(context)

    @Provides
    fun provideAdapter() = PulseSurveySummaryAdapter()

    /**
     * The view model receives the data manager and scheduler provider from the graph and passes
     * them to BaseViewModel.
     */
    @Provides
    fun provideViewModel(dataManager: DataManager,schedulerProvider: SchedulerProvider): PulseSurveySummaryViewModel = PulseSurveySummaryViewModel(dataManager,schedulerProvider)

}
