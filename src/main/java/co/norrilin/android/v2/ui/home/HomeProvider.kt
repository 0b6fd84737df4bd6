package co.norrilin.android.v2.ui.home

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lets the main screen inject its home tab. Installed in the main screen's injector, so the start
 * pop-up the home tab shows is injected through the main screen's PulseSurveyStartProvider.
 */
@Module
abstract class HomeProvider {

    @ContributesAndroidInjector(modules = [HomeModule::class])
    internal abstract fun provideHomeFragmentFactory(): HomeFragment
}
