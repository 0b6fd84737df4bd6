/*
 * Shows the detail screen for one thought post, with its comments and a comment input. Callers
 * start it with an Intent from buildIntent, which packs the post id, list position and reply
 * options as extras. After super.onCreate, onCreate sets the toolbar title and tints the submit
 * button. setupLayout sets the injected view model's navigator, binds it to the layout and hands
 * the binding's comment views to the activity's inherited properties. The comment and love
 * callbacks run the base handling first and then hide progress bars.
 */
package co.norrilin.android.v2.ui.feed.detail.thought

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import co.norrilin.android.databinding.V2ActivityThoughtDetailBinding
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.base.BaseDetailV2Activity
import co.norrilin.android.v2.ui.base.BaseFeedDetailNavigator
import co.norrilin.android.viewmodel.BaseCommentViewModel
import co.norrilin.culture.reconnect.R
import co.norrilin.libraries.adapterdelegate.extra.kotlinextensions.hide
import javax.inject.Inject

class ThoughtDetailV2Activity : BaseDetailV2Activity<V2ActivityThoughtDetailBinding, ThoughtDetailViewModel>(),
    BaseFeedDetailNavigator {

    companion object {
        /**
         * Delegates to buildIntent with its defaults: zero minimum comment characters, a new
         * BaseCommentViewModel as the reply target, and clickShowReply false.
         */
        fun createIntent(
            context: Context?,
            id: Int,
            position: Int,
            sourceNotification: Boolean,
            isFromSavedPostList: Boolean
        ): Intent {
            return buildIntent(context, id, position, sourceNotification, isFromSavedPostList)
        }

        fun buildIntent(
            context: Context?,
            id: Int,
            position: Int,
            sourceNotification: Boolean,
            isFromSavedPostList: Boolean,
            minCommentCharacterRequired : Int? = 0,
            replyCommentTargetName : BaseCommentViewModel = BaseCommentViewModel(),
            clickShowReply : Boolean = false
        ): Intent {
            // Each extra is stored under a literal key, so any code that reads these extras must
            // use exactly the same strings.
            val intent = Intent(context, ThoughtDetailV2Activity::class.java).apply {
                putExtra("id", id)
                putExtra("position", position)
                putExtra("sourceNotification", sourceNotification)
                putExtra("isFromSavedPostList", isFromSavedPostList)
                putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
                putExtra("commentReplyCommentTargetName", replyCommentTargetName)
                putExtra("clickShowReply", clickShowReply)
            }
            return intent
        }
    }

    @Inject
    override lateinit var viewModel: ThoughtDetailViewModel

    override val bindingVariableId: Int
        get() = 11

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.v2_activity_thought_detail

    private fun setupSubmitButtonColor() {
        ColorUtil.setTintWithPrimaryColor(viewDataBinding.commentInput.submitComment)
    }

    private fun setupToolbar() {
        val title = StringProvider.getInstance().getString("Thought")
        setUpToolbar(title, true)
    }

    private fun bindCommentViews(){
        viewDataBinding.commentInput.apply {
            post = commentInput
            editPost = editCommentInput
            listSuggestion = listViewSuggestion
            // Inside apply the binding is the receiver, so an unqualified switchPostAsAdmin on the
            // left would name the binding's own field; the qualifier assigns the activity's
            // property instead.
            this@ThoughtDetailV2Activity.switchPostAsAdmin = switchPostAsAdmin
            commentCharacterCounter = tvCommentCharacterCounter
            commentCharacterCounterBackground = ivCommentCharacterCounterBackground

            submitCommentButton = submitComment
        }
        viewDataBinding.recyclerView.apply {
            commentRecyclerView = this
        }
        viewDataBinding.nestedScroll.apply {
            nestedScroll = this
        }
    }

    /**
     * Only the comments' loading bar is hidden, as on the file screen. The loves bar and the footer
     * action stay visible.
     */
    override fun hideCommentsLoading() {
        viewDataBinding.progressBar.hide()
    }

    override fun showComments(list: List<CommentDataModel>) {
        // The base class handles the list first. The recycler view is then invalidated so it
        // redraws, and only after that is the loading bar hidden.
        super.showComments(list)
        viewDataBinding.recyclerView.invalidate()
        hideCommentsLoading()
    }

    /**
     * Called once the post's love has changed (the base logs it): both loading bars are hidden, as
     * on the file screen; the love button and the totals stay.
     */
    override fun onLoveChanged(){
        super.onLoveChanged()
        viewDataBinding.progressBar.hide()
        viewDataBinding.secondaryProgress.hide()
    }

    override fun setupLayout() {
        // The view model gets this activity as its navigator before it is bound to the layout, and
        // the comment views are handed over last.
        viewModel.setNavigator(this)
        viewDataBinding.setModel(viewModel)
        bindCommentViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupSubmitButtonColor()
    }
}
