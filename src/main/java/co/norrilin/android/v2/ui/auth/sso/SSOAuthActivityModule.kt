/*
 * A Dagger module that builds the SSOAuthViewModel injected into SSOAuthActivity from DataManager
 * and SchedulerProvider.
 */
package co.norrilin.android.v2.ui.auth.sso

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

/**
 * Provides dependencies for Activity
 */
@Module
class SSOAuthActivityModule() {

  /**
   * Provides instance of ViewModel
   */
  @Provides
  fun provideSsoAuthViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): SSOAuthViewModel {
    // No scope annotation is present, so each injection request gets a new instance.
    return SSOAuthViewModel(dataManager, schedulerProvider)
  }
}
