/*
 * Dagger module that builds an EmailLoginViewModel from the injected DataManager and
 * SchedulerProvider; the provider has no scope, so each injection gets a new instance.
 */
package co.norrilin.android.v2.ui.auth.email

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class EmailLoginActivityModule {

    @Provides
    fun provideEmailLoginViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): EmailLoginViewModel {
        return EmailLoginViewModel(dataManager, schedulerProvider)
    }
}
