/*
 * Drives the survey list RecyclerView, showing survey rows followed by a trailing load-more row,
 * or a single loading, empty-state or home-empty row when there are no items. Five private flags
 * decide the item count and each row's view type. Every public state method updates those flags
 * and then rebinds the whole list through notifyChanged. Taps on rows and the load-more row are
 * forwarded to the registered Callback. The home-empty row after showEndOfList appears only if
 * markLoaded was called earlier and the list is empty.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.ItemSurveyListBinding
import co.norrilin.android.databinding.V2ItemHomeEmptySurveyBinding
import co.norrilin.android.databinding.V2ItemLoadMoreBinding
import co.norrilin.android.databinding.V2ItemLoadingBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemLoadMoreViewModel
import co.norrilin.android.v2.ui.base.ItemLoadingViewModel
import co.norrilin.culture.reconnect.R
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateDataView
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateListener
import co.norrilin.libraries.adapterdelegate.common.dynamicemptyresult.DynamicEmptyStateUtil
import co.norrilin.libraries.adapterdelegate.databinding.DynamicEmptyStateLayoutBinding
import co.norrilin.libraries.adapterdelegate.extra.kotlinextensions.showOrHide

class PulseSurveyListAdapter : RecyclerView.Adapter<BaseViewHolder>(),
    DynamicEmptyStateListener {
    /**
     * Survey row view models; for survey rows, adapter position equals the index in this list.
     */
    private var items = ArrayList<ItemPulseSurveyListViewModel>()

    /**
     * These flags are read only by getItemViewType, getItemCount and the load-more binding, so
     * changing one has no visible effect until notifyChanged runs.
     */
    private var loadingMore = false
    private var fullyLoaded = false
    private var loading = false
    private var hasLoaded = false
    private var showHomeEmpty = false

    /**
     * Stays null until setCallback; until then, row and load-more taps do nothing.
     */
    private var callback: Callback? = null
    private var accentColor = ""

    interface Callback {
        fun onSurveyClicked(surveyId: Int?, occurrenceId: Int?)
        fun onSurveySummaryClicked(surveyId: Int?, occurrenceId: Int?)
        fun onLoadMore()
    }

    /**
     * Appends a page and clears both loading flags. fullyLoaded is left as it is, so the trailing
     * load-more row stays until showEndOfList.
     */
    fun addItems(data: ArrayList<ItemPulseSurveyListViewModel>) {
        this.items.addAll(data)
        loadingMore = false
        this.loading = false
        notifyChanged()
    }

    fun clearItems() {
        items.clear()
        showHomeEmpty = false
        notifyChanged()
    }

    /**
     * clearItems also resets showHomeEmpty. fullyLoaded is reset so that the next page gets a
     * load-more row again. The list is rebound twice here.
     */
    fun showLoading() {
        clearItems()
        loadingMore = false
        loading = true
        fullyLoaded = false
        notifyChanged()
    }

    fun showLoadingMore() {
        this.loading = false
        loadingMore = true
        notifyChanged()
    }

    /**
     * Example: markLoaded was called and no items arrived, so the empty list shows the home-empty
     * row (type 4) instead of the generic empty state.
     */
    fun showEndOfList() {
        this.loading = false
        loadingMore = false
        fullyLoaded = true

        if (items.isEmpty() && hasLoaded) {
            showHomeEmpty = true
        }
        notifyChanged()
    }

    /** The home screen's "no active survey" row, shown while the list is empty. */
    fun showHomeEmpty() {
        this.loading = false
        loadingMore = false
        showHomeEmpty = true
        notifyChanged()
    }

    fun hideLoading() {
        this.loading = false
        loadingMore = false
        notifyChanged()
    }

    /**
     * Sets only the flag without rebinding; it matters for the next showEndOfList call.
     */
    fun markLoaded() {
        hasLoaded = true
    }

    fun setCallback(listener: Callback) {
        this.callback = listener
    }

    fun setAccentColor(color: String) {
        this.accentColor = color
    }

    // 0: empty state, 1: survey, 2: loading, 3: load more, 4: home empty state
    override fun getItemViewType(position: Int): Int {
        // With items, any position at or past items.size is the trailing load-more row. Without
        // items, the single row is picked by the first true flag in this order: loading,
        // loadingMore, showHomeEmpty. Example: empty list, loading false, loadingMore false,
        // showHomeEmpty true gives 4.
        return when {
            !items.isEmpty() -> {
                when (position >= items.size) {
                    true -> 3
                    else -> 1
                }
            }
            loading -> 2
            loadingMore -> 0
            showHomeEmpty -> 4
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        // Example: 5 items that are not fully loaded give 6 rows, and position 5 is the load-more
        // row; once fullyLoaded, it is 5. An empty list always has exactly one row.
        return when (items.isNotEmpty()) {
            true -> if (fullyLoaded) items.size else items.size + 1
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemSurveyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SurveyItemViewHolder(binding)
            }
            2 -> {
                val binding = V2ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding)
            }
            3 -> {
                val binding = V2ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadMoreViewHolder(binding)
            }
            4 -> {
                val binding = V2ItemHomeEmptySurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HomeEmptySurveyViewHolder(binding)
            }
            else -> {
                val binding = DynamicEmptyStateLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DynamicEmptyStateViewHolder(binding, this)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class SurveyItemViewHolder(private val mBinding: ItemSurveyListBinding) :
        BaseViewHolder(mBinding.root) {
        /**
         * A strict false check: only an unanswered row gets the theme color. A null answered value
         * takes the transparent, outlined style, yet its click still goes to onSurveyClicked,
         * because that branch requires true.
         */
        override fun bind(position: Int) {
            val surveyItemViewModel = items[position]
            mBinding.setViewModel(surveyItemViewModel)

            if (surveyItemViewModel.getAnswered2().get() == false) {
                ColorUtil.setThemeColor(mBinding.titleView)
            } else {
                ColorUtil.setColor(
                    mBinding.titleView,
                    ContextCompat.getColor(mBinding.root.context,
                        android.R.color.transparent)
                )
                mBinding.titleView.background = ContextCompat.getDrawable(mBinding.root.context,
                    R.drawable.v2_shp_rectangle_stroke_n400_4dp)
            }
            // answered is read at tap time, not bind time; the occurrence id is null for surveys
            // without an occurrence.
            mBinding.titleView.setOnClickListener {
                if (surveyItemViewModel.getAnswered2().get() == true) {
                    callback?.onSurveySummaryClicked(surveyItemViewModel.getSurveyData().id,
                        surveyItemViewModel.getSurveyData().occurrence?.id)
                } else {
                    callback?.onSurveyClicked(surveyItemViewModel.getSurveyData().id,
                        surveyItemViewModel.getSurveyData().occurrence?.id)
                }
            }
        }
    }

    inner class HomeEmptySurveyViewHolder(private val binding: V2ItemHomeEmptySurveyBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Builds a fresh data view from localized strings on every bind.
         */
        override fun bind(position: Int) {
            val stringProvider = StringProvider.getInstance()
            val title = stringProvider.getString("No Active Survey")
            val message = stringProvider.getString("There is no active survey. Tap \"View All\" If you want to view all survey activity.")
            val dataView = DynamicEmptyStateDataView(
                title = title,
                message = message,
            )
            binding.dataView = dataView
        }
    }

    inner class LoadMoreViewHolder(private val mBinding: V2ItemLoadMoreBinding) :
        BaseViewHolder(mBinding.root), ItemLoadMoreViewModel.LoadingViewModelListener {
        /**
         * Creates a new view model on each bind, with isLoading copied from loadingMore at bind
         * time; the full rebind after each state change keeps it current.
         */
        override fun bind(position: Int) {
            val loadMoreViewModel = ItemLoadMoreViewModel(this)
            loadMoreViewModel.isLoading.set(loadingMore)
            mBinding.viewModel = loadMoreViewModel
        }

        /**
         * The holder is the view model's listener, so a load-more tap reaches the adapter's
         * Callback.
         */
        override fun onLoadMore() {
            callback?.onLoadMore()
        }
    }

    inner class LoadingViewHolder(private val mBinding: V2ItemLoadingBinding) :
        BaseViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val loadingViewModel = ItemLoadingViewModel()
            mBinding.viewModel = loadingViewModel
        }
    }

    inner class DynamicEmptyStateViewHolder(
        private val binding: DynamicEmptyStateLayoutBinding,
        private val listener: DynamicEmptyStateListener,
    ) :
        BaseViewHolder(binding.root) {

        private fun bindImage(dataView: DynamicEmptyStateDataView) {
            // Visibility follows whether dataView.type is non-empty; the block hands the binding
            // and data view to DynamicEmptyStateUtil.setImage.
            binding.imageView.showOrHide(dataView.type.isNotEmpty()) {
                with(DynamicEmptyStateUtil) { setImage(binding, dataView) }
            }
        }

        /**
         * accentColor is read at bind time, so setAccentColor must run before this row is bound.
         * The non-empty "NO_SURVEY" type makes bindImage show the image.
         */
        override fun bind(position: Int) {
            val strProvider = StringProvider.getInstance()
            val dataView = DynamicEmptyStateDataView(
                title = strProvider.getString("You don’t have any active survey"),
                type = "NO_SURVEY",
                color = accentColor
            )
            binding.dataView = dataView
            binding.descriptionText.setTextColor(ContextCompat.getColor(binding.root.context,
                R.color.n600))
            binding.listener = listener
            bindImage(dataView)
        }
    }

    /**
     * The single rebind point for all state changes: every row is rebound, with no item
     * animations.
     */
    private fun notifyChanged() {
        notifyDataSetChanged()
    }

    override fun onActionClicked() {
    }
}
