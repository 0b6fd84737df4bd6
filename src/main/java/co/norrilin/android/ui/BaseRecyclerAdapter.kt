/*
 * Base RecyclerView adapter that keeps a nullable item list, where a trailing null entry stands
 * for a loading footer row, and runs scroll-triggered paging around it. enablePaging installs a
 * listener that fires near the end of the list while not loading, refreshing or finished. When it
 * fires, it sets loading, runs the callback and appends the footer. The caller then supplies data
 * through addItems and calls finishLoading to clear the flag and drop the footer. The base
 * onCreateViewHolder only builds loading views, so subclasses handle real rows.
 */
package co.norrilin.android.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.ui.widget.listview.pagination.LoadingView
import co.norrilin.android.ui.widget.listview.pagination.PagingListView

abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loading: Boolean = false
    private var endReached: Boolean = false
    private var pagingEnabled: Boolean = false
    private var refreshing: Boolean = false

    private var paginable: PagingListView.Paginable? = null
    protected lateinit var context: Context
    private var items: ArrayList<T?>? = null
    private var itemClickListener: ((Int) -> Unit)? = null

    private val loadMoreThreshold = 5
    private val LOADING_VIEW_TYPE = -1

    open fun setItems(items: ArrayList<out T>?) {
        this.refreshing = false

        // Copies the input, so later changes to the caller's list do not reach the adapter; null
        // or empty input gives an empty list.
        this.items = if (items != null && !items.isEmpty()) ArrayList(items) else ArrayList()
        notifyDataSetChanged()
    }

    protected fun getItemClickListener(): ((Int) -> Unit)? {
        return itemClickListener
    }

    fun addItems(items: ArrayList<out T>?) {
        this.refreshing = false

        // Appends only when the list already has entries; otherwise it replaces the list through
        // setItems.
        if (this.items != null && this.items!!.size > 0) {
            if (items != null) {
                this.items?.addAll(items)
            }
        } else {
            setItems(items)
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        // Setting refreshing blocks paging until setItems or addItems clears it again.
        this.refreshing = true

        this.items?.clear()
        notifyDataSetChanged()
    }

    fun getItem(i: Int): T? {
        return items?.get(i)
    }

    fun getItems(): ArrayList<T?>? {
        return items
    }

    fun removeLoadingFooter() {
        // Requires at least two entries with a null last one. For example, five rows plus a footer
        // give size 6 and last 5; the footer is removed and notifyItemRemoved(5) is sent.
        if (this.pagingEnabled && (this.items?.size ?: 0) > 1) {
            val last = (this.items?.size ?: 0) - 1
            if (this.items?.get(last) == null) {
                this.items?.removeAt(last)
                notifyItemRemoved(this.items?.size ?: 0)
                notifyItemChanged(last)
            }
        }
    }

    fun removeItem(adapterPosition: Int) {
        items?.removeAt(adapterPosition)
        notifyDataSetChanged()
    }

    fun setEndReached(endReached: Boolean) {
        this.endReached = endReached
    }


    fun enablePaging(recyclerView: RecyclerView, runnable: Runnable?) {
        pagingEnabled = true
        // Requires a LinearLayoutManager or a subclass of it; any other layout manager makes this
        // cast throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Despite the names, the first value is the total item count and the second is the
                // last visible position. With 20 items, loading triggers once position 15 is
                // visible, because 20 <= 15 + 5.
                val firstVisibleItem = layoutManager.itemCount
                val visibleItemCount = layoutManager.findLastVisibleItemPosition()

                if (!loading) {
                    if (!endReached
                        && firstVisibleItem <= visibleItemCount + loadMoreThreshold
                        && !refreshing
                    ) {
                        // Set before the callback, so further scroll events cannot start a second
                        // load until finishLoading is called.
                        loading = true
                        runnable?.run()
                        addLoadingFooter()
                        paginable?.onLoadMore()
                    }
                }
            }
        })
    }

    fun finishLoading() {
        loading = false
        removeLoadingFooter()
    }

    fun setItemClickListener(itemClickListener: (Int) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    fun addLoadingFooter() {
        // An empty list gets no footer, so no spinner shows before the first page arrives.
        if (this.pagingEnabled && (this.items?.size ?: 0) > 0) {
            this.items?.add(null)
        }
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries map to -1 so that subclasses can tell footer rows apart from real items.
        return if (items?.get(position) == null)
            LOADING_VIEW_TYPE
        else
            super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is captured here, so reading it before the first view holder is created
        // throws an uninitialized lateinit error.
        context = parent.context
        val view = LoadingView(context)
        return LoadingViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class LoadingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
