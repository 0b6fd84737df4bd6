/*
 * Shows one row per activity item and reports taps to a callback. Items are added or cleared in
 * bulk, and each change is followed by a full refresh. Every row uses one view type, and its
 * holder binds the item's view model and sends the item's menu type to the callback when tapped.
 */
package co.norrilin.android.v2.ui.user.profile.activities.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2ItemActivitiesBinding
import co.norrilin.android.v2.ui.base.BaseViewHolder

class ActivitiesAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val items: MutableList<ItemActivitiesViewModel>
    private var callback: Callback? = null

    interface Callback{
        fun onMenuSelected(menuType: String)
    }

    init {
        items = ArrayList()
    }

    /**
     * Appends to the current rows; clearItems must be called first to replace them.
     */
    fun addItems(data:ArrayList<ItemActivitiesViewModel>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearItems(){
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * All rows share one layout, so a single view type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = V2ItemActivitiesBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return ActivitiesItemViewHolder(binding)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }


    inner class ActivitiesItemViewHolder(private val binding: V2ItemActivitiesBinding)
        : BaseViewHolder(binding.root) {


        /**
         * The click listener is set again on every bind, so a recycled holder reports the item at
         * its latest bound position. executePendingBindings applies the new view model at once
         * instead of waiting for the next frame.
         */
        override fun bind(position: Int) {
            binding.setViewModel(items[position])
            binding.container.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?){
                    // Nothing is sent if the menu type is null or no callback has been set.
                    items[position].getMenuType().get()?.let {
                        callback?.onMenuSelected(it)
                    }
                }

            })
            binding.executePendingBindings()
        }
    }


}
