/*
 * Abstract base view model for a post detail screen: it loads one post and its comments, sends
 * comments, replies and edits, and runs actions on the post (love, save, pin, highlight,
 * subscribe, delete, repost, share, pop-up) through apiHelper. Every request is added to
 * mCompositeDisposable, which onCleared clears. Results go to the navigator, cast to BaseNavigator
 * or BaseFeedDetailNavigator, either directly or through consumer classes that receive this view
 * model. feedModel holds the current post; getFeedDataModel fills it, and most post and comment
 * actions do nothing while it is null. commentOffset drives comment paging, and the
 * editingCommentId, parentCommentId and subCommentMode flags decide what onSendClick submits.
 */
package co.norrilin.android.v2.ui.base

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.HashtagDataModel
import co.norrilin.android.model.datamodel.PopupAvailabilityDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.model.datamodel.requestmodel.CommentItemRequestModel
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel
import co.norrilin.android.model.datamodel.requestmodel.RepostItemRequestModel
import co.norrilin.android.model.datamodel.requestmodel.RepostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.SavedPostItemRequestModel
import co.norrilin.android.model.datamodel.requestmodel.SavedPostRequestModel
import co.norrilin.android.model.datamodel.requestmodel.ShareRequestModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.event.SelectGroupRepostEvent
import co.norrilin.android.v2.data.model.share.Group
import co.norrilin.android.v2.data.model.share.Organization
import co.norrilin.android.v2.data.model.share.Post
import co.norrilin.android.v2.data.model.share.SharePayload
import co.norrilin.android.v2.data.model.share.User
import co.norrilin.android.v2.ui.feed.composer.ItemHashtagMentionViewModel
import co.norrilin.android.v2.ui.feed.composer.ItemUserMentionViewModel
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.binding.EditTextBinding
import co.norrilin.android.v2.util.rx.SchedulerProvider
import co.norrilin.android.viewmodel.BaseCommentViewModel
import co.norrilin.android.viewmodel.FeedViewModel
import co.norrilin.android.viewmodel.MentionViewModel
import com.linkedin.android.spyglass.tokenization.QueryToken
import co.norrilin.android.util.ViewUtils

/**
 * N is the navigator type, but many methods cast navigator to BaseNavigator or
 * BaseFeedDetailNavigator, so the navigator attached at runtime must implement both for those
 * calls to work.
 */
abstract class BaseFeedDetailViewModel<N> (
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<N>(dataManager, schedulerProvider) {

    // The post is changed in place and set again (love, comment count, pop-up); setting the same
    // object must still tell the bindings.
    var feedModel = object : ObservableField<FeedDataModel>() {
        override fun set(value: FeedDataModel?) = if (value === get()) notifyChange() else super.set(value)
    }
    /**
     * Built from the loaded post by Happy5DataBridge.toFeedViewModel, and only in
     * getFeedDataModel, so in-place changes to feedModel such as love or pop-up do not rebuild it.
     */
    var feedViewModel = ObservableField<FeedViewModel>()

    /**
     * These are assigned with value, which is LiveData.setValue and is allowed only on the main
     * thread; getFeedDataModel sets them inside its success callback.
     */
    var feedModelLiveData = MutableLiveData<FeedDataModel>()
    var feedViewModelLiveData = MutableLiveData<FeedViewModel>()

    /**
     * Holds the comment chosen for editing; onReplyCommentClick submits it and then sets it back
     * to null.
     */
    val selectedComment = ObservableField<BaseCommentViewModel?>()
    val commentInputVisible = ObservableBoolean(false)

    /**
     * Computed once per post load in getFeedDataModel from the user's admin flag and the comment
     * input's visibility.
     */
    val showAdminActions = ObservableBoolean(false)
    val loadingComments = ObservableBoolean(false)
    val loadingFeed = ObservableBoolean(false)
    val postingInProgress = ObservableBoolean(false)
    val showPreviousCommentsButton = ObservableBoolean(false)
    val showEmptyState = ObservableBoolean(false)

    val placeholderText = ObservableField<String?>()
    /**
     * 0 here means no parent comment and -1 in editingCommentId means no edit in progress;
     * resetCommentSelection writes these values and onSendClick tests them.
     */
    val parentCommentId = ObservableInt()
    val editingCommentId = ObservableInt()
    val subCommentMode = ObservableBoolean(false)
    /**
     * Filled by setPreviousCommentsLabel with the count text, and set to the loading text by
     * onRefreshClick.
     */
    val showPreviousText = ObservableField<String>()

    /**
     * The id of the last comment loaded since the last reset. It is sent with the next request, so
     * that request returns the comments before it. resetAndLoadComments sets it back to 0.
     */
    private var commentOffset = 0

    /**
     * Lets code outside this class record the paging position between pages; getComment reads it
     * when it builds the next request.
     */
    fun setCommentOffset(offset: Int) {
        commentOffset = offset
    }

    /**
     * characterLimit and characterCount are compared only in showCharacterLimitWarning, and a
     * limit of 0 never triggers the warning.
     */
    val characterLimit = ObservableInt(0)
    val showCharacterCounter = ObservableBoolean(false)
    val displayingSuggestions = ObservableBoolean(false)
    val isEditReply = ObservableBoolean(false)
    val characterCount = ObservableInt(0)
    val inputEnabled = ObservableBoolean(false)

    val sendEnabled = ObservableBoolean(false)

    /**
     * Uses s.length, the length of the whole text after the change, rather than count, so pasting,
     * deleting and replacing all leave characterCount equal to the current text length.
     */
    val textChangedListener: EditTextBinding.OnTextChanged = object : EditTextBinding.OnTextChanged {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            characterCount.set(s.length)
        }
    }

    /**
     * buttonBackground and buttonColor stay empty until applyThemeColor runs after a post loads.
     */
    val buttonBackground = ObservableField<Drawable>()

    val buttonColor = ObservableField<Int>()

    /**
     * Requests the feature configuration as soon as the view model is built, before any post is
     * loaded.
     */
    init {
        dataManager.getFeatureConfig()
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException otherwise. Parsing happens before both setters, so a bad value
     * leaves neither the color nor the background set. For example, "#3366FF" yields an opaque
     * color that goes to buttonColor unchanged and to the background at low alpha.
     */
    private fun applyThemeColor() {
        val primaryColor = apiHelper.getPrimaryColor()
        val parsed = Color.parseColor(primaryColor)

        applyButtonColor(parsed)
        applyBackground(parsed)
    }
    /**
     * The background is the primary color at alpha 25 out of 255, which is about 10% opacity, with
     * a 4f corner radius passed through ViewUtils.toPx before use.
     */
    private fun createBackgroundDrawable(color: Int): GradientDrawable {
        val gd = GradientDrawable()
        gd.setColor(color) // Changes this drawbale to use a single color instead of a gradient
        gd.alpha = 25
        val radiusPx: Float = ViewUtils.toPx(4f)
        gd.cornerRadius = radiusPx
        return gd
    }
    private fun applyBackground(color: Int) {
        val drawable: GradientDrawable = createBackgroundDrawable(color)
        buttonBackground.set(drawable)
    }

    private fun applyButtonColor(color: Int) {
        buttonColor.set(color)
    }

    /**
     * Changes the post in place and sets it again; the overridden set sees the same object and
     * forces notifyChange. The count moves by one on each call, whatever loved was before. For
     * example, loved false with 10 lovers and love true gives loved true with 11. onLoveChanged is
     * then called on the navigator.
     */
    fun setLoveState(love: Boolean) {
        feedModel.set(feedModel.get()?.let {
            it.loved = love
            it.loversCount = if (love) it.loversCount + 1 else it.loversCount - 1
            it
        })

        (navigator as BaseFeedDetailNavigator).onLoveChanged()
    }

    /**
     * The current loved flag picks the request: a post that is not loved is sent to lovePost, and
     * a loved one to unlovedPost. Both success consumers get the post and this view model. Errors
     * show the throwable's message, or an empty string when there is none. Nothing happens without
     * a loaded post or a navigator.
     */
    fun onLikeButtonClick(v: View) {
        feedModel.get()?.apply {
            navigator?.let { n ->
                if (!loved) {
                    mCompositeDisposable.add(apiHelper.lovePost(id)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(LikeSuccessConsumer(this, this@BaseFeedDetailViewModel),
                            { t -> (n as BaseNavigator).showError(t.message ?: "") })
                    )
                } else {
                    mCompositeDisposable.add(apiHelper.unlovedPost(id)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(UnlikeSuccessConsumer(this, this@BaseFeedDetailViewModel),
                            { t -> (n as BaseNavigator).showError(t.message ?: "") })
                    )
                }
            }
        }
    }

    /**
     * Setting the offset to 0 first makes getComment ask for the newest page rather than the page
     * before the last loaded comment.
     */
    fun resetAndLoadComments(postId: Int) {
        commentOffset = 0
        getComment(postId)
    }

    /**
     * After this reset, onSendClick fails its first test (parent is 0) and its second
     * (subCommentMode is false), so the next send is a plain comment.
     */
    fun resetCommentSelection() {
        editingCommentId.set(-1)
        parentCommentId.set(0)
        subCommentMode.set(false)
    }

    /**
     * A total of 0 hides the button; any other total picks a singular or plural template through
     * StringProvider and formats it. For example, 3 gives "Show 3 Previous Comments", and 1 uses
     * the template without %d, where String.format ignores the extra argument. This branch does
     * not show the button; getComment does that.
     */
    fun setPreviousCommentsLabel(totalComments: Int) {
        if (totalComments == 0) {
            showPreviousCommentsButton.set(false)
        } else {
            val remCommentsText = StringProvider.getInstance().getString(
                if (totalComments == 1) "Show 1 Previous Comment" else "Show %d Previous Comments"
            )

            showPreviousText.set(String.format(remCommentsText, totalComments))
        }
    }

    /**
     * The button and spinner are turned on before the request and both turned off on failure. The
     * success consumer receives commentOffset as it was when the request was built. Nothing is
     * requested without a navigator.
     */
    fun getComment(postId: Int) {
        navigator?.let {
            showPreviousCommentsButton.set(true)
            loadingComments.set(true)
            mCompositeDisposable.add(apiHelper.getCommentList(postId, commentOffset)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(GetCommentSuccessConsumer(it, this, commentOffset), {
                    showPreviousCommentsButton.set(false)
                    loadingComments.set(false)
                }))
        }
    }

    /**
     * The label changes to the loading text, and comments load with the current commentOffset
     * without resetting it, so this fetches the page before the last loaded comment.
     */
    fun onRefreshClick(v: View) {
        showPreviousText.set(stringProvider.getString("Loading..."))

        feedModel.get()?.let {
            getComment(it.id)
        }
    }

    /**
     * parentPosition is passed back unchanged to onCommentExpand, which adds the replies under
     * that row. Errors are ignored.
     */
    fun getSubComment(postId: Int, commentId: Int, parentPosition: Int, offset: Int) {
        // Unlike getComment, the offset here comes from the caller and does not touch
        // commentOffset.
        navigator?.let { n ->
            mCompositeDisposable.add(apiHelper.getSubCommentList(postId, commentId, offset)
                .compose(schedulerProvider.applySchedulers())
                .subscribe(GetSubCommentSuccessConsumer(n, this, parentPosition, postId, commentId, parentPosition), { }))
        }
    }

    /**
     * Example trace: with editingCommentId 5, parentCommentId 3 and subCommentMode true, the first
     * test fails because editing is not -1, so submitReply(5) runs; with editingCommentId -1 and
     * parentCommentId 3, submitReply(3) runs whatever subCommentMode is.
     */
    fun onSendClick(v: View) {
        navigator?.let {
            // Order matters here. A new reply (not editing, with a parent set) is checked first.
            // Sub-comment mode then submits a reply under editingCommentId. Anything else submits
            // a plain comment.
            if (editingCommentId.get() == -1 && parentCommentId.get() != 0) {
                (it as BaseFeedDetailNavigator).submitReply(parentCommentId.get())
            } else if (subCommentMode.get()) {
                (it as BaseFeedDetailNavigator).submitReply(editingCommentId.get())
            } else {
                (it as BaseFeedDetailNavigator).submitComment()
            }
        }
    }

    /**
     * Sends the selected comment to submitCommentEdit, then hides the input and clears the
     * selection; with no selected comment, nothing changes.
     */
    fun onReplyCommentClick(v: View) {
        if (navigator == null) { return }
        val comment = selectedComment.get()
        comment?.let { cmt ->
            (navigator as BaseFeedDetailNavigator).submitCommentEdit(cmt)
            commentInputVisible.set(false)
            selectedComment.set(null)
        }
    }

    /**
     * Only hides the input; the selected comment and the editing and parent ids keep their values.
     */
    fun onCancelReplyClick(v: View) {
        commentInputVisible.set(false)
    }

    /**
     * The toast shows only while the count is below the limit. For example, with a limit of 20, a
     * count of 12 shows it and a count of 20 does not.
     */
    fun showCharacterLimitWarning() {
        if (characterCount.get() < characterLimit.get()) {
            (navigator as BaseNavigator).showToast(stringProvider.getString("Type more characters to complete this mission"))
        }
    }

    /**
     * This does nothing when no post is loaded or there is no navigator. showProgress is called
     * before the request, and both callbacks call hideProgress. The content is trimmed and the
     * mentions are converted before sending.
     */
    fun onCommentSubmit(isAdmin: Boolean, comment: String, mentionList: ArrayList<MentionViewModel>) {
        val feed = feedModel.get()
        if (feed == null || navigator == null) { return }

        (navigator as BaseNavigator).showProgress()
        // The consumers receive the untrimmed comment, the mention list and false, while
        // commentEditSubmit passes true in that same position.
        mCompositeDisposable.add(
            apiHelper.sendComment(
                feed.id,
                CommentRequestModel().setComment(
                    CommentItemRequestModel()
                        .setContent(comment.trim())
                        .setAdminComment(isAdmin)
                        .setMetaMentions(Happy5DataBridge.toMetaMentions(mentionList)))
            )
            .compose(schedulerProvider.applySchedulers())
            .subscribe(CommentSubmitSuccessConsumer(feed, this, comment, false, mentionList),
                CommentSubmitErrorConsumer(feed, this, comment, false, mentionList))
        )
    }

    /**
     * The comment id is sent as a string; both consumers receive the post and the numeric id.
     */
    fun onDeleteCommentSubmit(commentId: Int) {
        val feed = feedModel.get()
        if (feed == null || navigator == null) { return }

        (navigator as BaseNavigator).showProgress()
        mCompositeDisposable.add(apiHelper.deleteComment(feed.id, commentId.toString())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(DeleteCommentSuccessConsumer(feed, this, commentId), DeleteCommentErrorConsumer(feed, this, commentId))
        )
    }

    fun onEditPostClick(v: View) {
        (navigator as BaseFeedDetailNavigator).resetCommentInput()
    }

    /**
     * Same flow as onCommentSubmit, but it calls editComment with the comment id, and its
     * consumers get that id and true in place of false.
     */
    fun commentEditSubmit(commentId: Int, isAdmin: Boolean, comment: String, mentionList: ArrayList<MentionViewModel>) {
        val feed = feedModel.get()
        if (feed == null || navigator == null) { return }

        (navigator as BaseNavigator).showProgress()
        mCompositeDisposable.add(
            apiHelper.editComment(
                feed.id, commentId,
                CommentRequestModel().setComment(
                    CommentItemRequestModel()
                        .setContent(comment.trim())
                        .setAdminComment(isAdmin)
                        .setMetaMentions(Happy5DataBridge.toMetaMentions(mentionList)))
            )
            .compose(schedulerProvider.applySchedulers())
            .subscribe(CommentEditSubmitSuccessConsumer(feed, this, commentId, comment, true, mentionList),
                CommentEditSubmitErrorConsumer(feed, this, commentId, comment, true, mentionList))
        )
    }

    /**
     * commentId is the comment being replied to; the consumers receive only the post, this view
     * model and that id, not the text or mentions.
     */
    fun onSubCommentSubmit(isAdmin: Boolean, commentId: Int, comment: String, mentionList: ArrayList<MentionViewModel>) {
        val feed = feedModel.get()
        if (feed == null || navigator == null) { return }

        (navigator as BaseNavigator).showProgress()
        mCompositeDisposable.add(
            apiHelper.sendSubComment(
                feed.id,
                commentId,
                CommentRequestModel().setComment(
                    CommentItemRequestModel()
                        .setContent(comment.trim())
                        .setAdminComment(isAdmin)
                        .setMetaMentions(Happy5DataBridge.toMetaMentions(mentionList)))
            )
            .compose(schedulerProvider.applySchedulers())
            .subscribe(SubCommentSubmitSuccess(feed, this, commentId), SubCommentSubmitError(feed, this, commentId))
        )
    }

    /**
     * deletePost and the save, highlight and subscribe methods below follow one pattern: a null
     * postId or a missing navigator sends nothing, and both consumers get the navigator, the id
     * and this view model. Unlike pin and unpin, none of them calls showProgress here.
     */
    fun deletePost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.deletePost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(DeletePostRefreshConsumer(n), DeletePostErrorConsumer(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    fun unSavePost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.unsavedPost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(UnSavePostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), UnSavePostError(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    /**
     * Unlike the other post actions, the id goes in a SavedPostRequestModel body rather than
     * straight into the call.
     */
    fun savePost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.savePost(SavedPostRequestModel().setSavedPost(SavedPostItemRequestModel().setPostId(it)))
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(SavePostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), SavePostError(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    fun highlightPost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.highlightedPost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(HighlightPostSuccessConsumer(n, it, this@BaseFeedDetailViewModel), HighlightPostErrorConsumer(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    fun unHighlightPost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.unHighlightedPost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(UnHighlightPostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), UnHighlightPostError(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    /**
     * Pin and unpin call showProgress first and hideProgress on both success and failure.
     */
    fun pinPost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                (n as BaseNavigator).showProgress()
                mCompositeDisposable.add(
                    apiHelper.pinPost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(PinPostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), PinPostError(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    fun unPinPost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                (n as BaseNavigator).showProgress()
                mCompositeDisposable.add(
                    apiHelper.unpinPost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(UnPinPostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), UnPinPostError(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    fun subscribePost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.subscribePost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(SubscribePostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), SubscribePostError(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    fun unSubscribePost(postId: Int?) {
        postId?.let {
            navigator?.let { n ->
                mCompositeDisposable.add(
                    apiHelper.unsubscribePost(it)
                        .compose(schedulerProvider.applySchedulers())
                        .subscribe(UnSubscribePostSuccess<Any>(n, it, this@BaseFeedDetailViewModel), UnSubscribePostErrorHandler<Any>(n, it, this@BaseFeedDetailViewModel))
                )
            }
        }
    }

    /**
     * There is no null check on the post or the navigator, and this method does not call
     * showProgress, though both callbacks call hideProgress. A null groupId is placed into the
     * request as is.
     */
    fun repost(groupId: Int?, postId: Int) {
        mCompositeDisposable.add(apiHelper.repostPost(postId, RepostRequestModel().setRepost(RepostItemRequestModel().setGroupId(groupId)))
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                (navigator as BaseNavigator).hideProgress()
                (navigator as BaseNavigator).showToast("Success Repost")
            }, { throwable ->
                (navigator as BaseNavigator).hideProgress()
                (navigator as BaseNavigator).showError(getErrorMessage(throwable))
            })
        )
    }

    /**
     * shareTarget 0 selects "facebook", and any other value, such as 1 or -1, selects "twitter".
     * Nothing is sent without a loaded post.
     */
    fun sharePost(shareTarget: Int) {
        feedModel.get()?.let { model ->
            val request = if (shareTarget == 0) ShareRequestModel().setShareTo("facebook") else ShareRequestModel().setShareTo("twitter")
            mCompositeDisposable.add(apiHelper.sharePost(model.id, request)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    (navigator as BaseNavigator).hideProgress()
                    (navigator as BaseNavigator).showToast("SuccessShareTwitter")
                }, { throwable ->
                    (navigator as BaseNavigator).hideProgress()
                    (navigator as BaseNavigator).showError(getErrorMessage(throwable))
                })
            )
        }
    }

    /**
     * Progress is shown before the availability check and hidden in both callbacks. If the
     * response has data and the pop-up is not available, the user is asked to confirm replacing
     * the current pop-up post, whose id becomes 0 when missing. With no data, or when the pop-up
     * is available, updatePostPopup is called with null and simply sets this post.
     */
    fun checkPostPopupAvailability(postId: Int?) {
        (navigator as BaseNavigator?)?.showProgress()
        mCompositeDisposable.add(apiHelper.getPostPopupAvailability()
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ model: DataModel<PopupAvailabilityDataModel> ->
                (navigator as BaseNavigator?)?.hideProgress()
                val data = model.getData()
                if (data != null && !data.getPopUpAvailability()) {
                    (navigator as BaseFeedDetailNavigator?)?.confirmReplacePopUp(postId, data.getPopUpPostId() ?: 0)
                } else {
                    updatePostPopup(postId, null)
                }
            }) { throwable ->
                (navigator as BaseNavigator?)?.hideProgress()
                (navigator as BaseNavigator?)?.showError(getErrorMessage(throwable))
            }
        )
    }

    /**
     * Only whether popupPostId is null matters; its value is never sent. Non-null deletes the
     * current pop-up first and, through flatMap, posts the new one only after that delete
     * succeeds. An error in either step reaches the one error handler. Null posts directly.
     */
    fun updatePostPopup(postId: Int?, popupPostId: Int?) {
        (navigator as BaseNavigator?)?.showProgress()
        if (popupPostId != null) {
            mCompositeDisposable.add(apiHelper.deletePostPopupAvailability()
                .compose(schedulerProvider.applySchedulers())
                .flatMap {
                    apiHelper.postPostPopupAvailability(postId).compose(schedulerProvider.applySchedulers())
                }
                .subscribe({
                    (navigator as BaseNavigator?)?.hideProgress()
                    (navigator as BaseNavigator?)?.showToast(stringProvider.getString("Success Pop Up Post"))
                    // The post is changed in place and set again as the same object, which the
                    // overridden set turns into a change notification so bindings see the new
                    // pop-up state.
                    feedModel.set(feedModel.get()?.apply { setCurrentPopUp(true) })
                }) { throwable ->
                    (navigator as BaseNavigator?)?.hideProgress()
                    (navigator as BaseNavigator?)?.showError(getErrorMessage(throwable))
                }
            )
        } else {
            mCompositeDisposable.add(apiHelper.postPostPopupAvailability(postId)
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    (navigator as BaseNavigator?)?.hideProgress()
                    (navigator as BaseNavigator?)?.showToast(stringProvider.getString("Success Pop Up Post"))
                    feedModel.set(feedModel.get()?.apply { setCurrentPopUp(true) })
                }) { throwable ->
                    (navigator as BaseNavigator?)?.hideProgress()
                    (navigator as BaseNavigator?)?.showError(getErrorMessage(throwable))
                }
            )
        }
    }

    /**
     * The delete request takes no post id. On success the post is marked as not the current pop-up
     * and set again as the same object to notify bindings.
     */
    fun turnOffPostPopup(postId: Int?) {
        (navigator as BaseNavigator?)?.showProgress()
        mCompositeDisposable.add(apiHelper.deletePostPopupAvailability()
            .compose(schedulerProvider.applySchedulers())
            .subscribe({
                (navigator as BaseNavigator?)?.hideProgress()
                (navigator as BaseNavigator?)?.showToast(stringProvider.getString("Success Turn Off Pop Up Post"))
                feedModel.set(feedModel.get()?.apply { setCurrentPopUp(false) })
            }) { throwable ->
                (navigator as BaseNavigator?)?.hideProgress()
                (navigator as BaseNavigator?)?.showError(getErrorMessage(throwable))
            }
        )
    }

    fun onProfileClick(v: View) {
        feedModel.get()?.let {
            navigator?.let { n ->
                (n as BaseFeedDetailNavigator).showPostOptions(it)
            }
        }
    }

    fun onOptionsClick(v: View) {
        navigator?.let {
            (it as BaseFeedDetailNavigator).focusCommentInput()
        }
    }

    /**
     * Only SelectGroupRepostEvent is handled, and its group is passed to repostToGroup. All
     * other events are ignored.
     */
    override fun onEvent(obj: Any) {
        if (obj is SelectGroupRepostEvent) {
            navigator?.let {
                (it as BaseFeedDetailNavigator).repostToGroup(obj.getGroup())
            }
        }
    }

    /**
     * clear disposes every pending request, so their callbacks no longer reach the navigator after
     * the view model is gone; the composite itself could still accept new disposables.
     */
    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

    fun onCommentsSectionClick(v: View) {
        navigator?.let { n ->
            (n as BaseFeedDetailNavigator).showViewers()
        }
    }

    /**
     * The share payload combines the organization name and logo from PrefShareUtil, a post
     * reference with the post id and type "thought", the author's full name and secure picture URL
     * (null without a picture), and the group id and name. The token consumers get the navigator,
     * the post and this view model.
     */
    fun onShareButtonClick(v: View) {
        feedModel.get()?.let { feedM ->
            navigator?.let { n ->

                val org = Organization(PrefShareUtil.getOrgName(), PrefShareUtil.getOrgLogoUrl())
                val postRef = Post(feedM.id, "thought")

                var userSignReq: User? = null
                val user = feedM.user
                if (user != null) {
                    val pvm = user.profilePicture
                    userSignReq = User(user.fullName, pvm?.getSecureUrl())
                }

                var groupReq: Group? = null
                val group = feedM.group
                if (group != null) {
                    groupReq = Group(group.id, group.name)
                }

                // The return leaves onShareButtonClick itself, because let is inline. A post
                // without an author or a group therefore sends no request and shows no message.
                if (userSignReq == null || groupReq == null) { return }
                val payload = SharePayload(org, postRef, userSignReq, groupReq)

                mCompositeDisposable.add(apiHelper.tokenPost(feedM.getId(), payload)
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(ShareTokenSuccessConsumer(n, feedM, this@BaseFeedDetailViewModel),
                        ShareTokenErrorConsumer(n, feedM, this@BaseFeedDetailViewModel)))
            }
        }
    }

    fun onLikesCountClick(v: View) {
        navigator?.let { n ->
            (n as BaseFeedDetailNavigator).onTotalLikesClick()
        }
    }

    fun getFeedDataModel(postId: Int) {
        // The idling counter is raised before the navigator check and lowered at the end of the
        // success callback.
        EspressoIdlingResource.increment()
        navigator?.let {
            loadingFeed.set(true)
            mCompositeDisposable.add(apiHelper.getSingleFeed(postId)
                .compose(schedulerProvider.applySchedulers())
                .map { it.data }
                .subscribe({ model ->
                                feedModel.set(model)
                                feedModelLiveData.value = model
                                feedViewModel.set(Happy5DataBridge.toFeedViewModel(model, apiHelper.getUserId()))
                                feedViewModelLiveData.value = (Happy5DataBridge.toFeedViewModel(model, apiHelper.getUserId()))
                                // This is evaluated only here, so opening or closing the comment
                                // input later does not change showAdminActions until the next
                                // load.
                                showAdminActions.set(apiHelper.getUser().isAdmin() && !commentInputVisible.get())
                                // Theme colors are read again on each successful load, so the
                                // button color and background follow the current primary color.
                                applyThemeColor()

                                // The view is recorded only when the response held a post;
                                // loadingFeed is cleared either way.
                                model?.let {
                                    viewPost(it.id)
                                }

                                loadingFeed.set(false)
                                EspressoIdlingResource.decrement()
                            }, GetFeedDataModelErrorConsumer(it, this, postId))
            )
        }
    }

    /**
     * Records a view of the post. Success is ignored, and a failure is shown as an error on the
     * navigator.
     */
    private fun viewPost(postId: Int) {
        mCompositeDisposable.add(apiHelper.viewPost(postId)
            .compose(schedulerProvider.applySchedulers())
            .subscribe({ }) { throwable ->
                (navigator as BaseFeedDetailNavigator).showError(getErrorMessage(throwable))
            }
        )
    }

    /**
     * Keeps the input order, with one item per model: the model's id goes to hashtag and its title
     * to hashtagText.
     */
    private fun mapHashtagMentions(list: List<HashtagDataModel>): ArrayList<ItemHashtagMentionViewModel> {
        val pList: ArrayList<ItemHashtagMentionViewModel> = ArrayList()
        for (model in list) {
            val hvm = ItemHashtagMentionViewModel().apply {
                hashtag.set(model.id)
                hashtagText.set(model.title)
            }
            pList.add(hvm)
        }
        return pList
    }

    /**
     * A null keyword becomes an empty string. A failure passes an empty list, so the navigator
     * still gets an answer for this query token and stale suggestions can be cleared.
     */
    fun searchHashtags(queryToken: QueryToken) {
        if (navigator == null) return

        mCompositeDisposable.add(apiHelper.getHastagSuggestion(queryToken.keywords ?: "", null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                (navigator as BaseFeedDetailNavigator).showHashtagMentions(queryToken, mapHashtagMentions(it.data ?: ArrayList()))
            }) {
                (navigator as BaseFeedDetailNavigator).showHashtagMentions(queryToken, ArrayList())
            }
        )
    }

    /**
     * Keeps the input order; the model's id goes to username, and pictureUrl is null when the user
     * has no profile picture.
     */
    private fun mapUserMentions(list: List<UserDataModel>): ArrayList<ItemUserMentionViewModel> {
        val pList: ArrayList<ItemUserMentionViewModel> = ArrayList()
        for (model in list) {
            val mvm = ItemUserMentionViewModel().apply {
                username.set(model.id)
                pictureUrl.set(model.profilePicture?.secureUrl)
                fullName.set(model.fullName)
            }
            pList.add(mvm)
        }
        return pList
    }

    /**
     * Runs only for a loaded post that belongs to a group; otherwise no request is made and
     * showUserMentions is not called. A failure passes an empty list for the same query token.
     */
    fun searchGroupMembers(queryToken: QueryToken) {
        if (navigator == null) { return }

        feedModel.get()?.let { f ->
            f.group?.let { g ->
                val disposable = apiHelper.searchGroupMembers(g.id, queryToken.keywords ?: "", null)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { searchData -> (navigator as BaseFeedDetailNavigator).showUserMentions(queryToken, mapUserMentions(searchData.getData())) },
                        { (navigator as BaseFeedDetailNavigator).showUserMentions(queryToken, ArrayList()) }
                    )
                disposable?.let { mCompositeDisposable.add(it) }
            }
        }
    }
}
