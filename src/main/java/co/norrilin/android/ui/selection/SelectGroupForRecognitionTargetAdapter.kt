/*
 * Holds SelectGroupItem rows and shows each one's group name and picture; setItems replaces the
 * whole list and redraws it. A tap on a row passes that row's group to onGroupSelected, which the
 * owning fragment sets.
 */
package co.norrilin.android.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.util.ViewUtils
import co.norrilin.android.viewmodel.GroupViewModel
import co.norrilin.culture.reconnect.R

/**
 * The groups a recognition can be given to; a tap picks one.
 */
class SelectGroupForRecognitionTargetAdapter : RecyclerView.Adapter<SelectGroupForRecognitionTargetAdapter.ViewHolder>() {

    private val items = ArrayList<SelectGroupItem>()
    /**
     * Null until set, and taps do nothing meanwhile.
     */
    var onGroupSelected: ((GroupViewModel) -> Unit)? = null

    fun setItems(groups: List<SelectGroupItem>) {
        items.clear()
        items.addAll(groups)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_selectable_group, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position].group)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val picture: ImageView = view.findViewById(R.id.image_view_group)
        private val name: TextView = view.findViewById(R.id.text_view_group_name)

        fun bind(group: GroupViewModel?) {
            // A row without a group shows an empty name, and the picture loader gets a null name
            // and URL.
            name.text = group?.name
            ViewUtils.loadGroupPicture(group?.name, group?.pictureUrl, picture)
            // The listener is set again on every bind so a recycled row reports its current group;
            // a row whose item has no group ignores taps.
            itemView.setOnClickListener { group?.let { onGroupSelected?.invoke(it) } }
        }
    }
}
