/*
 * Dagger module that builds the name step's view model from the data manager and scheduler
 * provider, a new one for each injection.
 */
package co.norrilin.android.v2.ui.group.name

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class GroupNameModule {
    @Provides
    fun provideGroupNameViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): GroupNameViewModel {
        return GroupNameViewModel(dataManager, schedulerProvider)
    }
}
