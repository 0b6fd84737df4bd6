/*
 * Backs a RecyclerView of activity entries that has three extra row kinds: a loading row, an
 * empty-state row and a trailing load-more row. The owner drives it with showLoading, addItems,
 * showLoadMore and showNoMoreItems. Each of these sets the loadingMore, loading and noMoreItems
 * flags and redraws everything. getItemCount and getItemViewType then read those flags and the
 * item list to decide which rows exist. View holders report back to the owner through Callback,
 * both for paging and for opening an activity's detail.
 */
package co.norrilin.android.v2.ui.listactivities.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2ItemActivityBinding
import co.norrilin.android.databinding.V2ItemLoadMoreBinding
import co.norrilin.android.databinding.V2ItemLoadingBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemLoadMoreViewModel
import co.norrilin.android.v2.ui.base.ItemLoadingViewModel
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateListener
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateUtil
import co.norrilin.libraries.adapterdelegate.databinding.DynamicEmptyStateLayoutBinding
import co.norrilin.libraries.adapterdelegate.extra.kotlinextensions.showOrHide

class ListActivitiesAdapter : RecyclerView.Adapter<BaseViewHolder>(), DynamicEmptyStateListener {
    /**
     * Set by setCallback. While it is null, load-more taps do nothing and item taps only mark the
     * item selected.
     */
    private var callback: Callback? = null
    /**
     * Row-state flags, read only by getItemCount, getItemViewType and LoadMoreViewHolder. loading
     * picks the spinner row only while the list is empty, and noMoreItems removes the trailing
     * row.
     */
    private var loadingMore = false
    private var loading = false
    private var noMoreItems = false
    private var query = ""
    /**
     * Positions 0 until items.size map straight to entries, so any row at or past that index is a
     * status row.
     */
    private val items = ArrayList<ItemActivityViewModel>()

    interface Callback {
        fun loadMore()
        fun openActivityDetail(activityPosition: Int, type: String, id: Int, groupStatus: String?, isRead: Boolean, extraId: Int?)
    }

    inner class LoadingViewHolder : BaseViewHolder {
        private val binding: V2ItemLoadingBinding

        constructor(mBinding: V2ItemLoadingBinding) : super(mBinding.root) {
            this.binding = mBinding
        }

        override fun bind(position: Int) {
            binding.model = ItemLoadingViewModel()
        }

    }

    inner class LoadMoreViewHolder : BaseViewHolder, ItemLoadMoreViewModel.LoadingViewModelListener {
        private val binding: V2ItemLoadMoreBinding

        constructor(mBinding: V2ItemLoadMoreBinding) : super(mBinding.root) {
            this.binding = mBinding
        }

        override fun bind(position: Int) {
            val model = ItemLoadMoreViewModel(this)
            // Takes a snapshot of loadingMore at bind time. Later changes show only after a notify
            // rebinds the row.
            model.isLoading.set(loadingMore)
            binding.model = model
        }

        /**
         * The adapter changes no state here. It waits for the owner to call showLoadMore or
         * addItems.
         */
        override fun onLoadMore() {
            callback?.loadMore()
        }
    }

    inner class DynamicEmptyStateViewHolder : BaseViewHolder {
        private val binding: DynamicEmptyStateLayoutBinding
        private val listener: DynamicEmptyStateListener

        constructor(binding: DynamicEmptyStateLayoutBinding, listener: DynamicEmptyStateListener) : super(binding.root) {
            this.binding = binding
            this.listener = listener
        }

        override fun bind(position: Int) {
            val stringProvider = StringProvider.getInstance()
            val dataView = DynamicEmptyStateDataView(
                title = stringProvider.getString("You haven’t completed any learning task"),
                message = stringProvider.getString("\"Every history starts with learning something and ends with making impact\""),
                type = "NO_RESULT_FOUND",
                color = Prefs.getString("primaryColor", "")
            )
            binding.dataView = dataView
            // Keeps the title's current font family and switches only its style to italic.
            binding.titleText.let { it.setTypeface(it.typeface, Typeface.ITALIC) }
            // The listener is the adapter itself, whose onActionClicked does nothing, so the empty
            // state's action has no effect.
            binding.listener = listener
            bindImage(dataView)
        }

        private fun bindImage(dataView: DynamicEmptyStateDataView) {
            // Visibility follows dataView.hasTitleOrMessage.
            binding.imageView.showOrHide(dataView.hasTitleOrMessage) {
                with(DynamicEmptyStateUtil) { binding.imageView.setImage(binding, dataView) }
            }
        }
    }

    inner class CompanyItemViewHolder : BaseViewHolder, View.OnClickListener {
        private val binding: V2ItemActivityBinding

        constructor(mBinding: V2ItemActivityBinding) : super(mBinding.root) {
            this.binding = mBinding
        }

        override fun bind(position: Int) {
            // position is below items.size here, because getItemViewType gives this type only for
            // those positions.
            val model = items[position]
            binding.model = model
            // The listener is set again on each bind because holders are recycled. The click reads
            // the bound model, not a stored position.
            binding.container.setOnClickListener(this)
            // Flushes the bindings now so a recycled row does not briefly show the previous item's
            // values.
            binding.executePendingBindings()
        }

        override fun onClick(v: View?) {
            // The click is dropped if type, idResource or id is unset. id is only checked here,
            // while idResource is what is sent as the callback's id.
            val type = binding.model?.type()?.get() ?: return
            val idResource = binding.model?.idResource()?.get() ?: return
            val id = binding.model?.id()?.get() ?: return
            // isRead carries the selected flag as it was before this click, because it is set to
            // true only afterwards. For example, the first tap on an unselected item reports
            // false.
            binding.model?.selected()?.let { selected ->
                callback?.openActivityDetail(
                        activityPosition = adapterPosition,
                        type = type,
                        id = idResource,
                        groupStatus = binding.model?.label()?.get(),
                        isRead = selected.get(),
                        extraId = binding.model?.count()?.get()
                )
            }
            // Marks the row selected even when no callback is set.
            binding.model?.selected()?.set(true)
        }

    }

    /**
     * Empties the list but leaves the flags as they are, so the single remaining row is whatever
     * the loading flag picks.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * After this, no trailing row is added. For example, 5 items give a count of 5 instead of 6.
     */
    fun showNoMoreItems() {
        loading = false
        loadingMore = false
        noMoreItems = true
        notifyDataSetChanged()
    }

    /**
     * Leaves noMoreItems unchanged, so the load-more row appears only if paging has not already
     * ended.
     */
    fun showLoadMore() {
        loading = false
        loadingMore = true
        notifyDataSetChanged()
    }

    /**
     * clear runs first so the list is empty, which is what lets getItemViewType pick the loading
     * row. noMoreItems is reset so later pages get a load-more row again.
     */
    fun showLoading() {
        clear()
        loadingMore = false
        loading = true
        noMoreItems = false
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces, so a fresh first page needs clear or showLoading beforehand.
     * It also ends both loading states.
     */
    fun addItems(data: List<ItemActivityViewModel>) {
        items.addAll(data)
        loading = false
        loadingMore = false
        notifyDataSetChanged()
    }

    fun setCallback(listener: Callback) {
        this.callback = listener
    }

    /**
     * An empty list gives 1 row, either loading or empty state. Otherwise there are the items plus
     * one trailing load-more row unless noMoreItems is set. For example, 10 items give 11 rows, or
     * 10 after showNoMoreItems.
     */
    override fun getItemCount() = if (items.isNotEmpty()) {
        if (noMoreItems) {
            items.size
        } else {
            items.size + 1
        }
    } else {
        1
    }

    /**
     * When there are items, the index equal to items.size is the trailing load-more row. When
     * there are none, only the loading flag gives the spinner; every other case gives the empty
     * state.
     */
    override fun getItemViewType(position: Int) = if (items.isNotEmpty()) {
        if (position < items.size) {
            ITEM_VIEW_TYPE_ITEM
        } else {
            ITEM_VIEW_TYPE_LOAD_MORE
        }
    } else {
        if (loading) {
            ITEM_VIEW_TYPE_LOADING
        } else if (loadingMore) {
            ITEM_VIEW_TYPE_EMPTY
        } else {
            ITEM_VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Any unmatched type, including ITEM_VIEW_TYPE_EMPTY, gets the empty-state holder, with this
     * adapter as its listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        ITEM_VIEW_TYPE_ITEM -> {
            val binding = V2ItemActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CompanyItemViewHolder(binding)
        }
        ITEM_VIEW_TYPE_LOADING -> {
            val binding = V2ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(binding)
        }
        ITEM_VIEW_TYPE_LOAD_MORE -> {
            val binding = V2ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadMoreViewHolder(binding)
        }
        else -> {
            val binding = DynamicEmptyStateLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DynamicEmptyStateViewHolder(binding, this)
        }
    }

    override fun onActionClicked() {
        // Not Implemented
    }

    /**
     * Private view-type codes. EMPTY is reached only through the else branch of
     * onCreateViewHolder.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_EMPTY = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_LOADING = 2
        private const val ITEM_VIEW_TYPE_LOAD_MORE = 3
    }
}
