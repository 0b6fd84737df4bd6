/*
 * Supplies the list fragment's layout manager, adapter and view model. No scope annotation is
 * shown, so each injection point gets a new instance. The layout manager takes the fragment's
 * activity as its context, so the fragment must be attached when it is injected.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment

import androidx.recyclerview.widget.LinearLayoutManager

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class PulseSurveyListModule() {

    @Provides
    fun provideLayoutManager(pulseSurveyListFragment: PulseSurveyListFragment): LinearLayoutManager {
        return LinearLayoutManager(pulseSurveyListFragment.activity)
    }

    @Provides
    fun provideAdapter(): PulseSurveyListAdapter {
        return PulseSurveyListAdapter()
    }

    @Provides
    fun provideViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): PulseSurveyListViewModel {
        return PulseSurveyListViewModel(dataManager, schedulerProvider)
    }


}
