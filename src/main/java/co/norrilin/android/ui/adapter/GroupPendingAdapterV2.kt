/*
 * Lists a group's pending users, with one row layout per user bound to ItemGroupPendingViewModel.
 * Each row's accept and decline buttons report the user's key and the row position to the Callback
 * set through setListener, so the caller can act on the request and update the list.
 */
package co.norrilin.android.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2RowGroupPendingBinding
import co.norrilin.android.ui.BaseRecyclerAdapter
import co.norrilin.android.viewmodel.UserViewModel

class GroupPendingAdapterV2 : BaseRecyclerAdapter<UserViewModel>() {

    private var listener: Callback? = null

    interface Callback {
        fun onAccept(userKey: Int, position: Int)
        fun onDecline(userKey: Int, position: Int)
    }

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PendingItemViewHolder -> {
                // A null item binds an empty UserViewModel instead of failing.
                val item = getItem(position) ?: UserViewModel()
                holder.bind(ItemGroupPendingViewModel(item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one row type, so viewType is ignored.
        return PendingItemViewHolder(V2RowGroupPendingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class PendingItemViewHolder(private val binding: V2RowGroupPendingBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: ItemGroupPendingViewModel) {
            binding.viewModel = viewModel
            binding.btnV2Accept.setOnClickListener {
                // adapterPosition is read when the button is clicked, not when the row is bound,
                // and is RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
                listener?.onAccept(viewModel.item.userKey, adapterPosition)
            }
            binding.btnV2Decline.setOnClickListener {
                listener?.onDecline(viewModel.item.userKey, adapterPosition)
            }
        }
    }
}
