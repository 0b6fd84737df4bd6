/*
 * Shows a list of file view models, where each row's binding calls onDownloadClick or
 * onDiscardClick with its file. Downloads are passed to the host's ClickListener. Discards notify
 * the optional ClickDiscardListener and then drop the file from this list. The host fills the list
 * with setFiles or empties it with clearFiles. loading is an observable flag that showLoading sets
 * to true and that nothing here resets.
 */
package co.norrilin.android.v2.ui.feed.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.RowMultipleFileBinding
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.viewmodel.FileViewModel

class MultipleFilesAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    val files = mutableListOf<FileViewModel>()
    /**
     * The layout can observe this flag directly. Only showLoading changes it here, and only to
     * true.
     */
    val loading = ObservableBoolean(false)

    /**
     * The download listener must be set before the first download tap. Reading an unset lateinit
     * throws. Without a discard listener, a discard tap only drops the file from the list.
     */
    private lateinit var downloadClickListener: ClickListener
    private var discardClickListener: ClickDiscardListener? = null

    fun clearFiles() {
        files.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = RowMultipleFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Gives the row layout access to the adapter so its buttons can call onDownloadClick and
        // onDiscardClick.
        binding.setAdapter(this)
        return MultipleFilesItemViewHolder(binding)
    }

    override fun getItemCount(): Int = files.size

    fun showLoading() {
        loading.set(true)
    }

    fun onDownloadClick(view: View, item: FileViewModel?) {
        // A null item is ignored. Otherwise the download listener must already be set.
        item?.let { downloadClickListener.onClick(view, it) }
    }

    /**
     * The listener is told first, then the first equal entry is removed and the whole list
     * refreshed. A null item is ignored.
     */
    fun onDiscardClick(view: View, item: FileViewModel?) {
        item?.let {
            discardClickListener?.onClick(view, it)
            files.remove(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Binds the file at position and applies it at once, so a recycled row never shows the
     * previous file.
     */
    inner class MultipleFilesItemViewHolder(private val mBinding: RowMultipleFileBinding) : BaseViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val item = files[position]
            mBinding.setFile(item)
            mBinding.executePendingBindings()
        }
    }

    fun setDownloadClickListener(clickListener: ClickListener) {
        this.downloadClickListener = clickListener
    }

    fun setDiscardClickListener(clickListener: ClickDiscardListener) {
        this.discardClickListener = clickListener
    }

    interface ClickListener {
        fun onClick(view: View, item: FileViewModel)
    }

    interface ClickDiscardListener {
        fun onClick(view: View, item: FileViewModel)
    }

    /**
     * Copies the given list's elements into files, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setFiles(list: List<FileViewModel>) {
        this.files.clear()
        this.files.addAll(list)
        this.notifyDataSetChanged()
    }
}
