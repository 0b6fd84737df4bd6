/*
 * Turns the home screen's highlight posts into RecyclerView rows. setItems, showLoading, showEmpty
 * and clearItems replace the backing list and the loading flag. getItemCount and getItemViewType
 * read both, so an empty list still yields one row whose kind follows the flag. Post rows take a
 * layout from the feed's type code and send taps to the Callback. The companion maps the same
 * codes to the post object and to its server name.
 */
package co.norrilin.android.v2.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.V2ItemHighlightAttachmentBinding
import co.norrilin.android.databinding.V2ItemHighlightEmptyBinding
import co.norrilin.android.databinding.V2ItemHighlightLinkBinding
import co.norrilin.android.databinding.V2ItemHighlightMultipleBinding
import co.norrilin.android.databinding.V2ItemHighlightMultipleContentBinding
import co.norrilin.android.databinding.V2ItemHighlightPhotoBinding
import co.norrilin.android.databinding.V2ItemHighlightPollBinding
import co.norrilin.android.databinding.V2ItemHighlightPostBinding
import co.norrilin.android.databinding.V2ItemHighlightRecognitionBinding
import co.norrilin.android.databinding.V2ItemHighlightRecognitionGroupBinding
import co.norrilin.android.databinding.V2ItemHighlightUnknownBinding
import co.norrilin.android.databinding.V2ItemHighlightVideoBinding
import co.norrilin.android.databinding.V2ItemLoadingBinding
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.viewmodel.BaseFeedViewModel
import co.norrilin.android.viewmodel.FeedViewModel
import co.norrilin.culture.reconnect.R

/**
 * The highlighted posts of the home screen, one card per post, laid out by the post's type code
 * (the same codes HomeFragment.openFeedDetail routes on). Tapping a card reports the highlight
 * click and opens the post; a long press opens its option sheet. With no posts the list shows one
 * loading or empty row.
 */
class HighlightAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    interface Callback {
        fun onHighlightsEmpty()
        fun onFeedClick(it: FeedViewModel)
        fun openFeedDetail(position: Int, viewModel: FeedViewModel)
        fun onHighlightItemClicked(postType: String, postId: Int?, photoUrl: String?, title: String?, isRead: Boolean?)
        fun onRefresh()
    }

    private val items = ArrayList<ItemHighlightViewModel>()
    private var callback: Callback? = null
    /**
     * Starts true, so the single row shown before any data arrives is the loading row.
     */
    private var loading = true
    /**
     * Ids of posts tapped through this adapter; replacing the items does not clear it.
     */
    private val viewedPostIds = HashSet<Int>()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Replaces the posts shown; an empty list asks the callback for the empty state. */
    fun setItems(data: List<ItemHighlightViewModel>) {
        items.clear()
        items.addAll(data)
        loading = false
        notifyDataSetChanged()
        // With an empty list, loading is now false, so the one row is the empty row, and the host
        // is told as well.
        if (items.isEmpty()) callback?.onHighlightsEmpty()
    }

    /**
     * Leaves loading as it was: after showLoading the single row stays the loading row, otherwise
     * it is the empty row.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun showLoading() {
        items.clear()
        loading = true
        notifyDataSetChanged()
    }

    fun showEmpty() {
        items.clear()
        loading = false
        notifyDataSetChanged()
    }

    /**
     * One placeholder row when empty: 0 items gives a count of 1, and 3 items give 3.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return if (loading) TYPE_LOADING else TYPE_EMPTY
        // The raw type code becomes the view type, so onCreateViewHolder's when lists the same
        // codes, and any other code falls to its else branch.
        return items[position].feed.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Codes 0 and 3 share the post layout; 6, 7 and any unlisted code get the unknown layout,
        // although postOf still maps 6 to the leaderboard.
        return when (viewType) {
            TYPE_LOADING -> StateViewHolder(V2ItemLoadingBinding.inflate(inflater, parent, false))
            TYPE_EMPTY -> StateViewHolder(V2ItemHighlightEmptyBinding.inflate(inflater, parent, false))
            0, 3 -> HighlightViewHolder(V2ItemHighlightPostBinding.inflate(inflater, parent, false))
            1 -> HighlightViewHolder(V2ItemHighlightPhotoBinding.inflate(inflater, parent, false))
            2 -> HighlightViewHolder(V2ItemHighlightLinkBinding.inflate(inflater, parent, false))
            4 -> HighlightViewHolder(V2ItemHighlightRecognitionBinding.inflate(inflater, parent, false))
            5 -> HighlightViewHolder(V2ItemHighlightPollBinding.inflate(inflater, parent, false))
            8 -> HighlightViewHolder(V2ItemHighlightVideoBinding.inflate(inflater, parent, false))
            9 -> HighlightViewHolder(V2ItemHighlightAttachmentBinding.inflate(inflater, parent, false))
            10 -> HighlightViewHolder(V2ItemHighlightRecognitionGroupBinding.inflate(inflater, parent, false))
            11 -> HighlightViewHolder(V2ItemHighlightMultipleBinding.inflate(inflater, parent, false))
            12 -> HighlightViewHolder(V2ItemHighlightMultipleContentBinding.inflate(inflater, parent, false))
            else -> HighlightViewHolder(V2ItemHighlightUnknownBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HighlightViewHolder(private val binding: ViewDataBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val feed = items[position].feed
            // Only layouts that hold a highlightCaption view get the caption; the safe calls skip
            // the rest, and a missing post for the code leaves the text null.
            binding.root.findViewById<TextView>(R.id.highlightCaption)?.text = postOf(feed)?.text
            binding.root.setOnClickListener {
                // The posts carry no read state, so a post counts as read once tapped here.
                val isRead = !viewedPostIds.add(feed.id)
                // The title slot carries the post's content and the photo url is always null; the
                // detail opens only after the click has been reported.
                callback?.onHighlightItemClicked(postTypeName(feed.type), feed.id, null, postOf(feed)?.content, isRead)
                callback?.openFeedDetail(position, feed)
            }
            binding.root.setOnLongClickListener {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                callback?.onFeedClick(feed)
                true
            }
            binding.executePendingBindings()
        }
    }

    /** The loading and the empty row; tapping the empty row reloads. */
    inner class StateViewHolder(private val binding: ViewDataBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // loading is read when the tap happens, not at bind time.
            binding.root.setOnClickListener { if (!loading) callback?.onRefresh() }
        }
    }

    companion object {
        /**
         * Negative, so they stay apart from the post codes 0 to 12 that this adapter maps.
         */
        private const val TYPE_LOADING = -100
        private const val TYPE_EMPTY = -101

        /** The post of a feed item, by its type code; null when the item carries none. */
        fun postOf(feed: FeedViewModel): BaseFeedViewModel? {
            // Code 7, and any code below 0 or above 12, falls to the item's unknown post.
            return when (feed.type) {
                0 -> feed.thought
                1 -> feed.photo
                2 -> feed.link
                3 -> feed.feeling
                4 -> feed.recognition
                5 -> feed.poll
                6 -> feed.leaderboard
                8 -> feed.video
                9 -> feed.file
                10 -> feed.recognitionGroup
                11 -> feed.multiplePhoto
                12 -> feed.multipleContent
                else -> feed.unknown
            }
        }

        /** The server's name of a post type code, as BaseActivity.openDetail takes it. */
        fun postTypeName(type: Int): String {
            // Codes 1 (photo) and 8 (video) both report as "media"; 7 and any unlisted code report
            // "unknown".
            return when (type) {
                0 -> "thought"
                1, 8 -> "media"
                2 -> "link"
                3 -> "feeling"
                4 -> "recognition"
                5 -> "poll"
                6 -> "leaderboard"
                9 -> "attachment"
                10 -> "group_recognition"
                11 -> "multiple_media"
                12 -> "multiple_content"
                else -> "unknown"
            }
        }
    }
}
