/*
 * Dagger module supplying OnBoardViewModel, built from the data manager and scheduler provider, to
 * OnBoardActivity's injected field.
 */
package co.norrilin.android.v2.ui.onboard

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class OnBoardActivityModule {

    @Provides
    fun provideOnBoardViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): OnBoardViewModel {
        return OnBoardViewModel(dataManager, schedulerProvider)
    }
}
