/*
 * Feeds a RecyclerView with parent values rows, or with a single empty-state row when there are
 * none. Callers append pages with addItems, empty the list with clearItems, and set the viewed
 * user with setUserInfo; addItems and clearItems redraw the whole list. getItemCount and
 * getItemViewType decide the mode together: a non-empty list gives one type-1 row per item, and an
 * empty list gives one row whose type, 0 or 2, builds EmptyViewHolder either way. setUserInfo must
 * run before the empty row binds, because its title depends on userId and userName.
 */
package co.norrilin.android.v2.ui.user.profile.values.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemEmptyBinding
import co.norrilin.android.databinding.V2ItemParentValuesBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemEmptyV2ViewModel
import co.norrilin.android.v2.util.PrefShareUtil

import java.util.Locale

class ParentValuesV2Adapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Backing list; a row's adapter position is its index here.
     */
    private var items: ArrayList<ItemParentValuesV2ViewModel> = ArrayList()
    private var isLoading: Boolean = false
    private var isEmptyResult: Boolean = false

    /**
     * Stays -1 until setUserInfo runs; it is compared with PrefShareUtil.getUserId() to tell the
     * user's own profile from someone else's.
     */
    private var userId: Int = -1
    private var userName: String = ""

    /**
     * Appends rather than replaces, so two calls with 10 items each give 20 rows; call clearItems
     * first to start over.
     */
    fun addItems(data: ArrayList<ItemParentValuesV2ViewModel>) {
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
                val binding = V2ItemParentValuesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ParentValuesItemViewHolder(binding)
            }
            else -> {
                val binding = V2ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyViewHolder(binding)
            }
        }
    }

    fun setUserInfo(userId: Int, userName: String) {
        this.userId = userId
        this.userName = userName
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * An empty list still reports 1, so the empty row at position 0 is shown; 5 items report 5.
     */
    override fun getItemCount(): Int = if (items.isNotEmpty()) {
        items.size
    } else {
        1
    }

    /**
     * The position is ignored, so every row in the list gets the same type, chosen from the list
     * state alone.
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

    inner class EmptyViewHolder(private val binding: V2ItemEmptyBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val instanceProvider = StringProvider.getInstance()
            val title: String = if (PrefShareUtil.getUserId() == userId) {
                instanceProvider.getString("NoValueMySelfTitle")
            } else {
                // The NoValueTitle string is a format pattern, and userName fills its placeholder
                // using the device locale.
                String.format(Locale.getDefault(), instanceProvider.getString("NoValueTitle"), userName)
            }
            val message: String = if (PrefShareUtil.getUserId() == userId) {
                instanceProvider.getString("NoValueMessage")
            } else {
                instanceProvider.getString("NoValueMessage")
            }
            binding.setViewModel(ItemEmptyV2ViewModel(title, message))
        }
    }

    inner class ParentValuesItemViewHolder(private val binding: V2ItemParentValuesBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            binding.setViewModel(items[position])
            // Applies the new view model at once, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings()
        }
    }


}
