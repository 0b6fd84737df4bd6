/*
 * Dagger binding that builds the ChangePasswordViewModel injected into ChangePasswordActivity from
 * the data manager and scheduler provider.
 */
package co.norrilin.android.v2.ui.user.changepassword

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ChangePasswordModule {
    @Provides
    fun provideChangePasswordViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ChangePasswordViewModel {
        return ChangePasswordViewModel(dataManager, schedulerProvider)
    }
}
