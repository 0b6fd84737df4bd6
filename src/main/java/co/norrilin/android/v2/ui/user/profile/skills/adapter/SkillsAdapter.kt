/*
 * Adapter for the skills list that shows one row per skill, or a single placeholder row when there
 * are none. The fragment gives it the user's id and name through setUserInfo and the rows through
 * clearData and setData. getItemCount and getItemViewType choose between skill rows and the
 * placeholder, and the inner holders read the adapter's items and user fields when bound.
 */
package co.norrilin.android.v2.ui.user.profile.skills.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemEmptyBinding
import co.norrilin.android.databinding.V2ItemSkillsBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.base.ItemEmptyV2ViewModel
import co.norrilin.android.v2.util.PrefShareUtil

import java.util.Locale

// View types: 0 = empty, 1 = skill item, 2 = error
class SkillsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The adapter's own copy of the rows; setData appends to it, so callers clear it first to
     * replace the contents.
     */
    private val items: MutableList<ItemSkillsViewModel> = mutableListOf()
    /**
     * Compared in the placeholder against PrefShareUtil.getUserId() to choose between the self
     * texts and the other-user texts.
     */
    private var userId: Int = -1
    private var userName: String = ""
    private var isLoading = false
    private var hasError = false

    fun setData(data: ArrayList<ItemSkillsViewModel>) {
        items.addAll(data)
        isLoading = false
        hasError = false
        notifyDataSetChanged()
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> {
                val binding = V2ItemSkillsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SkillsItemViewHolder(binding)
            }
            0 -> {
                val binding = V2ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EmptyViewHolder(binding)
            }
            else -> {
                val binding = V2ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EmptyViewHolder(binding)
            }
        }
    }

    fun setUserInfo(userId: Int, userName: String) {
        this.userId = userId
        this.userName = userName
    }

    /**
     * Once items is non-empty every position is type 1; otherwise the single row is type 2 if
     * hasError is set, and 0 if it is not.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !items.isNullOrEmpty() -> {
                1
            }
            hasError -> {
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

    /**
     * An empty list still reports one row so the placeholder shows: 0 skills give count 1 and type
     * 0, while 3 skills give count 3, all of type 1.
     */
    override fun getItemCount(): Int {
        return when {
            !items.isNullOrEmpty() -> {
                items.size
            }
            else -> {
                1
            }
        }
    }

    inner class SkillsItemViewHolder(mBinding: V2ItemSkillsBinding) : BaseViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            binding.viewModel = items[position]
            binding.executePendingBindings()
        }

        private val binding: V2ItemSkillsBinding = mBinding
    }

    inner class EmptyViewHolder(mBinding: V2ItemEmptyBinding) : BaseViewHolder(mBinding.root) {
        override fun bind(position: Int) {
            val stringProvider = StringProvider.getInstance()
            // When the ids match, the fixed self texts are used; otherwise the NoSkillTitle string
            // is formatted with userName in the default locale.
            val title: String = if (PrefShareUtil.getUserId() == userId) {
                stringProvider.getString("NoSkillMySelfTitle")
            } else {
                String.format(Locale.getDefault(),
                        stringProvider.getString("NoSkillTitle"), userName)
            }
            val message: String = if (PrefShareUtil.getUserId() == userId) {
                stringProvider.getString("NoSkillMySelfMessage")
            } else {
                stringProvider.getString("NoSkillMessage")
            }
            val viewModel = ItemEmptyV2ViewModel(title, message)
            binding.viewModel = viewModel
        }

        private val binding: V2ItemEmptyBinding = mBinding
    }
}
