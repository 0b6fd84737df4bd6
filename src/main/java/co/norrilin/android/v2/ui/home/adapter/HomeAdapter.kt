/*
 * Feeds the home RecyclerView from an in-memory list of ItemHomeViewModel rows, and shows a single
 * placeholder row when that list is empty. getItemCount and getItemViewType read the same list and
 * loading flag, so a non-empty list makes every row a home item. Each change to the list calls
 * notifyDataSetChanged, which rebinds all rows. HomeItemViewHolder binds a row's view model and
 * wires its dismiss button to remove the row and record a flag in Prefs.
 */
package co.norrilin.android.v2.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemEmptyBinding
import co.norrilin.android.databinding.V2ItemHomeBinding
import co.norrilin.android.databinding.V2ItemLoadingBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.Prefs
import co.norrilin.android.util.listener.ViewListener
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.viewmodel.CreateGroupViewModel
import co.norrilin.culture.reconnect.R

class HomeAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Rows in display order; the position a holder is bound with is an index into this list.
     */
    private val items: MutableList<ItemHomeViewModel> = mutableListOf()

    private var listener: ViewListener? = null

    private var loading = false

    private var loaded = false

    /**
     * Does a full refresh rather than a single-removal notification, so every visible row is
     * rebound and its click listener captures its new index.
     */
    private fun removeAt(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Appends to what is already held, so callers replace content by calling clearItems first;
     * adding 3 items to 2 gives 5 rows.
     */
    fun setItems(data: ArrayList<ItemHomeViewModel>) {
        items.addAll(data)
        loaded = false
        loading = false
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun dismissCloseFriends() {
        Prefs.putBoolean("dismissCloseFriends", true)
    }

    fun dismissSameProject() {
        Prefs.putBoolean("dismissSameProject", true)
    }

    // View types: 0 = empty, 1 = home item, 2 = loading
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val binding = V2ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }
            1 -> {
                val binding = V2ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HomeItemViewHolder(binding)
            }
            2 -> {
                val binding = V2ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding)
            }
            else -> {
                val binding = V2ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Reports 1 for an empty list so the placeholder row chosen by getItemViewType still appears;
     * 4 items give 4.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) items.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            items.isNotEmpty() -> 1
            loading -> 2
            else -> 0
        }
    }

    inner class HomeItemViewHolder(mBinding: V2ItemHomeBinding) : BaseViewHolder(mBinding.root) {

        private val binding = mBinding

        override fun bind(b: Int) {
            binding.setViewModel(items[b])

            // Only the first row's layout is handed to the listener, and only if one is set.
            if (b == 0) {
                listener?.let {
                    it.onView(binding.layoutItem)
                }
            }

            binding.btnDismiss.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Reads the content at the bound index when clicked; content other than a
                    // CreateGroupViewModel leaves the row in place.
                    val any = items[b].getContent()

                    if (any is CreateGroupViewModel) {
                        removeAt(b)
                        // The close-friends illustration sets the close-friends flag; any other
                        // illustration sets the same-project flag.
                        if (any.getIllustration() == R.drawable.ic_illustration_close_friends) {
                            dismissCloseFriends()
                        } else {
                            dismissSameProject()
                        }
                    }
                }
            })
            // Applies the new view model now instead of on the next frame, so the row is measured
            // with its real content.
            binding.executePendingBindings()
        }
    }

    inner class LoadingViewHolder(mBinding: V2ItemLoadingBinding) : BaseViewHolder(mBinding.root) {
        override fun bind(b: Int) {}
    }

    inner class EmptyViewHolder(mBinding: V2ItemEmptyBinding) : BaseViewHolder(mBinding.root) {

        override fun bind(b: Int) {
            val stringProvider: StringProvider = StringProvider.getInstance()
        }
    }
}
