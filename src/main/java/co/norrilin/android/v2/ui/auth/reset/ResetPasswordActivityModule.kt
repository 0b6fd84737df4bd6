/*
 * Dagger module that builds ResetPasswordViewModel from the DataManager and SchedulerProvider, a
 * new instance on each request.
 */
package co.norrilin.android.v2.ui.auth.reset

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ResetPasswordActivityModule {

    @Provides
    fun provideResetPasswordViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ResetPasswordViewModel {
        return ResetPasswordViewModel(dataManager, schedulerProvider)
    }
}
