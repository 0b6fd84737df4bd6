/*
 * Feeds a RecyclerView with conversation rows, or with a single placeholder row while the list is
 * empty. The item list and two state flags decide the row count and each row's view type.
 * onCreateViewHolder turns that type into a holder, and onBindViewHolder hands the holder its
 * position. Every mutator redraws the whole list, and taps on a conversation card go to the
 * Callback set with setListener.
 */
package co.norrilin.android.v2.ui.listconversations.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemConversationBinding
import co.norrilin.android.databinding.V2ItemConversationEmptyBinding
import co.norrilin.android.databinding.V2ItemLoadingBinding
import co.norrilin.android.v2.data.model.Conversation
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemEmptyV2ViewModel
import co.norrilin.android.v2.ui.base.ItemLoadingViewModel
import co.norrilin.android.v2.ui.listactivities.adapter.ItemEmptyListActivitiesViewModel

class ListConversationsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * onCreateViewHolder switches on the literals 1, 2 and 0 rather than on these constants, so
     * the values must stay in step with those literals.
     */
    private val VIEW_TYPE_EMPTY = 0
    private val VIEW_TYPE_NORMAL = 1
    private val VIEW_TYPE_LOADING = 2

    private val items = mutableListOf<ItemListConversationViewModel>()

    private var loadingState = false
    private var emptyState = false

    private var callback: Callback? = null

    /**
     * Any view type other than 0, 1 or 2 falls back to the empty placeholder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> ConversationItemViewHolder(V2ItemConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> LoadingViewHolder(V2ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            0 -> EmptyViewHolder(V2ItemConversationEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> EmptyViewHolder(V2ItemConversationEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Items win over both flags, so showLoadingState called while items exist still renders
     * conversation rows. With no items, loading wins over empty, and with neither flag set the row
     * is the empty placeholder, as it is after resetState.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !items.isEmpty() -> VIEW_TYPE_NORMAL
            loadingState -> VIEW_TYPE_LOADING
            emptyState -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_EMPTY
        }
    }

    override fun getItemCount(): Int {
        // A single placeholder row (empty or loading) is shown when there are no items
        return if (items.isEmpty()) {
            1
        } else {
            items.size
        }
    }

    /**
     * Appends rather than replaces, so a second page keeps the first; call clearItems first to
     * replace the list. Both flags are cleared, so a later clearItems shows the empty row.
     */
    fun addItems(data: List<ItemListConversationViewModel>) {
        items.addAll(data)

        this.emptyState = false
        this.loadingState = false
        this.notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()

        notifyDataSetChanged()
    }

    fun resetState() {
        this.emptyState = false
        this.loadingState = false
        clearItems()
    }

    fun showLoadingState() {
        this.loadingState = true
        this.emptyState = false
        notifyDataSetChanged()
    }

    fun showEmptyState() {
        this.loadingState = false
        this.emptyState = true
        notifyDataSetChanged()
    }

    fun setListener(listener: Callback) {
        callback = listener
    }

    interface Callback {

        fun onConversationClick(conversation: Conversation)

    }

    inner class ConversationItemViewHolder constructor(private val binding: V2ItemConversationBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            binding.model = items[position]

            // The row is read as items[position] when the card is tapped, not when it is bound,
            // and with no callback set the tap does nothing.
            binding.conversationCard.setOnClickListener {
                callback?.onConversationClick(items[position].conversation)
            }

            // Applies the model at once rather than on the next frame, so a recycled row does not
            // briefly show the previous conversation.
            binding.executePendingBindings()
        }

    }

    inner class LoadingViewHolder constructor(private val binding: V2ItemLoadingBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // A fresh model is built on every bind, and the position is ignored because this row
            // is shown alone.
            val model = ItemLoadingViewModel()

            binding.model = model
        }

    }

    inner class EmptyViewHolder constructor(private val binding: V2ItemConversationEmptyBinding) : BaseViewHolder(binding.root), ItemEmptyListActivitiesViewModel.EmptyListActivitiesListener {

        override fun bind(position: Int) {
            val model = ItemEmptyListActivitiesViewModel(this)

            binding.model = model
        }
    }
}
