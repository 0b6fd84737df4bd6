/*
 * Dagger module that gives the visibility screen its view model, built fresh from the data manager
 * and scheduler provider each time it is injected.
 */
package co.norrilin.android.v2.ui.group.visibility

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class GroupVisibilityModule {
    @Provides
    fun provideGroupVisibilityViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): GroupVisibilityViewModel {
        return GroupVisibilityViewModel(dataManager, schedulerProvider)
    }
}
