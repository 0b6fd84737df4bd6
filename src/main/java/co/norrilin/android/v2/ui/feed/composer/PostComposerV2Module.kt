/*
 * Dagger module that builds the composer's view model from the injected data manager and scheduler
 * provider, calling its constructor each time the binding is asked for.
 */
package co.norrilin.android.v2.ui.feed.composer

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class PostComposerV2Module {
    @Provides
    fun providePostComposerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): PostComposerV2ViewModel {
        return PostComposerV2ViewModel(dataManager, schedulerProvider)
    }
}
