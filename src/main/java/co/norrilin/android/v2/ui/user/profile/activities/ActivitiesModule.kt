/*
 * Supplies the activities tab's injector with its view model, built on DataManager and
 * SchedulerProvider, and an ActivitiesAdapter. Neither binding is scoped, so each injection gets a
 * new instance.
 */
package co.norrilin.android.v2.ui.user.profile.activities

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.user.profile.activities.adapter.ActivitiesAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ActivitiesModule {
    @Provides
    fun provideActivitiesViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ActivitiesViewModel {
        return ActivitiesViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideActivitiesAdapter(): ActivitiesAdapter {
        return ActivitiesAdapter()
    }
}
