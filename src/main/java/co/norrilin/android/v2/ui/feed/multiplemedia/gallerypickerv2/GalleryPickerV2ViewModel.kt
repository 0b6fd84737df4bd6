package co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2

import android.provider.MediaStore

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.norrilin.android.Happy5Application
import co.norrilin.android.ui.util.FileOperationUtil
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The device's images and videos, a page at a time, newest first, and which of them are picked.
 * Single selection picks the item last shown; multiple selection keeps them in the order picked,
 * up to maxNumberOfMedia.
 */
class GalleryPickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<GalleryPickerV2Navigator>(dataManager, schedulerProvider) {

    var maxNumberOfMedia: Int = 10

    val multipleSelect = ObservableBoolean(false)

    /** The item on preview. */
    var currentSelection: ItemGalleryPickerV2ViewModel? = null
        private set

    /** The grid's adapter; it registers itself here when it is built. */
    internal var adapter: GalleryPickerV2Adapter? = null

    private val items = ArrayList<ItemGalleryPickerV2ViewModel>()
    private val picked = ArrayList<ItemGalleryPickerV2ViewModel>()
    private val preselected = ArrayList<String>()
    private val galleryItemsData = MutableLiveData<List<ItemGalleryPickerV2ViewModel>>()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var page = 0
    private var loading = false
    private var endReached = false
    private var generation = 0

    init {
        loadGallery(true)
    }

    val galleryItems: LiveData<List<ItemGalleryPickerV2ViewModel>>
        get() = galleryItemsData

    /** The picked items, in the order they were picked. */
    val selectedItems: List<ItemGalleryPickerV2ViewModel>
        get() = picked

    override fun onEvent(event: Any) {}

    /** Paths picked before this screen opened; they show picked once they load. */
    fun setSelectedMedia(paths: ArrayList<String>) {
        preselected.clear()
        preselected.addAll(paths)
        if (paths.isNotEmpty()) multipleSelect.set(true)
    }

    /** The path now on preview. */
    fun setSelectedPath(path: String) {
        currentSelection = items.firstOrNull { it.path == path } ?: currentSelection
    }

    /**
     * Loads the next page of the media store (the first page when reset), and posts the whole list
     * loaded so far.
     */
    fun loadGallery(reset: Boolean) {
        if (reset) {
            page = 0
            endReached = false
            items.clear()
            generation++
            loading = false
        }
        if (loading || endReached) return
        loading = true
        val context = Happy5Application.getInstance()
        val gen = generation
        scope.launch {
            var failure: Exception? = null
            val found = try {
                FileOperationUtil.queryMediasOnDevice(
                        context,
                        arrayListOf(FileOperationUtil.MediaType.IMAGE, FileOperationUtil.MediaType.VIDEO),
                        MediaStore.MediaColumns.SIZE + " > ?",
                        arrayOf("0"),
                        page + 1)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
                null
            }
            if (gen != generation) return@launch
            loading = false
            if (found == null) {
                navigator?.showError(getErrorMessage(failure))
                return@launch
            }
            page++
            if (found.isEmpty()) endReached = true
            val known = items.map { it.uri }.toHashSet()
            found.filter { it.uri !in known }
                    .forEach { items.add(ItemGalleryPickerV2ViewModel(it.path, it.uri, it.duration)) }
            galleryItemsData.value = ArrayList(items)
        }
    }

    /** Shows the loaded items in the grid, picks the preselected ones, and previews the first. */
    fun updateGalleryItems(list: List<ItemGalleryPickerV2ViewModel>) {
        list.filter { it.path != null && it.path in preselected && it !in picked }.forEach {
            it.selected.set(true)
            picked.add(it)
        }
        preselected.removeAll(picked.mapNotNull { it.path })
        renumber()
        adapter?.setItems(list)
        if (currentSelection == null && list.isNotEmpty()) {
            val first = picked.firstOrNull() ?: list[0]
            if (!multipleSelect.get()) select(first)
            adapter?.notifyItemSelected(first)
        }
    }

    /**
     * A tap on an item. In single selection it becomes the only picked item; in multiple selection
     * it is picked or unpicked. Returns false when the tap would pick more than maxNumberOfMedia.
     */
    fun onItemTapped(item: ItemGalleryPickerV2ViewModel): Boolean {
        if (!multipleSelect.get()) {
            select(item)
            return true
        }
        if (item.selected.get()) {
            // A second tap on the picked item on preview unpicks it; one item always stays picked.
            if (currentSelection == item && picked.size > 1) {
                item.selected.set(false)
                picked.remove(item)
                renumber()
            }
        } else {
            if (picked.size >= maxNumberOfMedia) {
                getNavigator()?.showAlertDialog()
                return false
            }
            item.selected.set(true)
            picked.add(item)
            renumber()
        }
        currentSelection = item
        return true
    }

    /** After switching selection mode: the item on preview becomes the only one picked. */
    fun updateSelection(item: ItemGalleryPickerV2ViewModel?) {
        val keep = item ?: picked.lastOrNull() ?: return
        select(keep)
    }

    private fun select(item: ItemGalleryPickerV2ViewModel) {
        picked.forEach { it.selected.set(false) }
        picked.clear()
        item.selected.set(true)
        picked.add(item)
        currentSelection = item
        renumber()
    }

    private fun renumber() {
        items.forEach { it.number.set("") }
        if (multipleSelect.get()) picked.forEachIndexed { index, it -> it.number.set((index + 1).toString()) }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
