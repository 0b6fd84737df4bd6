/*
 * Dagger module that builds RemindOrgNameViewModel from the DataManager and SchedulerProvider, a
 * new instance on each request.
 */
package co.norrilin.android.v2.ui.auth.remind

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class RemindOrgNameActivityModule {

    @Provides
    fun provideRemindOrgNameViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): RemindOrgNameViewModel {
        return RemindOrgNameViewModel(dataManager, schedulerProvider)
    }
}
