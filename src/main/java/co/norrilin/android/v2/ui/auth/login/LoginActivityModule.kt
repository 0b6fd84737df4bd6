/*
 * Dagger module that creates a new, unscoped LoginViewModel from the injected DataManager and
 * SchedulerProvider for each injection.
 */
package co.norrilin.android.v2.ui.auth.login

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class LoginActivityModule {

    @Provides
    fun provideLoginViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): LoginViewModel {
        return LoginViewModel(dataManager, schedulerProvider)
    }
}
