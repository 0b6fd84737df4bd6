/*
 * Shows one file post with its comments on top of BaseDetailV2Activity. setupLayout gives the view
 * model this activity as navigator, binds it to the layout, and points the inherited comment
 * fields at this layout's views. onCreate then sets the toolbar, tints the submit button and
 * starts watching the post so its file can be listed. Taps on a file are sent to a document
 * opener, picture viewer or video player. Callers build the launch Intent through the companion,
 * whose extras hold the post id, list position and comment options.
 */
package co.norrilin.android.v2.ui.feed.detail.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import co.norrilin.android.databinding.V2ActivityFileDetailBinding
import co.norrilin.android.model.datamodel.CommentDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.PictureViewActivity
import co.norrilin.android.ui.util.FileUtil
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.util.Utils
import co.norrilin.android.v2.ui.base.BaseDetailV2Activity
import co.norrilin.android.v2.ui.base.BaseFeedDetailNavigator
import co.norrilin.android.v2.ui.feed.detail.MultipleFilesAdapter
import co.norrilin.android.v2.ui.feed.videoplayer.VideoPlayerV2Activity
import co.norrilin.android.viewmodel.BaseCommentViewModel
import co.norrilin.android.viewmodel.FileViewModel
import co.norrilin.culture.reconnect.R
import co.norrilin.libraries.adapterdelegate.extra.kotlinextensions.hide

import java.util.Locale
import javax.inject.Inject

class FileDetailV2Activity : BaseDetailV2Activity<V2ActivityFileDetailBinding, FileDetailViewModel>(), BaseFeedDetailNavigator {
    /**
     * Both fields are lateinit and filled by injection, so reading either one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var viewModel: FileDetailViewModel
    @Inject
    lateinit var multipleFilesAdapter: MultipleFilesAdapter

    // Data binding variable id of the view model
    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_file_detail

    /**
     * The comment fields are inherited rather than declared here, so this assignment is what lets
     * the shared comment logic work on this layout's input, suggestion list, admin switch, counter
     * and submit button.
     */
    private fun bindCommentViews() {
        post = viewDataBinding.includeCommentSubmit.commentInput

        editPost = viewDataBinding.includeCommentSubmit.editCommentInput

        listSuggestion = viewDataBinding.includeCommentSubmit.listViewSuggestion

        switchPostAsAdmin = viewDataBinding.includeCommentSubmit.switchPostAsAdmin

        commentCharacterCounter = viewDataBinding.includeCommentSubmit.tvCommentCharacterCounter

        commentCharacterCounterBackground = viewDataBinding.includeCommentSubmit.ivCommentCharacterCounterBackground

        submitCommentButton = viewDataBinding.includeCommentSubmit.submitComment

        commentRecyclerView = viewDataBinding.recyclerView

        nestedScroll = viewDataBinding.nestedScroll

    }

    private fun tintSubmitButton() {
        ColorUtil.tintButton(viewDataBinding.includeCommentSubmit.submitComment)
    }

    private fun setupMultipleFiles() {
        val multipleFilesRecyclerView = viewDataBinding.recyclerViewMultipleFiles
        // The adapter is attached before any data arrives. The observer below then replaces its
        // contents with one file, or with an empty list when the post or its file is null.
        multipleFilesRecyclerView.adapter = multipleFilesAdapter
        // The post's file is listed once the post has loaded.
        viewModel.feedViewModelLiveData.observe(this) { multipleFilesAdapter.setFiles(listOfNotNull(it?.file)) }

        // The checks run in order, and FileUtil.isDocumentFile is tried before any extension.
        // Extensions are compared after lowercasing, so "PHOTO.JPG" matches ".jpg", while
        // "photo.jpeg" matches no suffix and falls to the last branch.
        multipleFilesAdapter.setDownloadClickListener(object : MultipleFilesAdapter.ClickListener {
            override fun onClick(view: View, fileViewModel: FileViewModel) {
                // Images open in the picture viewer, videos in the player, anything else goes to FileUtil
                if (FileUtil.isDocumentFile(fileViewModel.fileUrl)) {
                    FileUtil.openFile(this@FileDetailV2Activity, fileViewModel.fileUrl)
                } else if (fileViewModel.fileUrl.lowercase(Locale.getDefault()).endsWith(".png")
                    || fileViewModel.fileUrl.lowercase(Locale.getDefault()).endsWith(".jpg")
                ) {
                    // Passes the tapped view, the uploader's display name and the relative time of
                    // createdAt.
                    PictureViewActivity.launch(
                        this@FileDetailV2Activity,
                        view,
                        fileViewModel.fileUrl,
                        fileViewModel.user.displayName,
                        Utils.getRelativeTime(fileViewModel.createdAt)
                    )
                } else if (fileViewModel.fileUrl.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                    // The video player gets the relative time as a String, plus the file id and
                    // the group's id and description.
                    startActivity(
                        VideoPlayerV2Activity.newIntent(
                            this@FileDetailV2Activity,
                            fileViewModel.user.displayName,
                            Utils.getRelativeTime(fileViewModel.createdAt).toString(),
                            fileViewModel.fileUrl,
                            fileViewModel.id,
                            fileViewModel.group.groupId,
                            fileViewModel.group.description
                        )
                    )
                } else {
                    // Any other URL goes to the same FileUtil.openFile call used for document
                    // files.
                    FileUtil.openFile(this@FileDetailV2Activity, fileViewModel.fileUrl)
                }
            }

        })

    }

    private fun setupToolbar() {
        // The title is looked up through StringProvider by the key "File".
        setUpToolbar(StringProvider.getInstance().getString("File"), true)
    }

    /**
     * Hides only the comment loader and leaves the post loader as it is.
     */
    override fun hideCommentsLoading() {
        viewDataBinding.loadingCommentView.hide()
    }

    override fun showComments(list: List<CommentDataModel>) {
        // The base handles the list first, then the list view is redrawn and the loader is
        // removed.
        super.showComments(list)
        viewDataBinding.recyclerView.invalidate()
        hideCommentsLoading()
    }

    override fun onLoveChanged() {
        super.onLoveChanged()
        // Both loaders are hidden after the base logs the love change.
        viewDataBinding.loadingPostView.hide()
        viewDataBinding.loadingCommentView.hide()
    }

    /**
     * The binding needs the view model set before its expressions can read it.
     */
    override fun setupLayout() {
        viewModel.setNavigator(this)
        viewDataBinding.setViewModel(viewModel)
        bindCommentViews()
    }

    /**
     * The three setup calls read viewDataBinding, so they come after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        tintSubmitButton()
        setupMultipleFiles()
    }

    companion object {
        /**
         * Uses buildIntent's defaults: a minimum comment length of 0, an empty
         * BaseCommentViewModel as the reply target, and clickShowReply false.
         */
        fun newIntent(context: Context?, id: Int?, position: Int, sourceNotification: Boolean, isFromSavedPostList: Boolean): Intent {
            return buildIntent(context, id, position, sourceNotification, isFromSavedPostList)
        }

        fun buildIntent(
                context: Context?,
                id: Int?,
                position: Int,
                sourceNotification: Boolean,
                isFromSavedPostList: Boolean,
                minCommentCharacterRequired: Int? = 0,
                replyCommentTargetName: BaseCommentViewModel = BaseCommentViewModel(),
                snippetShowReply: Boolean = false): Intent {
            // The extra key strings must match the keys the reading side looks up;
            // snippetShowReply is stored under "clickShowReply".
            val intent = Intent(context, FileDetailV2Activity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            intent.putExtra("sourceNotification", sourceNotification)
            intent.putExtra("isFromSavedPostList", isFromSavedPostList)
            intent.putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            intent.putExtra("commentReplyCommentTargetName", replyCommentTargetName)
            intent.putExtra("clickShowReply", snippetShowReply)
            return intent
        }
    }
}
