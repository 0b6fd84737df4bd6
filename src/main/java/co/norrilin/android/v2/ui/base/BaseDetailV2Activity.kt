/*
 * Drives a post detail screen: it shows one post's comments, lets the user write, edit and reply
 * to comments with @user and #hashtag suggestions, and turns post option-menu choices into
 * view-model calls and confirmation dialogs. Subclasses supply the views in setupLayout; onCreate
 * then reads the launch extras, wires the comment list and asks the view model for the post and
 * its comments. The view model answers through navigator callbacks such as showComments,
 * onCommentAdded and onCommentsLoaded. Each user action also appends a numeric code to actionLog,
 * which finish() turns into result extras for the calling screen, or into a main-screen restart
 * when the screen was opened from a notification.
 */
package co.norrilin.android.v2.ui.base

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databridge.Happy5DataBridge
import co.norrilin.android.model.datamodel.CommentBaseDataModel
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.MetaMentionDataModel
import co.norrilin.android.model.datamodel.TokenDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.modelhandler.BaseModelHandler
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.CommentOptionsDialogFragment
import co.norrilin.android.ui.HashtagSpan
import co.norrilin.android.ui.MentionUserSpan
import co.norrilin.android.ui.feed.AbstractFeedFragment
import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.ui.post.ExternalShareDialogFragment
import co.norrilin.android.ui.post.link.LinkDetailActivity
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.ui.report.ReportPostActivity
import co.norrilin.android.ui.util.FileUtil
import co.norrilin.android.ui.widget.MentionEditText
import co.norrilin.android.util.AppUtils
import co.norrilin.android.util.Prefs
import co.norrilin.android.util.ShareUtil
import co.norrilin.android.util.Utils
import co.norrilin.android.util.ViewUtils
import co.norrilin.android.v2.ui.feed.UsersDialog
import co.norrilin.android.v2.ui.feed.composer.HashtagMentionAdapter
import co.norrilin.android.v2.ui.feed.composer.ItemHashtagMentionViewModel
import co.norrilin.android.v2.ui.feed.composer.ItemUserMentionViewModel
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.composer.UserMentionAdapter
import co.norrilin.android.v2.ui.feed.detail.CommentV2Adapter
import co.norrilin.android.v2.ui.feed.detail.file.FileDetailV2Activity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailActivity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment
import co.norrilin.android.v2.ui.group.SelectGroupV2Activity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.binding.EditTextBinding
import co.norrilin.android.v2.util.textfont.TextFont
import co.norrilin.android.viewmodel.BaseCommentViewModel
import co.norrilin.android.viewmodel.MentionViewModel
import co.norrilin.android.viewmodel.UserViewModel
import co.norrilin.culture.reconnect.R

import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.twitter.sdk.android.tweetcomposer.TweetComposer

import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

import pub.devrel.easypermissions.EasyPermissions

/**
 * Every view-model call casts viewModel to BaseFeedDetailViewModel, so a subclass must pair this
 * base with a view model of that type or each cast throws ClassCastException. The same class
 * receives option-menu, comment-option, mention-tokenizer, suggestion-list and comment-list
 * callbacks, so they all share the composer views and fields below.
 */
abstract class BaseDetailV2Activity<T : ViewDataBinding, V : BaseViewModel<*>> : BaseActivity<T, V>(), OptionMenuBSDFragment.Callback, CommentOptionsDialogFragment.Callback, BaseFeedDetailNavigator, QueryTokenReceiver, SuggestionsVisibilityManager, UserMentionAdapter.Callback, HashtagMentionAdapter.Callback, CommentV2Adapter.ItemClickListener {
    /**
     * Request code for the post composer; onActivityResult matches it to refetch the post after an
     * edit.
     */
    private val requestCodeComposer = 99
    /**
     * Request code for the tweet composer; a RESULT_OK for it shows a success toast and records a
     * share.
     */
    private val requestCodeTwitter = 900
    /**
     * Request code passed to EasyPermissions when the storage permission is asked for before an
     * external share.
     */
    private val requestCodeStorage = 900

    // action codes collected on this screen and reported back to the caller in finish()
    private var actionLog = ArrayList<Int>()
    /**
     * Post id from the "id" extra; 0 when absent. It is used to fetch the post, its comments,
     * sub-comments and the viewer and liker lists.
     */
    private var feedId: Int = 0
    /**
     * List position from the "position" extra, echoed back as EXTRA_POSITION in the result so the
     * caller can find the row.
     */
    private var feedPosition: Int = 0
    /**
     * True when launched from a notification; finish() then opens MainActivity instead of
     * returning a result.
     */
    private var fromNotification: Boolean = false
    /**
     * Minimum comment length from the launch extras (0 when missing). It becomes the view model's
     * characterLimit and turns on the character counter when non-zero.
     */
    private var minCommentCharacters: Int = 0
    /**
     * Comment to open directly, read from the launch extras; onCommentsLoaded consumes it once and
     * sets it back to null.
     */
    private var commentReplyTarget: BaseCommentViewModel? = null
    @Inject
    lateinit var userMentionAdapter: UserMentionAdapter
    @Inject
    lateinit var hashtagMentionAdapter: HashtagMentionAdapter
    private val commentAdapter = CommentV2Adapter()
    private val mStringProvider: StringProvider = StringProvider.getInstance()
    /**
     * Single suggestion bucket name; onQueryReceived returns it and both suggestion paths pass it
     * to showSuggestions.
     */
    private val BUCKET = "bucket"

    /**
     * Set by onQueryReceived: true after an '@' query, false after a '#' query. showSuggestions
     * and displaySuggestions read it to pick the adapter whose results are current.
     */
    private var isUserMentionMode = false
    /**
     * When true, the reply target's thread is expanded and scrolled to instead of focusing the
     * composer; onCommentExpand clears it after the first expansion.
     */
    private var clickShowReply: Boolean = false
    /**
     * New-comment and reply input; subclasses must assign it and the other lateinit views in
     * setupLayout before onCreate continues, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: MentionEditText
    /**
     * Input used for editing an existing comment; fillEditPost fills it and submitCommentEdit
     * sends and clears it.
     */
    lateinit var editPost: MentionEditText
    /**
     * Shared suggestion list for both inputs; its adapter swaps between user and hashtag adapters.
     */
    lateinit var listSuggestion: RecyclerView
    lateinit var switchPostAsAdmin: Switch
    lateinit var commentCharacterCounter: TextFont
    lateinit var commentCharacterCounterBackground: ImageView
    lateinit var submitCommentButton: Button
    lateinit var commentRecyclerView: RecyclerView
    lateinit var nestedScroll: NestedScrollView

    abstract fun setupLayout()
    fun onHidePost(postId: Int?) {

    }

    /**
     * Clears the composer after a comment is posted or edited. When the current text is at least
     * characterLimit long, it also hides the counter and leaves reply mode; with a limit of 0 this
     * holds for any text, including empty. Code 1 marks the comment count as changed for the
     * result.
     */
    private fun resetComposer() {
        when {
            post.text.length >= (this.viewModel as BaseFeedDetailViewModel<*>).characterLimit.get() -> {
                (this.viewModel as BaseFeedDetailViewModel<*>).showCharacterCounter.set(false)
                (this.viewModel as BaseFeedDetailViewModel<*>).subCommentMode.set(false)
            }
        }
        post.setText("")
        ViewUtils.hideKeyboard(this)
        actionLog.add(1)
    }

    /**
     * Option type 0 from the comment menu deletes by id; a null id does nothing.
     */
    private fun onCommentIdAction(commentId: Int?) {
        when (commentId) {
            null -> return
            else -> (this.viewModel as BaseFeedDetailViewModel<*>).onDeleteCommentSubmit(commentId)
        }
    }

    /**
     * Pin and unpin both log code 4, which finish() reports as EXTRA_PIN_POST.
     */
    private fun pinPost(feedId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).pinPost(feedId)
        actionLog.add(4)
    }

    private fun unpinPost(feedId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).unPinPost(feedId)
        actionLog.add(4)
    }

    /**
     * Opens the edit input and rebuilds the comment text in editPost, turning each stored mention
     * range back into a mention span. Example: text "hi Ann and Bob!" with mentions [3,6) and
     * [11,14) appends "hi ", mention Ann, " and ", mention Bob, then the tail "!" after the last
     * endIndex. The text is appended to whatever editPost already holds.
     */
    private fun fillEditPost(commentBase: BaseCommentViewModel?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).commentInputVisible.set(true)
        when (commentBase) {
            null -> return
            else -> {
                (this.viewModel as BaseFeedDetailViewModel<*>).selectedComment.set(commentBase)
                // Mentions must be in ascending start order and must not overlap, since each gap
                // is cut from the previous mention's endIndex to the current startIndex.
                if (commentBase.metaMentions.isNotEmpty()) {
                    var currIndex = 0
                    for (mention in commentBase.metaMentions) {
                        val model = mention as MentionViewModel
                        val user = UserViewModel()
                        user.setId(model.userId)
                        user.setName(commentBase.text.substring(model.startIndex, model.endIndex))

                        val builder = editPost.text

                        // A mention at index 0 has no preceding text, so nothing is appended
                        // before it.
                        if (model.startIndex != 0) {
                            // text between the previous mention (or the start) and this mention
                            val from = if (currIndex == 0) 0 else (commentBase.metaMentions[currIndex - 1] as MentionViewModel).endIndex
                            builder.append(commentBase.text.substring(from, model.startIndex))
                            editPost.setText(builder)
                            editPost.setSelection(editPost.text.length)
                        }
                        // Inserts the span at the cursor, which setSelection just moved to the end
                        // of the text.
                        editPost.insertMentionWithoutToken(user)

                        currIndex++
                    }
                    // Appends the text after the last mention; when the comment ends with a
                    // mention this is an empty string.
                    val last = commentBase.metaMentions[commentBase.metaMentions.size - 1] as MentionViewModel
                    val builder = editPost.text
                    builder.append(commentBase.text.substring(last.endIndex))
                    editPost.setText(builder)
                } else {
                    editPost.setText(commentBase.text)
                }
            }
        }
    }

    /**
     * Reads launch extras once in onCreate; missing keys fall back to 0, false or null, so a
     * missing id loads post 0.
     */
    private fun readIntentExtras() {
        intent?.apply {
            extras?.apply {
                feedId = getInt("id", 0)
                feedPosition = getInt("position", 0)
                fromNotification = getBoolean("sourceNotification", false)
                getBoolean("isFromSavedPostList", false)
                minCommentCharacters = getInt("minCommentCharacterRequired")
                commentReplyTarget = getParcelable("commentReplyCommentTargetName")
                clickShowReply = getBoolean("clickShowReply", false)
            }
        }
    }

    /**
     * Waits 600 ms so newly added rows have been laid out, then scrolls by the distance from the
     * viewport's bottom to the last child's bottom plus padding. Example: bottom 2000, padding 16,
     * scrollY 800, height 1000 gives a 216 px scroll; a negative result scrolls up.
     */
    private fun scrollToBottomDelayed() {
        val handler = Handler()
        handler.postDelayed({
            val lastChild: View = nestedScroll.getChildAt(nestedScroll.childCount - 1)
            val diff = lastChild.bottom + nestedScroll.paddingBottom - (nestedScroll.scrollY + nestedScroll.height)
            nestedScroll.smoothScrollBy(0, diff)
        }, 600)
    }

    /**
     * Both inputs get the same tokenizer setup: '@' and '#' start a query and a comma, space or
     * newline ends a word. Both report to this activity, so one set of suggestion state serves
     * whichever input is being typed in.
     */
    private fun setupMentionInput() {
        post.tokenizer = WordTokenizer(WordTokenizerConfig.Builder()
                .setMaxNumKeywords(Int.MAX_VALUE)
                .setExplicitChars("@#")
                .setWordBreakChars(", \n")
                .build())
        post.setQueryTokenReceiver(this)
        post.setSuggestionsVisibilityManager(this)

        editPost.tokenizer = WordTokenizer(WordTokenizerConfig.Builder()
                .setMaxNumKeywords(Int.MAX_VALUE)
                .setExplicitChars("@#")
                .setWordBreakChars(", \n")
                .build())
        editPost.setQueryTokenReceiver(this)
        editPost.setSuggestionsVisibilityManager(this)

        userMentionAdapter.setCallback(this)
        hashtagMentionAdapter.setCallback(this)
        listSuggestion.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Elvis binds tighter than >, so this reads as "the reply target's author name is
        // non-empty". It runs only when the screen was not opened to show replies. That case is
        // handled in onCommentsLoaded and onCommentExpand.
        if (commentReplyTarget?.author?.name?.length ?: 0 > 0 && !clickShowReply) {
            viewModel as BaseFeedDetailViewModel<*>
            // Position -1 is passed because the reply target is not tied to a loaded row at this
            // point.
            commentReplyTarget?.setPosition(-1)
            commentAdapter.onToggleChanged(listSuggestion, commentReplyTarget, false)
        }
    }

    /**
     * reverseLayout is true, so adapter position 0 sits at the bottom of the list. This runs again
     * from reloadComments, which re-attaches the same adapter.
     */
    private fun setupCommentList() {
        commentRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        commentRecyclerView.adapter = commentAdapter
        commentAdapter.setItemClickListener(this)
    }

    /**
     * Title, message and both button labels are looked up as keys in StringProvider; a null
     * rightButton is passed on unchanged to ViewUtils.getDialog.
     */
    private fun buildConfirmDialog(titleKey: String, messageKey: String, action: Runnable, leftButtonKey: String, rightButton: Runnable?, rightButtonKey: String): AlertDialog {
        val utils = co.norrilin.android.v2.util.ViewUtils
        val title: String = mStringProvider.getString(titleKey)
        val message: String = mStringProvider.getString(messageKey)
        val leftText: String = mStringProvider.getString(leftButtonKey)

        val dialog = utils.getDialog(this, title, message, false, leftText, action, mStringProvider.getString(rightButtonKey), rightButton)
        return dialog
    }

    /**
     * Both buttons take the "primaryColor" preference, falling back to the app resource;
     * Color.parseColor throws IllegalArgumentException if that value is not a colour string. The
     * window is narrowed to the screen width minus 32 dp once the dialog is shown.
     */
    private fun showDeleteConfirmation(callback: AbstractFeedFragment.DeleteConfirmationCallback) {
        val alertDialog = android.app.AlertDialog.Builder(this)
                .setTitle("${mStringProvider.getString("Delete")} ${mStringProvider.getString("Post")}")
                .setMessage(mStringProvider.getString("MessageDeleteConfirmation"))
                .setPositiveButton(mStringProvider.getString("Yes")) { _, _ -> callback.onConfirm() }
                .setNegativeButton(mStringProvider.getString("No")) { _, _ -> callback.onCancel() }.create()
        alertDialog.setOnShowListener {
            val positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positive.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
            negative.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
        }
        alertDialog.show()
        val window: Window? = alertDialog.window
        window?.setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Highlighting reuses code 4, so the result reports it the same way as a pin change.
     */
    override fun onHighlight(feedId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).highlightPost(feedId)
        actionLog.add(4)
    }

    /**
     * Type 0 deletes the comment and type 1 opens it for editing; any other type is ignored.
     */
    override fun onCommentOption(type: Int, commentBase: BaseCommentViewModel?, position: Int) {
        when (type) {
            0 -> onCommentIdAction(commentBase?.id)
            1 -> fillEditPost(commentBase)
        }
    }

    override fun showComments(items: List<CommentDataModel>) { commentAdapter.addComments(items) }

    /**
     * Copies the post's label ids, tagged users and mentions into a composer intent in edit mode.
     * The caption preloaded in the composer depends on the concrete screen type, and is empty for
     * any other screen. The result comes back under requestCodeComposer.
     */
    override fun openPostEditor() {
        val labelIds = ArrayList<Int>()
        val post = (this.viewModel as BaseFeedDetailViewModel<*>).feedModel.get() ?: return
        post.labels?.forEach { labelIds.add(it.id) }
        val focusText = when (this) {
            is ThoughtDetailV2Activity -> post.thought?.caption ?: ""
            is FileDetailV2Activity -> post.attachment?.caption ?: ""
            is MultipleContentDetailActivity -> post.multipleContent?.caption ?: ""
            else -> ""
        }
        startActivityForResult(PostComposerV2Activity.createIntent(this, post.id, post.group?.id, post.group?.name, post.group?.groupType, labelIds, post.label?.title, false, false, true, true, focusText,
                copyTaggedUsers(post.taggedUsers), copyMetaMentions(post.metaMentions), ArrayList(), null),
                requestCodeComposer)
    }

    /**
     * Inserts the chosen user into both inputs in black. Only the comment input's character
     * counter and submit button are recalculated.
     */
    override fun onFeedClick(position: Int) {
        post.setMentionSpanConfig(MentionSpanConfig.Builder().setMentionTextColor(Color.BLACK).build())
        post.insertMention(userMentionAdapter.getItem(position))
        EditTextBinding.setCharacterCounter(post, post.text, submitCommentButton, commentCharacterCounter, commentCharacterCounterBackground, minCommentCharacters)

        editPost.setMentionSpanConfig(MentionSpanConfig.Builder().setMentionTextColor(Color.BLACK).build())
        editPost.insertMention(userMentionAdapter.getItem(position))
    }

    /**
     * A post that is not highlighted, or not loaded yet, is pinned directly. A highlighted post
     * gets a dialog whose "Pin Only" button pins and whose other button calls onHighlight.
     */
    override fun onPin(post_id: Int?) {
        val post = (this.viewModel as BaseFeedDetailViewModel<*>).feedModel.get()
        if (post?.highlighted != true) {
            pinPost(post_id)
        } else {
            val action = Runnable { pinPost(post_id) }
            val rightButton = Runnable { onHighlight(post_id) }
            val rightButtonKey = String.format(Locale.getDefault(), "%s & %s", "Pin", "Highlight")
            val dialog = buildConfirmDialog("Pin & Highlight", "If you choose Pin & Highlight, this post will be pinned in this group and highlighted on homepage banner.", action, "Pin Only", rightButton, rightButtonKey)
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    override fun showPostUnavailable() { showPostUnavailableDialog() }

    override fun onRepost(post_id: Int?) {
        startActivity(SelectGroupV2Activity.createIntent(this, SelectGroupV2Activity.TYPE_REPOST))
    }

    /**
     * The dialog is built on every call but shown only when the loaded post is highlighted;
     * otherwise the post is unpinned at once.
     */
    override fun onUnpin(post_id: Int?) {
        val action = Runnable { unpinPost(post_id) }
        val rightButtonKey = "Cancel"
        val dialog = buildConfirmDialog("UnpinPost", "This post is being highlighted. If you unpin this post, it also will be removed from highlighted post.", action, "Unpin", null, rightButtonKey)
        val post = (this.viewModel as BaseFeedDetailViewModel<*>).feedModel.get()
        when {
            post != null && post.highlighted -> {
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
            else -> unpinPost(post_id)
        }
    }

    /**
     * Replies are merged into the row at position; the one-time scroll happens only for the
     * expansion that clickShowReply asked for.
     */
    override fun onCommentExpand(comments: CommentBaseDataModel<List<CommentDataModel>>, position: Int) {
        commentAdapter.addReplies(comments, position)
        if (clickShowReply) {
            scrollToBottomDelayed()
            clickShowReply = false
        }
    }

    /**
     * Subscribe and unsubscribe log code 7, which finish() does not map to any result extra.
     */
    override fun onSubscribe(postId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).subscribePost(postId)
        actionLog.add(7)
    }

    /**
     * Viewers and likers share UsersDialog, both keyed by this screen's feedId.
     */
    override fun showViewers() { showUsersDialog(feedId, mStringProvider.getString("Viewers")) }

    /**
     * Save and unsave log code 6, which finish() does not map to any result extra.
     */
    override fun onSave(post_id: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).savePost(post_id)
        actionLog.add(6)
    }

    /**
     * Clears the composer and empties the list before resetAndLoadComments, so the reloaded
     * comments don't join the old rows.
     */
    override fun reloadComments(postId: Int) {
        resetComposer()
        setupCommentList()
        commentAdapter.clearComments()

        (this.viewModel as BaseFeedDetailViewModel<*>).resetAndLoadComments(postId)
    }

    /**
     * Builds a share model from the loaded post and the data manager's host and passes only its
     * link to the share dialog.
     */
    override fun showExternalShare(userId: Int) {
        ExternalShareDialogFragment.ForActivity.newInstance(0, Happy5DataBridge.toShareModel((viewModel as BaseFeedDetailViewModel<*>).feedModel.get() as FeedDataModel?, (viewModel as BaseFeedDetailViewModel<*>).dataManager.cultureHost).link, userId).show(supportFragmentManager, "dialog")
    }

    override fun onPostDeleted() { finish() }

    override fun shareToken(token: TokenDataModel, postId: Int) { ShareUtil.shareToken(token, this, postId) }

    /**
     * Sends the comment input's plain text plus its mention data; whether it posts as admin
     * follows the switch.
     */
    override fun submitComment() {
        (this.viewModel as BaseFeedDetailViewModel<*>).onCommentSubmit(switchPostAsAdmin.isChecked, post.text.toString(), Utils.getMentionData(post))
    }

    override fun onUnhighlight(post_id: Int?) { (this.viewModel as BaseFeedDetailViewModel<*>).unHighlightPost(post_id) }

    /**
     * Deletion happens only after the user confirms; code 3 then makes finish() report
     * EXTRA_DELETED.
     */
    override fun onDelete(postId: Int?) {
        val callback = object : AbstractFeedFragment.DeleteConfirmationCallback {
            override fun onConfirm() {
                (this@BaseDetailV2Activity.viewModel as BaseFeedDetailViewModel<*>).deletePost(postId)
                actionLog.add(3)
            }
            override fun onCancel() { }
        }
        showDeleteConfirmation(callback)
    }

    /**
     * On photo and video screens that need storage permission, this call only requests it and
     * shows no dialog. Otherwise, Continue checks for the Twitter app: getApplicationInfo throws
     * NameNotFoundException when it is missing, which routes to the not-installed handler.
     */
    override fun onShareTwitter(postId: Int?) {
        if ((this is PhotoDetailActivity || this is VideoDetailActivity) && AppUtils.isStoragePermissionRequired() && !EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EasyPermissions.requestPermissions(this, mStringProvider.getString("PermissionReadStorage"), requestCodeStorage, "android.permission.WRITE_EXTERNAL_STORAGE")
        } else {
            val builder = android.app.AlertDialog.Builder(this, R.style.ThemeDialogCustom)
                    .setMessage(mStringProvider.getString("ExternalShareMessage"))
                    .setPositiveButton(mStringProvider.getString("Continue")) { _, _ ->
                        val packManager = packageManager
                        try {
                            packManager.getApplicationInfo("com.twitter.android", 0)
                            (this.viewModel.navigator as BaseFeedDetailNavigator).openTweetComposer()
                        } catch (e: PackageManager.NameNotFoundException) {
                            Utils.handleTwitterNotInstalled(this@BaseDetailV2Activity)
                        }
                    }
                    .setNegativeButton(mStringProvider.getString("Cancel")) { dialog, _ -> dialog.dismiss() }.create()
            builder.setOnShowListener {
                val positiveButton = builder.getButton(DialogInterface.BUTTON_POSITIVE)
                val negativeButton = builder.getButton(DialogInterface.BUTTON_NEGATIVE)
                positiveButton.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
                negativeButton.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
            }
            builder.show()
            builder.window?.setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Turning a popup on or off logs code 8, which finish() does not map to any result extra.
     */
    override fun onTurnOnPopup(postId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).checkPostPopupAvailability(postId)
        actionLog.add(8)
    }

    override fun onTurnOffPopup(post_id: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).turnOffPostPopup(post_id)
        actionLog.add(8)
    }

    /**
     * Code 1 makes finish() report the post's current comment count.
     */
    override fun submitCommentEdit(commentBase: BaseCommentViewModel) {
        (this.viewModel as BaseFeedDetailViewModel<*>).commentEditSubmit(commentBase.id, switchPostAsAdmin.isChecked, editPost.text.toString(), Utils.getMentionData(editPost))
        editPost.setText("")
        actionLog.add(1)
    }

    /**
     * Shown when another post is already the popup; confirming replaces that post with this one.
     */
    override fun confirmReplacePopUp(postId: Int?, currentPopUpPostId: Int) {
        val action = Runnable { (this.viewModel as BaseFeedDetailViewModel<*>).updatePostPopup(postId, currentPopUpPostId) }
        val dialog = buildConfirmDialog("Pop Up this Post?", "You already have another pop-up post. Are you sure to replace it with this post?", action, "Pop Up", null, "Cancel")
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Builds new MetaMentionDataModel objects carrying only userId, startIndex and length, so the
     * composer gets its own list objects rather than the post's.
     */
    protected fun copyMetaMentions(origin: ArrayList<MetaMentionDataModel>): ArrayList<MetaMentionDataModel>{
        val metaMentions = ArrayList<MetaMentionDataModel>()
        origin.forEach { metaMentions.add(MetaMentionDataModel(it.userId, it.startIndex, it.length)) }
        return metaMentions
    }

    /**
     * New UserDataModel objects carry only id and fullName; no other user fields reach the
     * composer.
     */
    protected fun copyTaggedUsers(origin: ArrayList<UserDataModel>): ArrayList<UserDataModel>{
        val taggedUsers = ArrayList<UserDataModel>()
        origin.forEach{ taggedUsers.add(UserDataModel(it.id, it.fullName)) }
        return taggedUsers
    }

    override fun onEdit(postId: Int?) { (viewModel.navigator as BaseFeedDetailNavigator).openPostEditor() }

    override fun showPostRemoved() = showPostRemovedDialog()

    override fun onCommentEdited(commentItem: CommentDataModel) {
        resetComposer()
        commentAdapter.updateComment(commentItem)
    }

    /**
     * A null user id is stored as -1. Code 3 makes the caller treat the post as deleted before
     * this screen closes.
     */
    override fun onBlock(user_id: Int?) {
        PrefShareUtil.addBlockedUserId(user_id ?: -1)
        actionLog.add(3)
        finish()
    }

    override fun showUserMentions(queryToken: QueryToken, tokens: ArrayList<ItemUserMentionViewModel>) {
        showSuggestions(SuggestionsResult(queryToken, tokens), BUCKET)
    }

    override fun showHashtagMentions(queryToken: QueryToken, tokens: ArrayList<ItemHashtagMentionViewModel>) { showSuggestions(SuggestionsResult(queryToken, tokens), BUCKET) }

    override fun applyMentionColor(position: Int) {
        post.setMentionSpanConfig(MentionSpanConfig.Builder().setMentionTextColor((viewModel as BaseFeedDetailViewModel<*>).buttonColor.get() ?: Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color)))).build())
        post.insertMention(hashtagMentionAdapter.getItem(position))
        EditTextBinding.setCharacterCounter(post, post.text, submitCommentButton, commentCharacterCounter, commentCharacterCounterBackground, minCommentCharacters)

        editPost.setMentionSpanConfig(MentionSpanConfig.Builder().setMentionTextColor((viewModel as BaseFeedDetailViewModel<*>).buttonColor.get() ?: Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color)))).build())
        editPost.insertMention(hashtagMentionAdapter.getItem(position))
    }

    /**
     * Picks the adapter from the mode set by the last query, so the token list must hold items of
     * that adapter's type or the cast fails. The list is shown only when at least one suggestion
     * exists.
     */
    open fun showSuggestions(result: SuggestionsResult, bucket: String) {
        val tokens = result.suggestions
        if (isUserMentionMode) {
            userMentionAdapter.setItems(tokens as MutableList<ItemUserMentionViewModel>)
            listSuggestion.adapter = userMentionAdapter
        } else {
            hashtagMentionAdapter.setItems(tokens as MutableList<ItemHashtagMentionViewModel>)
            listSuggestion.adapter = hashtagMentionAdapter
        }
        val displaySuggestions = tokens.size > 0
        displaySuggestions(displaySuggestions)
    }

    /**
     * Posts the reply text under parentCommentId, then clears the view model's comment selection.
     */
    override fun submitReply(parentCommentId: Int) {
        (this.viewModel as BaseFeedDetailViewModel<*>).onSubCommentSubmit(switchPostAsAdmin.isChecked, parentCommentId, post.text.toString() , Utils.getMentionData(post))
        (this.viewModel as BaseFeedDetailViewModel<*>).resetCommentSelection()
    }

    /**
     * Downloads the post's video only when one exists; code 8 is logged in either case.
     */
    override fun onSaveVideo( postId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).feedModel.get()?.media?.video?.let { FileUtil.downloadFile(this, it) }
        actionLog.add(8)
    }

    /**
     * The list height is 56 dp per suggestion, capped at three rows. Example: 5 user suggestions
     * give min(3, 5) * 56 = 168 dp; hiding sets the height to 0 dp.
     */
    override fun displaySuggestions(display: Boolean) {
        val layoutParams = listSuggestion.layoutParams
        listSuggestion.layoutParams = layoutParams
        listSuggestion.requestLayout()

        if (display) {
            (this.viewModel as BaseFeedDetailViewModel<*>).displayingSuggestions.set(true)
            val itemCount = if (isUserMentionMode) userMentionAdapter.itemCount else hashtagMentionAdapter.itemCount
            layoutParams.height = ViewUtils.dpToPx(Math.min(3, itemCount) * 56, this)
        } else {
            (this.viewModel as BaseFeedDetailViewModel<*>).displayingSuggestions.set(display)
            layoutParams.height = ViewUtils.dpToPx(0, this)
        }
    }

    override fun isDisplayingSuggestions(): Boolean = (this.viewModel as BaseFeedDetailViewModel<*>).displayingSuggestions.get()

    override fun onLoveChanged() { actionLog.add(2) }

    /**
     * Switches the composer into reply mode for commentItem and prefills it with the author
     * mention plus a space. The cursor lands after that space: for the name "Ann" the selection is
     * 4, which assumes the inserted mention text is exactly the name.
     */
    override fun onToggleReplies(item: View, commentItem: BaseCommentViewModel, isEdit: Boolean) {
        (this.viewModel as BaseFeedDetailViewModel<*>).subCommentMode.set(true)
        (this.viewModel as BaseFeedDetailViewModel<*>).placeholderText.set(commentItem.author.name)
        (this.viewModel as BaseFeedDetailViewModel<*>).parentCommentId.set(commentItem.id)
        (this.viewModel as BaseFeedDetailViewModel<*>).editingCommentId.set(-1)
        (this.viewModel as BaseFeedDetailViewModel<*>).isEditReply.set(isEdit)
        post.setText("")
        post.setMentionSpanConfig(MentionSpanConfig.Builder().setMentionTextColor(Color.BLACK).build())
        post.insertMentionWithoutToken(commentItem.author)
        post.text.append(" ")
        post.requestFocus()
        post.setSelection(commentItem.author.name.length + 1)
    }

    override fun focusCommentInput() {
        post.requestFocus()
        ViewUtils.showKeyboard(post)
    }

    override fun resetCommentInput() {
        (this.viewModel as BaseFeedDetailViewModel<*>).subCommentMode.set(false)
        (this.viewModel as BaseFeedDetailViewModel<*>).isEditReply.set(false)
        post.setText("")
    }

    /**
     * Runs the launch-time reply target once: it expands the thread when clickShowReply is set,
     * otherwise it focuses the composer with the keyboard, then scrolls. Clearing
     * commentReplyTarget stops later loads from repeating this.
     */
    override fun onCommentsLoaded() {
        if (commentReplyTarget?.author?.name?.isNotEmpty() == true) {
            when (clickShowReply) {
                true -> commentAdapter.onShowRepliesClicked(listSuggestion, commentReplyTarget)
                else -> {
                    val froms = post
                    froms.requestFocus()
                    ViewUtils.showKeyboard(post)
                }
            }
            scrollToBottomDelayed()
            commentReplyTarget = null
        }
    }

    /**
     * An '@' token searches group members and a '#' token searches hashtags; the results come back
     * through showUserMentions or showHashtagMentions. Tokens without an explicit char start no
     * search, but the bucket list is still returned.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        val buckets = listOf(BUCKET)
        if (queryToken.isExplicit) {
            when {
                queryToken.explicitChar == '@' -> {
                    (viewModel as BaseFeedDetailViewModel<*>).searchGroupMembers(queryToken)
                    isUserMentionMode = true
                }
                queryToken.explicitChar == '#' -> {
                    (viewModel as BaseFeedDetailViewModel<*>).searchHashtags(queryToken)
                    isUserMentionMode = false
                }
            }
        }
        return buckets
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                requestCodeComposer -> {
                    // Code 2 makes finish() report the post's loved state; the post is then
                    // refetched by its own id to show the edit.
                    actionLog.add(2)
                    (this.viewModel as BaseFeedDetailViewModel<*>).apply {
                        feedModel.get()?.apply {
                            getFeedDataModel(id)
                        }
                    }
                }
                requestCodeTwitter -> {
                    Toast.makeText(this, mStringProvider.getString("SuccessShareTwitter"), Toast.LENGTH_SHORT).show()
                    (this.viewModel as BaseFeedDetailViewModel<*>).sharePost(1)
                }
            }
        }
    }

    /**
     * Exposes the live list, not a copy, so subclasses can read or append codes.
     */
    protected fun getActionLog(): ArrayList<Int> = actionLog

    /**
     * From a notification, the main screen is started with its parent stack, with EXTRA_DELETED
     * added when code 3 was logged. Otherwise a result is set only when the post is loaded and
     * code 0 is absent. Example: a log of [1, 6, 2] yields id, position, total comments and loved;
     * code 6 adds nothing.
     */
    override fun finish() {
        if (fromNotification) {
            val intent = MainActivity.createIntent(this)
            if (actionLog.contains(3)) intent.putExtra(EXTRA_DELETED, true)
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(intent)
            stackBuilder.startActivities()
        } else {
            (this.viewModel as BaseFeedDetailViewModel<*>).feedModel.get()?.apply {
                if (!actionLog.contains(0)) {
                    val intent = Intent().putExtra(EXTRA_ID, id.toString())
                    intent.putExtra(EXTRA_POSITION, feedPosition)
                    if (actionLog.contains(1)) intent.putExtra(EXTRA_TOTAL_COMMENTS, commentsCount)
                    if (actionLog.contains(2)) intent.putExtra(EXTRA_LOVED, loved)
                    if (actionLog.contains(3)) intent.putExtra(EXTRA_DELETED, true)
                    if (actionLog.contains(4)) intent.putExtra(EXTRA_PIN_POST, true)
                    if (actionLog.contains(5)) intent.putExtra(EXTRA_EDITED, true)
                    setResult(RESULT_OK, intent)
                }
            }
            super.finish()
        }
    }

    /**
     * Same permission gate as the Twitter share; Continue then opens the external share dialog
     * with user id 0.
     */
    override fun onShareFacebook(postId: Int?) {
        if ((this is PhotoDetailActivity || this is VideoDetailActivity) && AppUtils.isStoragePermissionRequired() && !EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            EasyPermissions.requestPermissions(this, mStringProvider.getString("PermissionReadStorage"), requestCodeStorage, "android.permission.WRITE_EXTERNAL_STORAGE")
        } else {
            val builder = android.app.AlertDialog.Builder(this, R.style.ThemeDialogCustom).setMessage(mStringProvider.getString("ExternalShareMessage")).setPositiveButton(mStringProvider.getString("Continue")) { _, _ ->
                (this.viewModel.navigator as BaseFeedDetailNavigator).showExternalShare(0)
            }.setNegativeButton(mStringProvider.getString("Cancel")) { dialog, _ -> dialog.dismiss() }.create()
            builder.setOnShowListener {
                val positiveButton = builder.getButton(DialogInterface.BUTTON_POSITIVE)
                val negativeButton = builder.getButton(DialogInterface.BUTTON_NEGATIVE)
                positiveButton.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
                negativeButton.setTextColor(Color.parseColor(Prefs.getString("primaryColor", getString(R.string.primary_color))))
            }
            builder.show()

            val window: Window? = builder.window
            window?.setLayout(ViewUtils.getScreenWidth(this) - ViewUtils.dpToPx(32, this), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Order matters: setupLayout assigns the lateinit views, readIntentExtras sets feedId and the
     * reply target, and both must run before the list setup, the fetches and setupMentionInput use
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
        readIntentExtras()
        setupCommentList()
        (this.viewModel as BaseFeedDetailViewModel<*>).getFeedDataModel(feedId)
        (this.viewModel as BaseFeedDetailViewModel<*>).getComment(feedId)
        (viewModel as BaseFeedDetailViewModel<*>).characterLimit.set(minCommentCharacters)
        (viewModel as BaseFeedDetailViewModel<*>).showCharacterCounter.set(minCommentCharacters != 0)
        setupMentionInput()
    }

    /**
     * Adds the delete menu only after the observed post turns out to be deletable; inflated stops
     * repeat emissions from inflating it twice. The returned value covers only emissions delivered
     * before this method returns.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var created = super.onCreateOptionsMenu(menu)
        var inflated = false
        (viewModel as BaseFeedDetailViewModel<*>).feedModelLiveData.observe(this, Observer<FeedDataModel> { feed ->
            // the delete action is only added once the loaded post turns out to be deletable
            if (feed != null && feed.deletable && !inflated) {
                menuInflater.inflate(R.menu.content_detail, menu)
                inflated = true
                created = true
            }
        })
        return created
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete item is handled here, and it goes through the same confirmation as the
        // option menu.
        return if (item.itemId != R.id.action_delete_content) {
            super.onOptionsItemSelected(item)
        } else {
            onDelete((viewModel as BaseFeedDetailViewModel<*>).feedModel.get()?.id)
            true
        }
    }

    /**
     * Admin rights are looked up only on thought, photo, video and link screens; elsewhere the
     * sheet is built as non-admin. A missing author id becomes -1; the post type is 0, which
     * leaves repost to the repostable flag.
     */
    fun showOptionMenu(feedModel: FeedDataModel) {
        val isAdmin = if (this is ThoughtDetailV2Activity || this is PhotoDetailActivity || this is VideoDetailActivity || this is LinkDetailActivity) {
            BaseModelHandler.getCurrentUserViewModelBlocking().isAdmin
        } else {
            false
        }
        val bsdFragment = OptionMenuBSDFragment.newInstance(feedModel.id, feedModel.user?.id
                ?: -1, feedModel.saveStatus.saveable, feedModel.saveStatus.saved, feedModel.repostStatus.repostable, feedModel.repostStatus.reposted, feedModel.pinnable, feedModel.deletable, feedModel.pinned, feedModel.editable, feedModel.subscribed, feedModel.highlightable, feedModel.highlighted, false, 0, feedModel.popUpAble, feedModel.currentPopUp)
        bsdFragment.setCallback(this)
        bsdFragment.show(supportFragmentManager, "DialogFragment")

    }

    /**
     * The report screen receives the id as a string under "postId".
     */
    override fun onReport(postId: Int?) {
        val intent = Intent(this, ReportPostActivity::class.java)
        intent.putExtra("postId", postId.toString())
        startActivity(intent)
    }

    override fun onUnsubscribe(postId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).unSubscribePost(postId)
        actionLog.add(7)
    }

    override fun onUnsave(post_id: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).unSavePost(post_id)
        actionLog.add(6)
    }

    override fun onTotalLikesClick() { showUsersDialog(feedId, mStringProvider.getString("Likers")) }

    /**
     * Reposts this screen's post into groupId.
     */
    override fun repostToGroup(groupId: Int?) {
        (this.viewModel as BaseFeedDetailViewModel<*>).repost(groupId, feedId)
    }

    /**
     * Same reset as resetComposer, followed by adding the reply under the comment whose id is
     * parentCommentId and hiding the comments' loading bar.
     */
    override fun onReplyAdded(reply: CommentDataModel, parentCommentId: Int) {
        when {
            post.text.length >= (this.viewModel as BaseFeedDetailViewModel<*>).characterLimit.get() -> {
                (this.viewModel as BaseFeedDetailViewModel<*>).showCharacterCounter.set(false)
                (this.viewModel as BaseFeedDetailViewModel<*>).subCommentMode.set(false)
            }
        }
        post.setText("")
        ViewUtils.hideKeyboard(this)
        actionLog.add(1)
        commentAdapter.addReply(reply, parentCommentId)
        hideCommentsLoading()
    }

    override fun onCommentAdded(item: CommentDataModel) {
        resetComposer()
        commentAdapter.addTopComment(item)
        scrollToBottomDelayed()
        hideCommentsLoading()
    }

    /**
     * Forwards the cursor so the view model fetches the next page of replies for the comment at
     * parentPosition.
     */
    override fun onLoadMoreReplies(commentId: Int, parentPosition: Int, cursor: Int) {
        (this.viewModel as BaseFeedDetailViewModel<*>).getSubComment(feedId, commentId, parentPosition, cursor)
    }

    /**
     * The dialog treats the comment as the user's own when the author's userKey equals the data
     * manager's user id.
     */
    override fun onItemLongPress(view: View, comment: BaseCommentViewModel) {
        CommentOptionsDialogFragment.ForActivity.newInstance(comment, comment.author?.userKey == (viewModel as BaseFeedDetailViewModel<*>).dataManager.userId, 0).show(supportFragmentManager, "commentOptionsDialog")
    }

    override fun showPostOptions(feed: FeedDataModel) {
        showOptionMenu(feed)
    }

    /**
     * Pre-fills the tweet with the thought caption, which is null for posts without a thought.
     */
    override fun openTweetComposer() {
        val builder = TweetComposer.Builder(this)
        val feed = (this.viewModel as BaseFeedDetailViewModel<*>).feedModel.get()
        builder.text(feed?.thought?.caption)
        startActivityForResult(builder.createIntent(), requestCodeTwitter)
    }

    fun showUsersDialog(id: Int, title: String) {
        UsersDialog.newInstance(id, title).show(supportFragmentManager, "UsersDialog")
    }


    /**
     * Result extra keys that finish() writes and the calling screen reads.
     */
    companion object {
        val EXTRA_ID = "id"
        val EXTRA_TOTAL_COMMENTS = "totalComments"
        val EXTRA_LOVED = "loved"
        val EXTRA_DELETED = "deleted"
        val EXTRA_EDITED = "edited"
        val EXTRA_PIN_POST = "pin_post"
        val EXTRA_POSITION = "position"
    }

    /**
     * Opens the profile of a tapped mention; userId must be a decimal integer string or toInt
     * throws NumberFormatException.
     */
    class OnMentionListenerImpl : MentionUserSpan.OnClickListener {
        override fun onClick(widget: View, userId: String) {
            widget.context.startActivity(UserProfileV2Activity.createIntent(widget.context, userId.toInt()))
        }
    }

    /**
     * Opens the hashtag feed for the tapped tag, scoped to groupId, which may be null.
     */
    class OnHashTagListenerImpl(private val groupId: Int?) : HashtagSpan.OnClickListener {
        override fun onClick(widget: View, hashtag: String) {
            widget.context.startActivity(Intent(widget.context, HashtagFeedActivity::class.java).apply {
                putExtra("EXTRA_GROUP_ID", groupId)
                putExtra("EXTRA_HASHTAG_NAME", hashtag)
            })
        }
    }
}
