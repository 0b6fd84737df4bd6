/*
 * Grid adapter for the gallery page. It keeps its own copy of the items but leaves all selection
 * to GalleryPickerV2ViewModel, on which it registers itself when built. The view model pushes the
 * loaded list through setItems and the item to preview through notifyItemSelected. A tap asks the
 * view model's onItemTapped and, if accepted, tells the callback. Every change redraws the whole
 * grid, because one tap can renumber or unpick other cells.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.norrilin.culture.reconnect.R

import com.bumptech.glide.Glide

/**
 * The gallery grid: a thumbnail a cell, with the pick number in multiple selection and the length
 * of a video. A tap picks through the view model and tells the callback which item to preview.
 */
class GalleryPickerV2Adapter(private val viewModel: GalleryPickerV2ViewModel) :
        RecyclerView.Adapter<GalleryPickerV2Adapter.ItemViewHolder>() {

    interface Callback {
        fun onItemSelected(data: ItemGalleryPickerV2ViewModel)
    }

    /**
     * A copy of the list passed to setItems, so later changes to the caller's list do not show
     * until the next call.
     */
    private val items = ArrayList<ItemGalleryPickerV2ViewModel>()
    private var callback: Callback? = null

    init {
        // This is how the view model's updateGalleryItems reaches setItems and notifyItemSelected;
        // without it those calls do nothing.
        viewModel.adapter = this
    }

    /**
     * The view model's own picked list in pick order, not a copy.
     */
    val selectedItems: List<ItemGalleryPickerV2ViewModel>
        get() = viewModel.selectedItems

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setItems(list: List<ItemGalleryPickerV2ViewModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setMaxSelection(max: Int) {
        // The limit onItemTapped checks before it adds an item in multiple selection.
        viewModel.maxNumberOfMedia = max
    }

    /** Switches selection mode; then runs after, which settles what stays picked. */
    fun setMultipleSelect(multiple: Boolean, after: () -> Unit) {
        // The mode is set before after runs, so any renumbering done inside after, as select does,
        // already uses the new mode.
        viewModel.multipleSelect.set(multiple)
        after()
        notifyDataSetChanged()
    }

    /** Previews item, as a tap would, without changing what is picked. */
    fun notifyItemSelected(item: ItemGalleryPickerV2ViewModel) {
        callback?.onItemSelected(item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_picker_cell, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val thumbnail: ImageView = view.findViewById(R.id.image_view_gallery_thumbnail)
        private val number: TextView = view.findViewById(R.id.text_view_gallery_number)
        private val duration: TextView = view.findViewById(R.id.text_view_gallery_duration)
        private val selection: View = view.findViewById(R.id.view_gallery_selected)

        fun bind(item: ItemGalleryPickerV2ViewModel) {
            Glide.with(thumbnail).load(item.uri).centerCrop().into(thumbnail)
            selection.visibility = if (item.selected.get()) View.VISIBLE else View.GONE
            // Numbers show only in multiple selection and only on picked cells; in single
            // selection renumber blanks them anyway.
            number.visibility = if (viewModel.multipleSelect.get() && item.selected.get()) View.VISIBLE else View.GONE
            number.text = item.number.get()
            // The length label needs both a video and a known duration.
            duration.visibility = if (item.isVideo && item.duration != null) View.VISIBLE else View.GONE
            duration.text = item.duration
            itemView.setOnClickListener {
                // onItemTapped returns false at the limit, after the view model has shown its
                // alert; the callback is then skipped but the grid still redraws. Example: A, B
                // and C are picked and numbered 1, 2 and 3. A second tap on B while it is on
                // preview unpicks it and C becomes 2, so every cell must rebind.
                if (viewModel.onItemTapped(item)) callback?.onItemSelected(item)
                notifyDataSetChanged()
            }
        }
    }
}
