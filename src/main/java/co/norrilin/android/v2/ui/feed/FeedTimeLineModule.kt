/*
 * Dagger setup for the feed list. FeedTimeLineModule builds a new FeedTimeLineViewModel from the
 * DataManager and SchedulerProvider, and FeedTimeLineProvider generates the fragment's injector
 * with that module.
 */
package co.norrilin.android.v2.ui.feed

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
class FeedTimeLineModule {
    @Provides
    fun provideFeedTimeLineViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): FeedTimeLineViewModel {
        return FeedTimeLineViewModel(dataManager, schedulerProvider)
    }
}

/** The feed list's injector, for every screen that shows one. */
@Module
abstract class FeedTimeLineProvider {
    /**
     * Each injected fragment gets its own view model through the provider above.
     */
    @ContributesAndroidInjector(modules = [FeedTimeLineModule::class])
    abstract fun provideFeedTimeLineFragment(): FeedTimeLineFragment
}
