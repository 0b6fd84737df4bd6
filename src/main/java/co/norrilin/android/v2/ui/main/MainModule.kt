/*
 * Dagger module that builds MainViewModel from the data manager and scheduler provider for
 * injection into the main screen.
 */
package co.norrilin.android.v2.ui.main

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class MainModule {

    @Provides
    fun provideMainViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): MainViewModel {
        return MainViewModel(dataManager, schedulerProvider)
    }
}
