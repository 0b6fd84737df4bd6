package co.norrilin.android.di

import dagger.Module

/** One @ContributesAndroidInjector a screen that injects, added as each screen joins the build. */
@Module
abstract class ActivityBuilder {
}
