/*
 * Dagger module that creates a new, unscoped HelpViewModel from the injected DataManager and
 * SchedulerProvider for each injection.
 */
package co.norrilin.android.v2.ui.auth.help

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class HelpActivityModule {

    @Provides
    fun provideHelpViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): HelpViewModel {
        return HelpViewModel(dataManager, schedulerProvider)
    }
}
