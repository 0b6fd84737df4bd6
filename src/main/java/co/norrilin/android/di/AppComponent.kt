/*
 * The root singleton graph. Its factory takes the application instance, which AppModule then hands
 * out as Context.
 */
package co.norrilin.android.di

import co.norrilin.android.Happy5Application
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, ActivityBuilder::class])
interface AppComponent : AndroidInjector<Happy5Application> {

    @Component.Factory
    interface Factory : AndroidInjector.Factory<Happy5Application>
}
