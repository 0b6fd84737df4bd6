/*
 * Supplies the values tab's injector with its view model, built on DataManager and
 * SchedulerProvider, and two adapters, ValuesAdapter and ParentValuesV2Adapter. None of the three
 * bindings is scoped, so each injection gets a new instance of each.
 */
package co.norrilin.android.v2.ui.user.profile.values

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.user.profile.values.adapter.ParentValuesV2Adapter
import co.norrilin.android.v2.ui.user.profile.values.adapter.ValuesAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class ValuesModule {
    @Provides
    fun provideValuesViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): ValuesViewModel {
        return ValuesViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideValuesAdapter(): ValuesAdapter {
        return ValuesAdapter()
    }

    @Provides
    fun provideParentValuesAdapter(): ParentValuesV2Adapter {
        return ParentValuesV2Adapter()
    }
}
