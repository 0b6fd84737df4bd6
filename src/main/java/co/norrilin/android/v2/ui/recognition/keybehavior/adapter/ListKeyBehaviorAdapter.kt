/*
 * Shows key-behaviour rows from BaseRecyclerAdapter's items and turns a tap on a row into a
 * ValueSelected for the callback. The selected id is set from outside and read only while binding.
 * After setSelectedValueId, the caller must call notifyItemsLoaded, or another notify, before the
 * highlight moves.
 */
package co.norrilin.android.v2.ui.recognition.keybehavior.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.ui.BaseRecyclerAdapter
import co.norrilin.android.ui.skill.ValueSelected
import co.norrilin.android.util.Prefs
import co.norrilin.culture.reconnect.R
import com.bumptech.glide.Glide

/**
 * The key behaviours of a value; a tap picks one. The row of the selected id is highlighted.
 */
class ListKeyBehaviorAdapter : BaseRecyclerAdapter<V2ItemKeyBehaviorListViewModel>() {

    interface Callback {
        fun onRetry()
        fun onValueSelected(valueSelected: ValueSelected)
    }

    private var callback: Callback? = null
    private var selectedValueId: Int? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setSelectedValueId(selectedValueId: Int?) {
        this.selectedValueId = selectedValueId
    }

    fun notifyItemsLoaded() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types other than 0 are left to BaseRecyclerAdapter.
        if (viewType != 0) return super.onCreateViewHolder(parent, viewType)
        // This sets the base adapter's context field from the parent.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_key_behavior_row, parent, false)
        return KeyBehaviorViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position without an item is skipped, and only KeyBehaviorViewHolder rows are bound.
        val item = getItem(position) ?: return
        (holder as? KeyBehaviorViewHolder)?.bind(item)
    }

    inner class KeyBehaviorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.text_view_key_behavior_title)
        private val description: TextView = view.findViewById(R.id.text_view_key_behavior_description)
        private val icon: ImageView = view.findViewById(R.id.image_view_key_behavior)

        fun bind(item: V2ItemKeyBehaviorListViewModel) {
            title.text = item.title.get()
            description.text = item.description.get()
            val url = item.iconUrl.get()
            // An empty or null url clears the icon, so a recycled row does not keep the previous
            // row's image.
            if (url.isNullOrEmpty()) icon.setImageDrawable(null) else Glide.with(icon).load(url).into(icon)
            // A row with no id is never highlighted, even when selectedValueId is also null.
            val selected = item.id.get() != null && item.id.get() == selectedValueId
            // The highlight uses the stored primaryColor pref and falls back to #2196F3.
            // Unselected rows are set back to transparent, which resets recycled rows.
            itemView.setBackgroundColor(if (selected) Color.parseColor(Prefs.getString("primaryColor", "#2196F3")) else Color.TRANSPARENT)
            itemView.setOnClickListener {
                val value = ValueSelected()
                // The Int id is passed on as a String, or as null when the row has none.
                value.id = item.id.get()?.toString()
                value.name = item.title.get()
                value.subtitle = item.description.get()
                callback?.onValueSelected(value)
            }
        }
    }
}
