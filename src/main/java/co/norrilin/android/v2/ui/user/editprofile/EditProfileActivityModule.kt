/*
 * Dagger binding for the edit-profile screen's view model, built from the data manager and
 * scheduler provider.
 */
package co.norrilin.android.v2.ui.user.editprofile

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class EditProfileActivityModule {
    @Provides
    internal fun provideEditProfileViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): EditProfileViewModel {
        return EditProfileViewModel(dataManager, schedulerProvider)
    }
}
