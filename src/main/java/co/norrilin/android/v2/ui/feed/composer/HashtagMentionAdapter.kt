/*
 * Lists hashtag suggestions as plain TextViews, each showing its item's "#title". setItems
 * replaces the whole list. A tap hands the row's current position to the Callback, which fetches
 * the item through getItem.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The hashtags offered while typing after "#". A tap on a row reports its position to the
 * Callback.
 */
class HashtagMentionAdapter : RecyclerView.Adapter<HashtagMentionAdapter.ViewHolder>() {

    interface Callback {
        /**
         * Receives the position of the tapped row; the receiver reads the item itself through
         * getItem.
         */
        fun applyMentionColor(position: Int)
    }

    private val items = ArrayList<ItemHashtagMentionViewModel>()
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Copies items into the adapter's own list, so later changes to the caller's list don't show
     * until the next setItems.
     */
    fun setItems(items: MutableList<ItemHashtagMentionViewModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ItemHashtagMentionViewModel = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position].suggestiblePrimaryText
        holder.text.setOnClickListener {
            // The position is read at tap time, so it still matches the list if rows moved since
            // binding. NO_POSITION means the row is being removed, and the tap is dropped.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) callback?.applyMentionColor(current)
        }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
