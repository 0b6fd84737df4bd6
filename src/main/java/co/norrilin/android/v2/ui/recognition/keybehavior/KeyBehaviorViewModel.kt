/*
 * Loads a value's key behaviors from saved storage and from a paged network call, and turns each
 * skill model into an item view model. loadSkills pages forward by cursor, guarded by the loading
 * and exhausted flags. reloadSkills resets paging and bumps a generation counter so that older
 * responses are dropped. New lists go out through itemsLiveData for the activity to append, and
 * the navigator hears about success, failure or clearing.
 */
package co.norrilin.android.v2.ui.recognition.keybehavior

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import co.norrilin.android.event.IntegerEvent
import co.norrilin.android.model.datamodel.SkillDataModel
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.remote.ApiHelper
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.ui.base.EspressoIdlingResource
import co.norrilin.android.v2.ui.recognition.keybehavior.adapter.V2ItemKeyBehaviorListViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class KeyBehaviorViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<KeyBehaviorNavigator>(dataManager, schedulerProvider) {

    /**
     * Paging state: loading blocks overlapping requests and exhausted stops paging. A null
     * nextCursor means the next response is a first page, and requestGeneration lets stale
     * responses be recognised.
     */
    private var loading: Boolean = false
    private var exhausted: Boolean = false
    private var nextCursor: Int? = null
    private var requestGeneration: Int = 0

    val nameField: ObservableField<String> = ObservableField()
    val subtitleField: ObservableField<String> = ObservableField()
    val hintField: ObservableField<String> = ObservableField()
    /**
     * Starts true, so the first reloadSkills does not clear an empty adapter. It turns false after
     * the first response, whether it succeeds or fails.
     */
    var loadingField: ObservableBoolean = ObservableBoolean(true)
    val items: ObservableArrayList<V2ItemKeyBehaviorListViewModel> = ObservableArrayList()
    val itemsLiveData: MutableLiveData<List<V2ItemKeyBehaviorListViewModel>> = MutableLiveData()

    val selectedValueEvent = MutableLiveData<Int>()

    private fun clearItems() {
        items.clear()
    }

    private fun toItemViewModels(skillDataModels: List<SkillDataModel>): List<V2ItemKeyBehaviorListViewModel> {
        var keyBehaviorListViewModels: ArrayList<V2ItemKeyBehaviorListViewModel> = ArrayList()
        for (model in skillDataModels) {
            val itemKeyBehaviorListViewModel = V2ItemKeyBehaviorListViewModel()
            itemKeyBehaviorListViewModel.id.set(model.id)
            itemKeyBehaviorListViewModel.title.set(model.title)
            itemKeyBehaviorListViewModel.description.set(model.description)
            // The icon URL stays null when the model has no icon attributes.
            itemKeyBehaviorListViewModel.iconUrl.set(model.iconImageAttributes?.iconUrl)

            keyBehaviorListViewModels.add(itemKeyBehaviorListViewModel)
        }
        return keyBehaviorListViewModels
    }

    fun addItems(keyBehaviorListViewModel: List<V2ItemKeyBehaviorListViewModel>) {
        this.items.addAll(keyBehaviorListViewModel)
    }

    /**
     * Any IntegerEvent's value becomes the selected value id that the activity observes; other
     * events are ignored.
     */
    override fun onEvent(obj: Any) {
        if (obj is IntegerEvent) {
            selectedValueEvent.setValue(obj.value)
        }
    }

    fun reloadSkills(targetId: ArrayList<Int>, categoryId: Int) {
        nextCursor = null
        requestGeneration++
        loading = false
        exhausted = false
        if (!loadingField.get()) {
            navigator?.clearSkills()
        }
        loadSkills(targetId, categoryId)
    }

    fun loadLocalSkills() {
        this.itemsLiveData.setValue(toItemViewModels(dataManager.getSavedSkills()))
    }

    fun loadSkills(targetId: ArrayList<Int>, categoryId: Int) {
        if (loading || exhausted) {
            return
        }
        loading = true
        // Captured so the callbacks can tell whether a reload happened while this request was in
        // flight.
        val generation = requestGeneration

        EspressoIdlingResource.increment()

        compositeDisposable.add(ApiHelper.newInstance("", null)
            .getSkills(targetId = targetId, categoryId = categoryId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A stale response still decrements the idling counter to balance the increment,
                // but leaves the paging state and the list alone.
                if (generation != requestGeneration) {
                    EspressoIdlingResource.decrement()
                    return@subscribe
                }
                if (it.data != null && !it.data.isEmpty()) {
                    // Only the first page replaces the current items and is saved; later pages
                    // append. E.g. a first page of 3 with cursor 20 clears, saves and shows 3. A
                    // next page with no cursor appends its items and sets exhausted.
                    if (nextCursor == null) {
                        clearItems();
                        dataManager.saveSkills(it.data?.toList())
                    }
                    nextCursor = it.nextCursor;
                    this.itemsLiveData.setValue(toItemViewModels(it.data))
                }
                // Exhausted once the server gives no further cursor.
                exhausted = nextCursor == null;
                navigator?.onSkillsLoaded()
                loadingField.set(false)
                loading = false;
                EspressoIdlingResource.decrement()
            }, {
                // Failure leaves exhausted and nextCursor unchanged, so a retry requests the same
                // page again.
                if (generation != requestGeneration) {
                    EspressoIdlingResource.decrement()
                    return@subscribe
                }
                navigator?.showError(getErrorMessage(it))
                navigator?.showLoadFailure()
                loadingField.set(false)
                loading = false;
                EspressoIdlingResource.decrement()
            }))
    }
}
