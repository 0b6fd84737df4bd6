/*
 * Renders colleagues in a RecyclerView, adding one trailing load-more row when more exist, or a
 * single empty-state row when nothing matched. The view model passed in receives this adapter on
 * construction and drives it through setItems, clear, showEmptyState and showLoadMore. Each of
 * these rebuilds the whole list with notifyDataSetChanged. Taps go to the Callback given to
 * setCallback as positions, not models, and the host resolves the colleague from them.
 */
package co.norrilin.android.v2.ui.listcolleagues.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.listcolleagues.ListColleaguesViewModel
import co.norrilin.culture.reconnect.R

import com.bumptech.glide.Glide

/**
 * The colleagues found: a row each (picture, name, title), a load-more row while there are more,
 * or the empty state when nobody was found.
 */
class ListColleaguesAdapter(viewModel: ListColleaguesViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions reported equal indexes into the items, because item rows always come before the
     * load-more row.
     */
    interface Callback {
        fun onLoadMore()

        fun onColleagueSelected(position: Int)
    }

    private val items = ArrayList<UserDataModel>()
    private var callback: Callback? = null
    /**
     * Has effect only while items is empty; one empty-state row is then shown.
     */
    private var empty = false
    /**
     * Adds one row after the items; it is ignored when there are no items.
     */
    private var loadMore = false

    init {
        // The view model keeps this adapter and pushes results into it, so each adapter must be
        // built with the view model it serves.
        viewModel.adapter = this
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Replaces the whole list; hasMore decides whether the trailing load-more row appears.
     */
    fun setItems(list: List<UserDataModel>, hasMore: Boolean) {
        items.clear()
        items.addAll(list)
        empty = false
        loadMore = hasMore
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        empty = false
        loadMore = false
        notifyDataSetChanged()
    }

    /**
     * Items are kept: if any remain, getItemCount ignores empty and shows just those items,
     * without a load-more row.
     */
    fun showEmptyState() {
        empty = true
        loadMore = false
        notifyDataSetChanged()
    }

    /**
     * Leaves items and the empty flag unchanged.
     */
    fun showLoadMore() {
        loadMore = true
        notifyDataSetChanged()
    }

    /**
     * Examples: no items with empty set gives 1 row; no items otherwise gives 0; 5 items with
     * loadMore gives 6 rows, the load-more row at position 5.
     */
    override fun getItemCount(): Int = when {
        items.isEmpty() -> if (empty) 1 else 0
        loadMore -> items.size + 1
        else -> items.size
    }

    /**
     * With no items only position 0 can be bound, and it is the empty row.
     */
    override fun getItemViewType(position: Int): Int = when {
        items.isEmpty() -> TYPE_EMPTY
        position < items.size -> TYPE_ITEM
        else -> TYPE_LOAD_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            // The empty and load-more rows use the platform one-line layout, whose root is a
            // TextView; onBindViewHolder casts to it.
            TYPE_ITEM -> inflater.inflate(R.layout.item_colleague_row, parent, false)
            else -> inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        }
        // The holder keeps no view references, so child views are looked up on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val strings = StringProvider.getInstance()
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val colleague = items[position]
                view.findViewById<TextView>(R.id.text_view_colleague_name).text = colleague.fullName
                view.findViewById<TextView>(R.id.text_view_colleague_title).apply {
                    text = colleague.title
                    // A missing title is hidden so the row shows only the name.
                    visibility = if (colleague.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                val picture = view.findViewById<ImageView>(R.id.image_view_colleague_picture)
                Glide.with(picture).load(colleague.profilePicture?.secureUrl).circleCrop().into(picture)
                // The position is read at click time rather than captured at bind, so the right
                // colleague is reported after the list changes; NO_POSITION means the row is
                // leaving or not yet laid out.
                view.setOnClickListener {
                    val current = holder.adapterPosition
                    if (current != RecyclerView.NO_POSITION) callback?.onColleagueSelected(current)
                }
            }
            TYPE_LOAD_MORE -> {
                (view as TextView).text = strings.getString("Load more")
                view.setOnClickListener { callback?.onLoadMore() }
            }
            else -> {
                (view as TextView).text = strings.getString("No colleague found")
                // Tapping the empty row does nothing.
                view.setOnClickListener(null)
            }
        }
    }

    companion object {
        /**
         * View types chosen in getItemViewType; only TYPE_ITEM inflates the colleague row.
         */
        private const val TYPE_EMPTY = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_LOAD_MORE = 2
    }
}
