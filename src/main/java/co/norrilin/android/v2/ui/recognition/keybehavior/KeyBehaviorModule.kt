/*
 * Dagger bindings for the key-behaviour screen. They supply its view model, a fresh list adapter
 * and a LinearLayoutManager built on KeyBehaviorV2Activity.
 */
package co.norrilin.android.v2.ui.recognition.keybehavior

import androidx.recyclerview.widget.LinearLayoutManager
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.recognition.keybehavior.adapter.ListKeyBehaviorAdapter
import co.norrilin.android.v2.util.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class KeyBehaviorModule {
    @Provides
    fun provideKeyBehaviorViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): KeyBehaviorViewModel {
        return KeyBehaviorViewModel(dataManager, schedulerProvider)
    }

    @Provides
    fun provideListKeyBehaviorAdapter(): ListKeyBehaviorAdapter {
        return ListKeyBehaviorAdapter()
    }

    /**
     * The activity must be in the graph, because it serves as the layout manager's context.
     */
    @Provides
    fun provideLinearLayoutManager(activity: KeyBehaviorV2Activity): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }
}
