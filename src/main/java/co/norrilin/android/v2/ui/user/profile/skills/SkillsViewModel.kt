/*
 * Holds the skill rows of the profile skills screen and decides which update event is forwarded to
 * the navigator. The fragment drives the list: it clears it, maps a user's skills into row view
 * models with mapSkills, adds them, then reads them back with getSkills.
 */
package co.norrilin.android.v2.ui.user.profile.skills

import androidx.databinding.ObservableArrayList

import co.norrilin.android.model.datamodel.SkillDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.UpdateValuesSkillsEvent
import co.norrilin.android.v2.data.event.UpdateValuesSkillsMainEvent
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.user.profile.skills.adapter.ItemSkillsViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class SkillsViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider) : BaseViewModel<SkillsNavigator>(dataManager, schedulerProvider) {

    private val skillItems = ObservableArrayList<ItemSkillsViewModel>()
    private var origin: String? = null

    fun clearSkills() {
        skillItems.clear()
    }

    fun getSkills(): ObservableArrayList<ItemSkillsViewModel> {
        return skillItems
    }

    fun addSkillItems(itemViewModel: ArrayList<ItemSkillsViewModel>) {
        skillItems.addAll(itemViewModel)
    }

    fun mapSkills(skills: ArrayList<SkillDataModel>): ArrayList<ItemSkillsViewModel> {
        val items = ArrayList<ItemSkillsViewModel>()
        for (skill: SkillDataModel in skills) {
            items.add(ItemSkillsViewModel(skill))
        }
        return items
    }

    fun setOrigin(origin: String?) {
        this.origin = origin
    }

    /**
     * With origin "MAIN_ACTIVITY" only UpdateValuesSkillsEvent reaches onUserLoaded; with any
     * other origin, null included, only UpdateValuesSkillsMainEvent does. Other objects are
     * ignored, and nothing happens while no navigator is set.
     */
    override fun onEvent(obj: Any) {
        if (origin == "MAIN_ACTIVITY") {
            if (obj is UpdateValuesSkillsEvent) {
                navigator?.onUserLoaded(obj.user)
            }
        } else {
            if (obj is UpdateValuesSkillsMainEvent) {
                navigator?.onUserLoaded(obj.user)
            }
        }
    }
}
