/*
 * Dagger module that gives each injection request a new SSOLogoutViewModel built from the shared
 * data manager and scheduler provider.
 */
package co.norrilin.android.v2.ui.auth.sso

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class SSOLogoutActivityModule {

    @Provides
    fun provideSsoLogoutViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): SSOLogoutViewModel {
        return SSOLogoutViewModel(dataManager, schedulerProvider)
    }

}
