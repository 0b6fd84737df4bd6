/*
 * Declares the callbacks a post-detail screen implements on top of BaseNavigator: loading and
 * showing comments, replies and edits, mention suggestions, sharing, post options and removal
 * states. View models call these to drive the screen, passing comment models, ids and query
 * tokens. Apart from hideLoadingMore, every member is abstract, so each implementor must define
 * them.
 */
package co.norrilin.android.v2.ui.base

import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.TokenDataModel
import co.norrilin.android.v2.ui.feed.composer.ItemHashtagMentionViewModel
import co.norrilin.android.v2.ui.feed.composer.ItemUserMentionViewModel
import co.norrilin.android.viewmodel.BaseCommentViewModel
import com.linkedin.android.spyglass.tokenization.QueryToken

interface BaseFeedDetailNavigator : BaseNavigator {
    fun showPostRemoved()

    fun hideCommentsLoading()

    fun showPostUnavailable()

    fun showComments(mutableList: List<CommentDataModel>)

    fun showViewers()

    /**
     * Receives the comment wrapper that carries its list of comment models, plus the adapter
     * position of the comment being expanded.
     */
    fun onCommentExpand(comment: CommentBaseDataModel<List<CommentDataModel>>, position: Int)

    fun onCommentAdded(commentItem: CommentDataModel)

    fun submitCommentEdit(comment: BaseCommentViewModel)

    fun reloadComments(postId: Int)

    fun focusCommentInput()

    fun resetCommentInput()

    fun onLoveChanged()

    fun onCommentEdited(item: CommentDataModel)

    fun onPostDeleted()

    fun submitReply(parentCommentId: Int)

    fun shareToken(token: TokenDataModel, postId: Int)

    fun onReplyAdded(reply: CommentDataModel, parentCommentId: Int)

    fun showPostOptions(feed: FeedDataModel)

    /**
     * Receives the mention query token being typed, together with the candidate user rows to
     * suggest.
     */
    fun showUserMentions(item: QueryToken, elements: ArrayList<ItemUserMentionViewModel>)

    fun submitComment()

    fun onCommentsLoaded()

    /**
     * This is the only member with a default, an empty body, so implementors may skip it.
     */
    fun hideLoadingMore() {}

    fun showHashtagMentions(item: QueryToken, elements: ArrayList<ItemHashtagMentionViewModel>)

    fun showExternalShare(userId: Int)

    /**
     * postId may be null, while the id of the post already in the pop-up is always given.
     */
    fun confirmReplacePopUp(postId: Int?, currentPopUpPostId: Int)

    fun openPostEditor()

    fun onTotalLikesClick()

    fun repostToGroup(groupId: Int?)

    fun openTweetComposer()
}
