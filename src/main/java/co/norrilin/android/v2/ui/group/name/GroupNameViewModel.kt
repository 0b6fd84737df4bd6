package co.norrilin.android.v2.ui.group.name

import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * A group's name, description and cover, as the name step edits them.
 */
class GroupNameViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<GroupNameNavigator>(dataManager, schedulerProvider) {

    private val name = ObservableField<String>("")
    private val description = ObservableField<String>("")
    private val coverUrl = ObservableField<String>()

    fun name(): ObservableField<String> = name

    fun description(): ObservableField<String> = description

    fun coverUrl(): ObservableField<String> = coverUrl

    /** The cover label's action: pick the cover photo. */
    fun save() {
        navigator?.chooseCoverPhoto()
    }

    override fun onEvent(event: Any) {}
}
