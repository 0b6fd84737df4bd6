package co.norrilin.android.v2.ui.user.profile

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injector of the profile fragment, for the screens that show it; its tabs are injected
 * through the fragment.
 */
@Module
abstract class UserProfileProvider {
    @ContributesAndroidInjector(modules = [UserProfileModule::class, UserProfileTabsProvider::class])
    internal abstract fun provideUserProfileFragmentFactory(): UserProfileV2Fragment
}
