package co.norrilin.android.v2.util.binding

import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.ui.BaseRecyclerAdapter
import co.norrilin.android.v2.ui.feed.detail.MultipleFilesAdapter
import co.norrilin.android.viewmodel.FileViewModel

object AdapterBinding {

    /**
     * Hands items to the list's BaseRecyclerAdapter (a null list empties it). A list with another
     * adapter, or none, is left alone.
     */
    @JvmStatic
    fun <T> setItems(recyclerView: RecyclerView, items: ArrayList<T>?) {
        @Suppress("UNCHECKED_CAST")
        (recyclerView.adapter as? BaseRecyclerAdapter<T>)?.setItems(items)
    }

    /**
     * Shows a post's attached files in the list, through its MultipleFilesAdapter; a list with no
     * such adapter gets a new one. The listeners that are given replace the adapter's; a null
     * list of files empties it.
     */
    @JvmStatic
    fun bindFiles(
        recyclerView: RecyclerView,
        files: ArrayList<FileViewModel>?,
        downloadClickListener: MultipleFilesAdapter.ClickListener?,
        discardClickListener: MultipleFilesAdapter.ClickDiscardListener?
    ) {
        val adapter = recyclerView.adapter as? MultipleFilesAdapter
            ?: MultipleFilesAdapter().also { recyclerView.adapter = it }
        downloadClickListener?.let { adapter.setDownloadClickListener(it) }
        discardClickListener?.let { adapter.setDiscardClickListener(it) }
        adapter.setFiles(files ?: emptyList<FileViewModel>())
    }
}
