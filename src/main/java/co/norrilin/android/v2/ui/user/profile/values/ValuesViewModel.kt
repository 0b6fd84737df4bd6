/*
 * Keeps the value rows and parent value rows of the profile values screen and routes update events
 * to one of two navigator callbacks. The fragment clears each list, fills it from a user's values
 * or parentValues through the matching map method, and reads it back for its adapter. origin
 * decides which event type is accepted, and showParentValues decides which callback receives it.
 */
package co.norrilin.android.v2.ui.user.profile.values

import androidx.databinding.ObservableArrayList

import co.norrilin.android.model.datamodel.SkillDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.UpdateValuesSkillsEvent
import co.norrilin.android.v2.data.event.UpdateValuesSkillsMainEvent
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.user.profile.values.adapter.ItemParentValuesV2ViewModel
import co.norrilin.android.v2.ui.user.profile.values.adapter.ItemValuesViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class ValuesViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider) : BaseViewModel<ValuesNavigator>(dataManager, schedulerProvider) {

    private val valueItems = ObservableArrayList<ItemValuesViewModel>()

    private val parentValueItems = ObservableArrayList<ItemParentValuesV2ViewModel>()

    private var origin: String? = null
    private var showParentValues: Boolean = false

    fun clearValues() {
        valueItems.clear()
    }

    fun clearParentValues() {
        parentValueItems.clear()
    }

    fun getValues(): ObservableArrayList<ItemValuesViewModel> {
        return valueItems
    }

    fun getParentValues(): ObservableArrayList<ItemParentValuesV2ViewModel> {
        return parentValueItems
    }

    fun addValues(itemViewModel: ArrayList<ItemValuesViewModel>) {
        valueItems.addAll(itemViewModel)
    }

    fun addParentValues(itemParentValuesV2ViewModel: ArrayList<ItemParentValuesV2ViewModel>) {
        parentValueItems.addAll(itemParentValuesV2ViewModel)
    }

    /**
     * Both map methods wrap each SkillDataModel in a row view model and keep the input order; an
     * empty input gives an empty list.
     */
    fun mapValues(values: ArrayList<SkillDataModel>): ArrayList<ItemValuesViewModel> {
        val items = ArrayList<ItemValuesViewModel>()
        for (skill: SkillDataModel in values) {
            items.add(ItemValuesViewModel(skill))
        }
        return items
    }

    fun mapParentValues(parentValues: ArrayList<SkillDataModel>): ArrayList<ItemParentValuesV2ViewModel> {
        val items = ArrayList<ItemParentValuesV2ViewModel>()
        for (skill: SkillDataModel in parentValues) {
            items.add(ItemParentValuesV2ViewModel(skill))
        }
        return items
    }

    fun setOrigin(origin: String?) {
        this.origin = origin
    }

    fun setShowParentValues(showParentValues: Boolean) {
        this.showParentValues = showParentValues
    }

    /**
     * With origin "MAIN_ACTIVITY" only UpdateValuesSkillsEvent is handled; with any other origin,
     * null included, only UpdateValuesSkillsMainEvent is. An accepted event goes to onValuesLoaded
     * when showParentValues is false and to onParentValuesLoaded when it is true, so each screen
     * rebuilds just one list. Nothing happens while no navigator is set.
     */
    override fun onEvent(obj: Any) {
        if (origin == "MAIN_ACTIVITY") {
            if (obj is UpdateValuesSkillsEvent) {
                if (!showParentValues) {
                    navigator?.onValuesLoaded(obj.user)
                } else {
                    navigator?.onParentValuesLoaded(obj.user)
                }
            }
        } else {
            if (obj is UpdateValuesSkillsMainEvent) {
                if (!showParentValues) {
                    navigator?.onValuesLoaded(obj.user)
                } else {
                    navigator?.onParentValuesLoaded(obj.user)
                }
            }
        }

    }
}
