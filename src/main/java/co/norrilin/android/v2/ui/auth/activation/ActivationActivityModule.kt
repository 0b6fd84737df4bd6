/*
 * Dagger module that builds an ActivationViewModel from the injected DataManager and
 * SchedulerProvider; the provider has no scope, so each injection gets a new instance.
 */
package co.norrilin.android.v2.ui.auth.activation

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ActivationActivityModule {

    @Provides
    fun provideActivationViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ActivationViewModel {
        return ActivationViewModel(dataManager, schedulerProvider)
    }
}
