/*
 * Dagger wiring for the colleague list fragment. Inside the per-fragment injector, the view model
 * and adapter are scoped to the fragment, so the adapter is built around the same view model the
 * fragment gets. The layout manager is new for each injection.
 */
package co.norrilin.android.v2.ui.listcolleagues

import androidx.recyclerview.widget.LinearLayoutManager

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.feed.PerFragment
import co.norrilin.android.v2.ui.listcolleagues.adapter.ListColleaguesAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
class ListColleaguesModule {
    @PerFragment
    @Provides
    fun provideListColleaguesViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ListColleaguesViewModel {
        return ListColleaguesViewModel(dataManager, schedulerProvider)
    }

    @PerFragment
    @Provides
    fun provideListColleaguesAdapter(viewModel: ListColleaguesViewModel): ListColleaguesAdapter {
        return ListColleaguesAdapter(viewModel)
    }

    @Provides
    fun provideLinearLayoutManager(fragment: ListColleaguesFragment): LinearLayoutManager {
        // requireContext throws unless the fragment is attached when this is resolved.
        return LinearLayoutManager(fragment.requireContext())
    }
}

/** The colleague list's injector, for the screens that host it. */
@Module
abstract class ListColleaguesProvider {
    @PerFragment
    @ContributesAndroidInjector(modules = [ListColleaguesModule::class])
    abstract fun provideListColleaguesFragment(): ListColleaguesFragment
}
