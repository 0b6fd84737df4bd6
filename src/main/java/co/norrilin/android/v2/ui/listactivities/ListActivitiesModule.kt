/*
 * Dagger wiring for the activity list fragment. The provider generates the fragment's injector,
 * which installs the module. That module's unscoped providers give each injection a new view
 * model, adapter and layout manager.
 */
package co.norrilin.android.v2.ui.listactivities

import androidx.recyclerview.widget.LinearLayoutManager

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.listactivities.adapter.ListActivitiesAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
class ListActivitiesModule {
    @Provides
    fun provideListActivitiesViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ListActivitiesViewModel {
        return ListActivitiesViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideListActivitiesAdapter(): ListActivitiesAdapter {
        return ListActivitiesAdapter()
    }

    @Provides
    fun provideLinearLayoutManager(fragment: ListActivitiesFragment): LinearLayoutManager {
        // requireContext throws unless the fragment is attached, so this is resolved only while it
        // is.
        return LinearLayoutManager(fragment.requireContext())
    }
}

/** The activity list's injector, for the screen that hosts it. */
@Module
abstract class ListActivitiesProvider {
    @ContributesAndroidInjector(modules = [ListActivitiesModule::class])
    abstract fun provideListActivitiesFragment(): ListActivitiesFragment
}
