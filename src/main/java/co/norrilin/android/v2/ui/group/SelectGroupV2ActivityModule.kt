/*
 * Dagger module for SelectGroupV2Activity's injected parts: a LinearLayoutManager built from the
 * context (vertical by default), a new adapter and the view model. No provider is scoped, so each
 * injection gets a new instance.
 */
package co.norrilin.android.v2.ui.group

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.auth.group.SelectGroupV2Adapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class SelectGroupV2ActivityModule {

    @Provides
    fun provideLayoutManager(context: Context) = LinearLayoutManager(context)

    @Provides
    fun provideAdapter() = SelectGroupV2Adapter()

    @Provides
    fun provideSelectGroupV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): SelectGroupV2ViewModel {
        return SelectGroupV2ViewModel(dataManager, schedulerProvider)
    }
}
