/*
 * Shows a list of groups in a RecyclerView and adds one extra row whose kind depends on the
 * adapter's state. The caller drives that state with showLoadingState, appendGroups, showEndOfList
 * and showEmptyState. Each of these sets the flags and refreshes the whole list. getItemCount and
 * getItemViewType read the list and the flags together. An empty list gives one row, either the
 * empty view or a loading view. A non-empty list gives the groups plus a load-more footer until
 * the end is reached. Group clicks and load-more requests go to the Callback set through
 * setCallback.
 */
package co.norrilin.android.v2.ui.auth.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemEmptyListActivitiesBinding
import co.norrilin.android.databinding.V2ItemGroupBinding
import co.norrilin.android.databinding.V2ItemLoadMoreBinding
import co.norrilin.android.databinding.V2ItemLoadingBinding
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemLoadMoreViewModel
import co.norrilin.android.v2.ui.base.ItemLoadingViewModel
import co.norrilin.android.v2.ui.group.ItemGroupV2ViewModel
import co.norrilin.android.v2.ui.listactivities.adapter.ItemEmptyListActivitiesViewModel

class SelectGroupV2Adapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * ITEM_LOADING_VIEW is the single loading row used while there are no groups, and ITEM_LOADING
     * is the footer shown after the groups.
     */
    companion object {
        private const val ITEM_EMPTY_VIEW = 0
        private const val ITEM_NORMAL_VIEW = 1
        private const val ITEM_LOADING_VIEW = 2
        private const val ITEM_LOADING = 3
    }

    private var listener: Callback? = null

    private val groups = ArrayList<ItemGroupV2ViewModel>()

    /**
     * This flag only has an effect while groups is empty.
     */
    private var showEmptyView = false

    private var isLoadingMore = false

    /**
     * Once this is set, the footer is dropped and the count equals groups.size.
     */
    private var isEndReached = false

    /**
     * This clears the list and also resets the end flag, so groups appended later show the footer
     * again.
     */
    fun showEmptyState() {
        clearGroups()
        isLoadingMore = false
        showEmptyView = true
        isEndReached = false
        notifyDataSetChanged()
    }

    /**
     * isEndReached is left as it is. With no groups, the single row becomes the loading view.
     */
    fun showLoadingState() {
        showEmptyView = false
        isLoadingMore = true
        notifyDataSetChanged()
    }

    /**
     * With no groups and showEmptyView false, the single row is still the loading view.
     */
    fun showEndOfList() {
        showEmptyView = false
        isLoadingMore = false
        isEndReached = true
        notifyDataSetChanged()
    }

    /**
     * isEndReached is not reset here, so after the end has been reached a further append still
     * shows no footer.
     */
    fun appendGroups(data: List<ItemGroupV2ViewModel>) {
        groups.addAll(data)
        showEmptyView = false
        isLoadingMore = false
        notifyDataSetChanged()
    }

    fun clearGroups() {
        this.groups.clear()
        notifyDataSetChanged()
    }

    /**
     * An unknown view type falls back to the empty view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        ITEM_EMPTY_VIEW ->
            EmptyViewHolder(
                V2ItemEmptyListActivitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

        ITEM_LOADING_VIEW ->
            LoadingViewHolder(V2ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        ITEM_NORMAL_VIEW ->
            ItemGroupViewHolder(V2ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        ITEM_LOADING ->
            LoadMoreViewHolder(V2ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        else ->
            EmptyViewHolder(
                V2ItemEmptyListActivitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * For example, 3 groups give 4 rows before the end is reached and 3 rows after it. No groups
     * gives 1 row.
     */
    override fun getItemCount(): Int = when {
        groups.isNotEmpty() -> if (isEndReached) groups.size else groups.size + 1
        else -> 1
    }

    fun setCallback(listener: Callback) {
        this.listener = listener
    }

    /**
     * With 3 groups, positions 0 to 2 are group rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = when {
        groups.isEmpty() -> if (showEmptyView) ITEM_EMPTY_VIEW else ITEM_LOADING_VIEW
        position < groups.size -> ITEM_NORMAL_VIEW
        else -> ITEM_LOADING
    }

    interface Callback {
        fun onGroupClicked(groupId: Int?, groupUrl: String?, groupName: String?)

        fun onLoadMore()
    }

    inner class EmptyViewHolder(private val mBinding: V2ItemEmptyListActivitiesBinding) :
        BaseViewHolder(mBinding.root),
        ItemEmptyListActivitiesViewModel.EmptyListActivitiesListener {

        override fun bind(position: Int) {
            val viewModel = ItemEmptyListActivitiesViewModel(this)

            mBinding.setViewModel(viewModel)
        }
    }

    inner class ItemGroupViewHolder(private val mBinding: V2ItemGroupBinding) :
        BaseViewHolder(mBinding.root),
        View.OnClickListener {
        /**
         * executePendingBindings applies the bound values right away, before the row is drawn.
         */
        override fun bind(position: Int) {
            val viewModel = groups[position]

            mBinding.setViewModel(viewModel)

            mBinding.layoutGroup.setOnClickListener(this)

            mBinding.executePendingBindings()
        }

        /**
         * The id, url and name are read from the bound view model, and any of them may be null.
         */
        override fun onClick(v: View?) {
            listener?.let {
                it.onGroupClicked(
                    mBinding.viewModel?.groupId?.get(),
                    mBinding.viewModel?.groupUrl?.get(),
                    mBinding.viewModel?.groupName?.get()
                )
            }
        }
    }

    inner class LoadingViewHolder(private val mBinding: V2ItemLoadingBinding) : BaseViewHolder(mBinding.root) {

        override fun bind(position: Int) {
            val viewModel = ItemLoadingViewModel()

            mBinding.setViewModel(viewModel)
        }
    }

    inner class LoadMoreViewHolder(private val mBinding: V2ItemLoadMoreBinding) :
        BaseViewHolder(mBinding.root),
        ItemLoadMoreViewModel.LoadingViewModelListener {

        /**
         * The spinner shows isLoadingMore as it is at bind time. notifyDataSetChanged in the state
         * methods rebinds the footer, which updates it.
         */
        override fun bind(position: Int) {
            val viewModel = ItemLoadMoreViewModel(this)

            viewModel.isLoading.set(isLoadingMore)

            mBinding.setViewModel(viewModel)
        }

        override fun onLoadMore() {
            listener?.onLoadMore()
        }
    }
}
