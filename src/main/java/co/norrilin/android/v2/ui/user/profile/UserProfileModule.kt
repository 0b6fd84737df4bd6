/*
 * Gives Dagger an unscoped UserProfileViewModel for the profile fragment's injector, so each
 * injection builds a new one from DataManager and SchedulerProvider.
 */
package co.norrilin.android.v2.ui.user.profile

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class UserProfileModule {
    @Provides
    fun provideUserProfileViewModel(
            dataManager: DataManager,
            schedulerProvider: SchedulerProvider): UserProfileViewModel {
        return UserProfileViewModel(dataManager, schedulerProvider)
    }
}
