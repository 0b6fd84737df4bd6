/*
 * Declares a Dagger injector for each of the profile's three tabs, each with the module that
 * supplies its view model and adapters. The profile fragment's injector installs this module, so
 * the tabs are injected through that fragment rather than through the activity.
 */
package co.norrilin.android.v2.ui.user.profile

import co.norrilin.android.v2.ui.user.profile.activities.ActivitiesFragment
import co.norrilin.android.v2.ui.user.profile.activities.ActivitiesModule
import co.norrilin.android.v2.ui.user.profile.skills.SkillsFragment
import co.norrilin.android.v2.ui.user.profile.skills.SkillsModule
import co.norrilin.android.v2.ui.user.profile.values.ValuesFragment
import co.norrilin.android.v2.ui.user.profile.values.ValuesModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injectors of the profile's tabs, which the profile fragment hosts.
 */
@Module
abstract class UserProfileTabsProvider {
    /**
     * Each injector is a subcomponent of the profile fragment's, so the tabs can also use
     * UserProfileModule's bindings.
     */
    @ContributesAndroidInjector(modules = [SkillsModule::class])
    abstract fun provideSkillsFragment(): SkillsFragment

    @ContributesAndroidInjector(modules = [ValuesModule::class])
    abstract fun provideValuesFragment(): ValuesFragment

    @ContributesAndroidInjector(modules = [ActivitiesModule::class])
    abstract fun provideActivitiesFragment(): ActivitiesFragment
}
