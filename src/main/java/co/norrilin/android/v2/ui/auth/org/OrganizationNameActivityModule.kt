/*
 * Dagger module that builds the organization-name screen's view model from the DataManager and
 * SchedulerProvider, a new instance on each request.
 */
package co.norrilin.android.v2.ui.auth.org

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class OrganizationNameActivityModule {

    @Provides
    fun provideOrganizationNameViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): OrganizationNameViewModel {
        return OrganizationNameViewModel(dataManager, schedulerProvider)
    }
}
