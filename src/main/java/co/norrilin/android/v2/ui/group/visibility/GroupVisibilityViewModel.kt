package co.norrilin.android.v2.ui.group.visibility

import androidx.databinding.ObservableBoolean
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * The visibility types a group can have; the layout lists them and reports the one tapped.
 */
class GroupVisibilityViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<GroupVisibilityNavigator>(dataManager, schedulerProvider) {

    /** Whether the list of types, with the private kinds, is shown. */
    val isPrivate = ObservableBoolean(true)

    fun setVisibility(visibility: String) {
        navigator?.onVisibilitySelected(visibility)
    }

    override fun onEvent(event: Any) {}
}
