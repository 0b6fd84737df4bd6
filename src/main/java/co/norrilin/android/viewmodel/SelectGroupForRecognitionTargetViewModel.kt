/*
 * Fetches the groups that can be recognition targets through FeedProvider on an IO thread and
 * delivers each result to onGroupsLoaded on the main thread. The observable fields hold the state
 * for a bound view. After each delivery, updateState derives the empty flag from the adapter's
 * item count. If onGroupsLoaded is unset when results arrive, they are silently dropped.
 */
package co.norrilin.android.viewmodel

import android.content.Context

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.ui.selection.SelectGroupForRecognitionTargetAdapter
import co.norrilin.android.ui.selection.SelectGroupItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SelectGroupForRecognitionTargetViewModel(private val adapter: SelectGroupForRecognitionTargetAdapter) : ViewModel() {

    val searchText = ObservableField<String>()
    val selectedGroup = ObservableField<String>()

    val loading = ObservableBoolean(true)

    val empty = ObservableBoolean(false)

    var onGroupsLoaded: ((ArrayList<SelectGroupItem>) -> Unit)? = null

    /**
     * When showLoading is false, the loading flag is left as it is. On error, only loading is
     * cleared and the stack trace is printed, so empty keeps its previous value.
     */
    fun loadGroups(context: Context, query: String?, page: Int?, showLoading: Boolean) {
        if (showLoading) {
            loading.set(true)
        }
        FeedProvider.getInstance(context).getTargetGroups(query, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { item ->

                onGroupsLoaded?.invoke(item)
                // This runs after the callback, so itemCount already counts whatever the callback
                // put into the adapter.
                updateState()
                loading.set(false)
            }, Consumer {
                loading.set(false)
                it.printStackTrace()
            })

    }

    fun updateSearchText(text: String?) {
        searchText.set(text)
    }

    fun updateSelectedGroup(text: String?) {
        selectedGroup.set(text)
    }

    /**
     * Zero adapter items sets empty to true, and any other count sets it to false.
     */
    fun updateState() {
        empty.set(adapter.itemCount == 0)
        loading.set(false)
    }
}
