/*
 * Shows a list of comment view models in a RecyclerView, where each row holds its own nested
 * CommentV2Adapter (created with nested = true) for that comment's replies. Rows whose model is
 * hidden use the deleted layout, and all others use the normal comment layout. The layouts call
 * back into this adapter through their data-binding variables, and the adapter passes those taps
 * to an ItemClickListener. The host loads replies and hands them back through addReplies or
 * addReply, which update the parent's subComments, previousReplyCount, depth and loading fields
 * and redraw that row. setItemClickListener must be called before the first bind, because each
 * bind reads the lateinit listener to pass it to the inner adapter.
 */
package co.norrilin.android.v2.ui.feed.detail

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.RowCommentDeletedBinding
import co.norrilin.android.databinding.V2RowCommentBinding
import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.HashtagSpan
import co.norrilin.android.ui.MentionUserSpan
import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.util.Utils
import co.norrilin.android.v2.ui.base.BaseViewHolder
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.viewmodel.BaseCommentViewModel
import co.norrilin.android.viewmodel.UserViewModel

/**
 * The nested flag goes to every row binding. Outer lists use the default false, and each reply
 * list is built here with true.
 */
class CommentV2Adapter(private val nested: Boolean = false) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Positions in this list are the adapter positions used by notifyItemChanged and sent to
     * onLoadMoreReplies.
     */
    val commentList = mutableListOf<BaseCommentViewModel>()

    /**
     * Reading this before setItemClickListener throws UninitializedPropertyAccessException. That
     * happens on the first bind or on any tap callback.
     */
    private lateinit var itemClickListener: ItemClickListener

    private fun appendComments(comments: List<BaseCommentViewModel>) {
        this.commentList.addAll(comments)
        notifyDataSetChanged()
    }

    /**
     * Used by the row holders to reset a reused inner adapter to the current model's replies.
     */
    private fun replaceComments(comments: List<BaseCommentViewModel>) {
        this.commentList.clear()
        appendComments(comments)
    }

    /**
     * Inserts at position 0. Every other row shifts down by one, so the whole list is refreshed.
     */
    fun addTopComment(data: CommentDataModel) {
        val newComment = Happy5DataBridge.getCommentViewModelSingle(data)
        this.commentList.add(0, newComment)
        notifyDataSetChanged()
    }

    fun addComments(list: List<CommentDataModel>) {
        appendComments(list.map { Happy5DataBridge.getCommentViewModelSingle(it) })
    }


    /**
     * The parentPosition passed here is the position the host got in onLoadMoreReplies. The
     * fetched page is appended after any replies already loaded, and loading is cleared so the row
     * shows its label again.
     */
    fun addReplies(data: CommentBaseDataModel<out List<CommentDataModel>>, parentPosition: Int) {
        val replyList = data.data ?: emptyList()

        this.commentList[parentPosition].subComments.addAll(replyList.map { reply ->
            Happy5DataBridge.getCommentViewModelSingle(
                reply
            )
        })

        this.commentList[parentPosition].previousReplyCount =
            data.previousRepliesCount

        // depth holds the cursor for the next page and is sent back as onLoadMoreReplies' depth
        // argument. It falls back to 0 when pagination or its next page is missing.
        this.commentList[parentPosition].depth = data.pagination?.next?.olderThan ?: 0
        this.commentList[parentPosition].loading = false

        notifyItemChanged(parentPosition)
    }

    /**
     * parentId is matched against each view model's index, not its position. The new reply goes to
     * the top of the parent's reply list.
     */
    fun addReply(data: CommentDataModel, parentId: Int) {
        val parentPosition = commentList.indexOfFirst { it.index == parentId }

        // This runs only when no replies are loaded yet. previousReplyCount takes the full
        // replyCount, and depth takes the new reply's id. A later load-more request then starts
        // from that reply.
        if (commentList[parentPosition].subComments.isEmpty()) {
            commentList[parentPosition].previousReplyCount =
                commentList[parentPosition].replyCount
            commentList[parentPosition].depth = data.id
        }

        commentList[parentPosition].subComments.add(0, Happy5DataBridge.getCommentViewModelSingle(data))
        commentList[parentPosition].loading = false

        notifyItemChanged(parentPosition)
    }

    fun clearComments() {
        commentList.clear()
        notifyDataSetChanged()
    }

    /**
     * A hidden comment still shows its reply thread, so this holder sets up the same nested list
     * as the normal row.
     */
    inner class DeletedItemViewHolder(private val mBinding: RowCommentDeletedBinding) :
        BaseCommentViewHolder(mBinding) {
        override fun bind(position: Int) {
            val model = commentList[position]

            // A recycled row keeps its inner adapter. It is created once and then only has its
            // list replaced on each bind.
            var innerAdapter: CommentV2Adapter? = mBinding.rvSubComments.adapter as CommentV2Adapter?
            if (innerAdapter == null) {
                innerAdapter = CommentV2Adapter(true)
                mBinding.rvSubComments.adapter = innerAdapter
            }
            innerAdapter.replaceComments(model.subComments)

            // Reply rows report to the same host. The positions they send are positions within the
            // inner reply list.
            innerAdapter.setItemClickListener(itemClickListener)


            mBinding.setComment(model)
            mBinding.setAdapter(this@CommentV2Adapter)
            mBinding.setPosition(position)
            mBinding.setNested(nested)

            // The two flags and -1 produce the label text. onShowRepliesClicked later compares the
            // tapped label against buildRepliesText(false, true, -1) to choose between fetching
            // and collapsing.
            val showSublist = innerAdapter.commentList.size != 0
            val showReplies = model.previousReplyCount == 0
            mBinding.tvShowReplies.text = model.buildRepliesText(showSublist, showReplies, -1)
            mBinding.executePendingBindings()
        }
    }

    /**
     * The normal comment row. It binds like the deleted row, then parses the caption so hashtags
     * and mentions become clickable spans.
     */
    inner class CommentItemViewHolder(private val mBinding: V2RowCommentBinding) :
        BaseCommentViewHolder(mBinding) {
        override fun bind(position: Int) {
            val model = commentList[position]

            var innerAdapter: CommentV2Adapter? = mBinding.rvSubComments.adapter as CommentV2Adapter?
            if (innerAdapter == null) {
                innerAdapter = CommentV2Adapter(true)
                mBinding.rvSubComments.adapter = innerAdapter
            }
            innerAdapter.replaceComments(model.subComments)

            innerAdapter.setItemClickListener(itemClickListener)

            mBinding.setComment(model)
            mBinding.setAdapter(this@CommentV2Adapter)
            mBinding.setPosition(position)
            mBinding.setNested(nested)


            val showSublist = innerAdapter.commentList.size != 0
            val showReplies = model.previousReplyCount == 0
            mBinding.tvShowReplies.text = model.buildRepliesText(showSublist, showReplies, -1)
            // Applies the bound values immediately, instead of on the next frame, so a recycled
            // row never shows the previous comment's data.
            mBinding.executePendingBindings()
            // a tag opens its feed, a name its profile
            mBinding.tvComment.text = Utils.parseCaption(model.text, OnHashTagListenerImpl(), model.mentions, OnMentionListenerImpl())
        }
    }

    /**
     * A shared base so both row types go through BaseViewHolder.bind(position).
     */
    abstract inner class BaseCommentViewHolder(binding: ViewDataBinding) :
        BaseViewHolder(binding.root)

    interface ItemClickListener {
        fun onToggleReplies(
            view: View,
            comment: BaseCommentViewModel,
            isLazy: Boolean
        )

        /**
         * position is the row's index in the adapter that sent the call. The host must pass that
         * same value, with the fetched page, to addReplies on that adapter.
         */
        fun onLoadMoreReplies(id: Int, position: Int, depth: Int)
        fun onItemLongPress(view: View, comment: BaseCommentViewModel)
    }

    /**
     * Type 1 is a hidden comment, and any other type falls back to the normal layout. The normal
     * binding gets the adapter here as well as on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val binding = V2RowCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.setAdapter(this)
                CommentItemViewHolder(binding)
            }
            1 -> {
                val binding = RowCommentDeletedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DeletedItemViewHolder(binding)
            }
            else -> {
                val binding = V2RowCommentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.setAdapter(this)
                CommentItemViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = commentList.size

    /**
     * A hidden comment uses the deleted layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commentList[position].isHidden) 1 else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * check is forwarded as isLazy. The call is skipped if the item or check is null.
     */
    fun onToggleChanged(view: View, item: BaseCommentViewModel?, check: Boolean?) {
        if (item != null && check != null)
            itemClickListener.onToggleReplies(view, item, check)
    }

    /**
     * Always returns true, which consumes the long press so it is not also treated as a click.
     */
    fun onCommentLongClick(view: View, item: BaseCommentViewModel?): Boolean {
        if (item != null)
            itemClickListener.onItemLongPress(view, item)
        return true
    }

    /**
     * The action depends on the text currently shown on the tapped view. A view that is not a
     * TextView sets both flags false, which leads to a fetch.
     */
    fun onShowRepliesClicked(view: View, item: BaseCommentViewModel?) {
        // Compare the tapped label with the expanded-replies label and the loading label
        val showRepliesTextView = view is TextView && view.text == item?.buildRepliesText(false, true, -1)
        val isLoadingText = view is TextView && view.text == StringProvider.getInstance().getString("Loading...")
        updateRepliesState(item, showRepliesTextView, isLoadingText)
    }

    private fun updateRepliesState(
        item: BaseCommentViewModel?,
        showRepliesTextView: Boolean,
        isLoadingText: Boolean
    ) {
        // A tap while the loading text is shown is ignored, so a second fetch is not started for
        // the same comment.
        if (isLoadingText) {
            return
        }
        // The row is found by comment id, so a null item looks up -1.
        val commentIndexFetched = indexOfComment(item?.index ?: -1)
        // Any label other than the matched one means more replies should be fetched. The row is
        // marked loading, the host is asked for the next page, and the row is redrawn.
        if (!showRepliesTextView) {
            commentList[commentIndexFetched].loading = true
            if (item != null) {
                itemClickListener.onLoadMoreReplies(item.index, commentIndexFetched, item.depth)
            }
            notifyItemChanged(commentIndexFetched)
        } else {
            commentList[commentIndexFetched].replyCount = commentList[commentIndexFetched].subComments.size
            commentList[commentIndexFetched].subComments.clear()
            commentList[commentIndexFetched].depth = 0
            commentList[commentIndexFetched].previousReplyCount = -1
            notifyItemChanged(commentIndexFetched)
        }
    }

    /**
     * Linear search that returns the first position whose comment id matches, or -1 if none does.
     */
    fun indexOfComment(index: Int): Int {
        commentList.forEachIndexed { i, item ->
            if (item.index == index) {
                return i
            }
        }
        return -1
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * The row gets a fresh view model built from data. Its reply list and loading state are
     * whatever that new model holds, not the old ones.
     */
    fun updateComment(data: CommentDataModel) {
        val index = commentList.indexOfFirst { it.index == data.id }
        val newComment = Happy5DataBridge.getCommentViewModelSingle(data)
        commentList[index] = newComment
        notifyItemChanged(index)
    }

    /**
     * A null user does nothing.
     */
    fun openUserProfile(view: View, user: UserViewModel?) {
        user?.let {
            val intent =
                UserProfileV2Activity.createIntent(view.context, user.userKey)
            view.context.startActivity(intent)
        }
    }

    /**
     * Hashtag span taps open the tag's feed, with the tag passed under the EXTRA_HASHTAG_NAME
     * extra.
     */
    class OnHashTagListenerImpl : HashtagSpan.OnClickListener {
        override fun onClick(widget: View, hashtag: String) {
            val intent = Intent(widget.context, HashtagFeedActivity::class.java)
                .apply {
                    putExtra(
                        "EXTRA_HASHTAG_NAME",
                        hashtag
                    )
                }
            widget.context.startActivity(intent)
        }
    }

    class OnMentionListenerImpl : MentionUserSpan.OnClickListener {
        override fun onClick(widget: View, userId: String) {
            // userId must be numeric, or toInt throws NumberFormatException.
            val intent = UserProfileV2Activity.createIntent(widget.context, userId.toInt())
            widget.context.startActivity(intent)
        }
    }
}
