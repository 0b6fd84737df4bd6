/*
 * Feeds survey answer rows to a RecyclerView. It keeps its own list of row view models, inflates
 * one ItemSurveySummaryBinding per row and binds the view model at that position. Callers replace
 * the contents with clearItems followed by addItems, and each of these calls redraws the whole
 * list.
 */
package co.norrilin.android.v2.ui.survey.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.ItemSurveySummaryBinding
import co.norrilin.android.v2.ui.base.BaseViewHolder

class PulseSurveySummaryAdapter: RecyclerView.Adapter<PulseSurveySummaryAdapter.AnswerItemViewHolder>() {

    private val items : ArrayList<ItemPulseSurveySummaryViewModel>



    init {
        items = ArrayList()
    }

    /**
     * Appends to whatever is already held, keeping duplicates, so callers that want a fresh list
     * must call clearItems first.
     */
    fun addItems(data: ArrayList<ItemPulseSurveySummaryViewModel>){
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearItems(){
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnswerItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerItemViewHolder {
        return AnswerItemViewHolder(
                ItemSurveySummaryBinding.inflate(
                        LayoutInflater.from(parent.context),parent,false
                )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so that bind can index the adapter's items list directly by position.
     */
    inner class AnswerItemViewHolder(private val binding : ItemSurveySummaryBinding): BaseViewHolder(binding.root){

        override fun bind(position: Int) {
            binding.setViewModel(items[position])
        }
    }
}
