package co.norrilin.android.v2.ui.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.home.adapter.HighlightAdapter
import co.norrilin.android.v2.ui.home.adapter.HomeAdapter
import co.norrilin.android.v2.ui.survey.list.listfragment.PulseSurveyListAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * Each method builds a new instance per call, so no adapter or layout manager is shared between
 * callers.
 */
class HomeModule {

    fun provideHomeViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): HomeViewModel {
        return HomeViewModel(dataManager, schedulerProvider)
    }

    fun provideLinearLayoutManager(fragment: HomeFragment): LinearLayoutManager {
        return LinearLayoutManager(fragment.lifecycleActivity)
    }

    fun provideGridLayoutManager(fragment: HomeFragment): GridLayoutManager {
        // The grid lays items out three per row.
        return GridLayoutManager(fragment.lifecycleActivity, 3)
    }

    fun provideHighlightAdapter(): HighlightAdapter {
        return HighlightAdapter()
    }

    fun provideHomeAdapter(): HomeAdapter {
        return HomeAdapter()
    }

    fun providePulseSurveyListAdapter(): PulseSurveyListAdapter {
        return PulseSurveyListAdapter()
    }
}
