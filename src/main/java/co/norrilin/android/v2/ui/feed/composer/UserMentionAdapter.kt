/*
 * Shows user mention rows through data binding and reports each tap to the callback as a position.
 * setItems replaces the whole list and redraws it, and the owner turns a reported position back
 * into a row with getItem.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.ItemUserMentionBinding

/**
 * The users offered for an @mention. A tap on a row reports its position to the Callback.
 */
class UserMentionAdapter : RecyclerView.Adapter<UserMentionAdapter.ViewHolder>() {

    /**
     * A tap on a user row arrives through onFeedClick, despite its name.
     */
    interface Callback {
        fun onFeedClick(position: Int)
    }

    private val items = ArrayList<ItemUserMentionViewModel>()
    /**
     * Null until setCallback is called; taps before then are ignored.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list don't
     * show until setItems is called again.
     */
    fun setItems(items: MutableList<ItemUserMentionViewModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the list.
     */
    fun getItem(position: Int): ItemUserMentionViewModel = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemUserMentionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setViewModel(items[position])
        // Applies the binding now, so the row shows its user at once instead of on a later frame.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // The position is read at tap time rather than bind time, since rows can move after
            // binding. A row in the middle of removal reports NO_POSITION and is skipped.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) callback?.onFeedClick(current)
        }
    }

    class ViewHolder(val binding: ItemUserMentionBinding) : RecyclerView.ViewHolder(binding.root)
}
