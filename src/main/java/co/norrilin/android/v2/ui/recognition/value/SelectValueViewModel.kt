package co.norrilin.android.v2.ui.recognition.value

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.recognition.value.adapter.V2ItemValueListViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * The state of the value list that v2_activity_select_value binds: the values, a loading flag,
 * and the title shown when the list is empty.
 */
class SelectValueViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<Any>(dataManager, schedulerProvider) {
    val loading = ObservableBoolean(false)
    val items = ObservableArrayList<V2ItemValueListViewModel>()
    val title = ObservableField<String>()
    val empty = ObservableBoolean(false)

    override fun onEvent(event: Any) {}
}
