/*
 * Supplies the skills tab's injector with its view model, built on DataManager and
 * SchedulerProvider, and a SkillsAdapter. Neither binding is scoped, so each injection gets a new
 * instance.
 */
package co.norrilin.android.v2.ui.user.profile.skills

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.user.profile.skills.adapter.SkillsAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class SkillsModule {
    @Provides
    fun provideSkillsViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): SkillsViewModel {
        return SkillsViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideSkillsAdapter(): SkillsAdapter {
        return SkillsAdapter()
    }
}
