/*
 * Dagger module that builds a new GeneralFeedViewModel from the injected DataManager and
 * SchedulerProvider each time one is requested, since the binding is unscoped.
 */
package co.norrilin.android.v2.ui.feed.group.general

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class GeneralFeedModule {
    @Provides
    fun provideGeneralFeedViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): GeneralFeedViewModel {
        return GeneralFeedViewModel(dataManager, schedulerProvider)
    }
}
