/*
 * Supplies application-wide bindings: the application as Context, plus one DataManager and one
 * SchedulerProvider for the component's lifetime.
 */
package co.norrilin.android.di

import android.content.Context
import co.norrilin.android.Happy5Application
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.util.rx.AppSchedulerProvider
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Unscoped, but it returns the same application object every time.
     */
    @Provides
    fun provideContext(application: Happy5Application): Context = application

    @Provides
    @Singleton
    fun provideDataManager(context: Context): DataManager = AppDataManager(context)

    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = AppSchedulerProvider()
}
