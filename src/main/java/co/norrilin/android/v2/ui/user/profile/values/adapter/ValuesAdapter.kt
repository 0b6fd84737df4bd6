/*
 * Feeds a RecyclerView with values rows, each themed after binding, or with one empty-state row
 * when the list is empty. Data enters through addItems and leaves through clearItems, and both
 * redraw the whole list; setUserId records whose profile is shown. getItemCount reports 1 for an
 * empty list and getItemViewType sends every type other than 1 to EmptyViewHolder, so the empty
 * row fills the list until items arrive.
 */
package co.norrilin.android.v2.ui.user.profile.values.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemEmptyBinding
import co.norrilin.android.databinding.V2ItemValuesBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemEmptyV2ViewModel
import co.norrilin.android.v2.util.PrefShareUtil

class ValuesAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Rows in display order; bind reads items[position] directly.
     */
    private var items: ArrayList<ItemValuesViewModel> = ArrayList()
    private var isLoading: Boolean = false
    private var isEmptyResult: Boolean = false

    private var userId: Int = -1

    /**
     * Adds to the end, so repeated calls build up pages; the flags reset and the full list is
     * redrawn.
     */
    fun addItems(data: ArrayList<ItemValuesViewModel>) {
        items.addAll(data)
        isLoading = false
        isEmptyResult = false
        notifyDataSetChanged()
    }

    fun clearItems(){
        items.clear()
        notifyDataSetChanged()
    }

    // View type 1 is a values item; every other type shows the empty state.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val binding = V2ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(binding)
            }
            1 -> {
                val binding = V2ItemValuesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ValuesItemViewHolder(binding)
            }
            else->{
                val binding = V2ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(binding)
            }
        }
    }

    /**
     * Stores the id that EmptyViewHolder compares with the logged-in user's id.
     */
    fun setUserId(userId: Int, userName: String) {
        this.userId = userId
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Zero items still give a count of 1, which is the single empty-state row.
     */
    override fun getItemCount(): Int = if (items.isNotEmpty()){
        items.size
    } else {
        1
    }

    /**
     * The same rule holds for every position: 1 when any item exists, else 2 or 0, and both of
     * those inflate the empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items.isEmpty().not() -> {
                1
            }
            isEmptyResult -> {
                2
            }
            isLoading -> {
                0
            }
            else -> {
                0
            }
        }
    }

    inner class EmptyViewHolder(mBinding: V2ItemEmptyBinding) : BaseViewHolder(mBinding.root) {
        private var binding: V2ItemEmptyBinding = mBinding
        override fun bind(position: Int) {
            val instanceProvider = StringProvider.getInstance()
            // The title comes from one fixed key, so it reads the same on every profile.
            val title: String = instanceProvider.getString("No recognitions received yet")
            val message: String = if (PrefShareUtil.getUserId() == userId) {
                instanceProvider.getString("NoValueMessage")
            } else {
                instanceProvider.getString("NoValueMessage")
            }
            binding.setViewModel(ItemEmptyV2ViewModel(title, message))
        }
    }

    inner class ValuesItemViewHolder(mBinding: V2ItemValuesBinding) :
        BaseViewHolder(mBinding.root) {
        private var binding: V2ItemValuesBinding = mBinding
        override fun bind(position: Int) {
            binding.setViewModel(items[position])
            // Runs on each bind, after the view model is set and before executePendingBindings
            // pushes it to the views.
            ColorUtil.applyThemeColor(binding.valueView)
            binding.executePendingBindings()
        }
    }
}
