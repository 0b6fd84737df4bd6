/*
 * Shows a group's members in a RecyclerView, with member rows and section header rows built from
 * GroupItem. getItemViewType reads each item's viewType, and onCreateViewHolder uses it to choose
 * a layout and holder. onBindViewHolder then passes the matching view model to that holder. A
 * member row's more button reports its user through the Callback registered with setListener.
 */
package co.norrilin.android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2RowGroupMemberBinding
import co.norrilin.android.databinding.V2RowGroupSectionBinding
import co.norrilin.android.ui.BaseRecyclerAdapter
import co.norrilin.android.viewmodel.UserViewModel
import co.norrilin.culture.reconnect.R

class GroupMembersSectionAdapterV2 : BaseRecyclerAdapter<GroupItem>() {

    /**
     * Stays null until setListener is called, and clicks made before then are dropped.
     */
    private var listener: Callback? = null

    interface Callback {
        fun onMemberClick(user: UserViewModel)
    }

    fun setListener(listener: Callback) {
        this.listener = listener
    }


    /**
     * A null item falls back to the base view type, which onCreateViewHolder passes on to the
     * superclass.
     */
    override fun getItemViewType(position: Int): Int {
        val scheduleItem = getItem(position)
        return scheduleItem?.viewType ?: super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, before the row-specific binding below.
        super.onBindViewHolder(holder, position)

        when (holder) {
            is ItemMemberViewHolder -> {
                val item = getItem(position)
                // A missing item or member view model binds a blank UserViewModel instead of
                // failing.
                holder.bind(item?.memberViewModel ?: ItemGroupMembersViewModel(UserViewModel()))
            }
            is ItemSectionViewHolder -> {
                val item = getItem(position)
                holder.bind(item?.sectionViewModel ?: ItemGroupSectionViewModel(""))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Sets the inherited context from the parent before inflating, because both branches below
        // use it.
        context = parent.context
        return when (viewType) {
            // member row
            0 -> {
                val binding = DataBindingUtil.inflate<V2RowGroupMemberBinding>(
                    LayoutInflater.from(context),
                    R.layout.v2_row_group_member,
                    parent,
                    false)
                ItemMemberViewHolder(binding)
            }
            // section header
            1 -> {
                val binding = DataBindingUtil.inflate<V2RowGroupSectionBinding>(
                    LayoutInflater.from(context),
                    R.layout.v2_row_group_section,
                    parent,
                    false)
                ItemSectionViewHolder(binding)
            }
            else -> {
                // Any view type other than 0 or 1 is handled by the base adapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    inner class ItemMemberViewHolder
        (private var binding: V2RowGroupMemberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: ItemGroupMembersViewModel) {
            // The listener is read at click time, so one registered after binding still receives
            // clicks, and each rebind replaces the handler so a recycled row reports its current
            // user.
            binding.btnV2More.setOnClickListener {
                listener?.onMemberClick(viewModel.item)
            }
            binding.viewModel = viewModel
        }
    }

    inner class ItemSectionViewHolder(private var binding: V2RowGroupSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: ItemGroupSectionViewModel) {
            binding.viewModel = viewModel
        }
    }
}
