/*
 * Supplies the home screen's dependencies to Dagger. It builds a HomeViewModel from the injected
 * DataManager and SchedulerProvider, creates layout managers with the HomeFragment's activity as
 * context, and returns new, empty adapters. None of these methods carries a scope annotation, so
 * each injection request calls the method again and gets a new instance.
 */
package co.norrilin.android.v2.ui.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.home.adapter.HighlightAdapter
import co.norrilin.android.v2.ui.home.adapter.HomeAdapter
import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class HomeModule {

    @Provides
    fun provideHomeViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): HomeViewModel {
        return HomeViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideLinearLayoutManager(fragment: HomeFragment): LinearLayoutManager {
        return LinearLayoutManager(fragment.activity)
    }

    @Provides
    fun provideGridLayoutManager(fragment: HomeFragment): GridLayoutManager {
        // Lays items out three to a row.
        return GridLayoutManager(fragment.activity, 3)
    }

    @Provides
    fun provideHighlightAdapter(): HighlightAdapter {
        return HighlightAdapter()
    }

    @Provides
    fun provideHomeAdapter(): HomeAdapter {
        return HomeAdapter()
    }

    @Provides
    fun providePulseSurveyListAdapter(): PulseSurveyListAdapter {
        return PulseSurveyListAdapter()
    }
}
