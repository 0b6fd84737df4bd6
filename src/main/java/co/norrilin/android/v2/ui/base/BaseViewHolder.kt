package co.norrilin.android.v2.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that binds itself to the adapter's item at a position. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int)
}
