/*
 * Shows a post with several pictures and videos as a swipeable slider with a page counter, on top
 * of the shared post-detail base. setupLayout hands the base its comment input views, comment list
 * and scroll container. onCreate wires up the slider, and each time the view model's post LiveData
 * emits, the slides, page count and current page are rebuilt. The companion builds the launch
 * intent with the extras that the detail screen takes.
 */
package co.norrilin.android.v2.ui.feed.detail.multiple_content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.databinding.ActivityMultipleContentDetailBinding
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.PictureViewActivity
import co.norrilin.android.v2.ui.base.BaseDetailV2Activity
import co.norrilin.android.v2.ui.base.BaseFeedDetailNavigator
import co.norrilin.android.v2.ui.feed.videoplayer.VideoPlayerV2Activity
import co.norrilin.android.viewmodel.BaseCommentViewModel
import co.norrilin.culture.reconnect.R
import co.norrilin.libraries.adapterdelegate.extra.kotlinextensions.hide
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * A post with several pictures and videos (a slider with its page counter), its attached files
 * and its comments. Tapping a slide opens the picture, or plays the video.
 */
class MultipleContentDetailActivity :
    BaseDetailV2Activity<ActivityMultipleContentDetailBinding, MultipleContentDetailViewModel>(),
    BaseFeedDetailNavigator {

    @Inject
    override lateinit var viewModel: MultipleContentDetailViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_multiple_content_detail

    /**
     * A single adapter lives for the activity's whole life and is refilled by setSlides.
     */
    private val sliderAdapter = SliderAdapter()

    /**
     * The navigator is set first, so the view model can call back into this screen. The base's
     * comment fields are then pointed at the included comment input's views.
     */
    override fun setupLayout() {
        viewModel.setNavigator(this)
        viewDataBinding.setFeedDetailModel(viewModel)
        viewDataBinding.commentInput.apply {
            post = commentInput
            editPost = editCommentInput
            listSuggestion = listViewSuggestion
            // Needs the activity qualifier because, inside apply, the bare name would resolve to
            // the binding's own view.
            this@MultipleContentDetailActivity.switchPostAsAdmin = switchPostAsAdmin
            commentCharacterCounter = tvCommentCharacterCounter
            commentCharacterCounterBackground = ivCommentCharacterCounterBackground
            submitCommentButton = submitComment
        }
        // The base uses this list and scroll view for the comments.
        commentRecyclerView = viewDataBinding.recyclerView
        nestedScroll = viewDataBinding.nestedScroll
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(StringProvider.getInstance().getString("Post"), true)
        viewDataBinding.vpSlider.adapter = sliderAdapter
        // The indicator is attached here and again after each data update, so it picks up the new
        // page count.
        viewDataBinding.pageIndicator.setViewPager(viewDataBinding.vpSlider)
        viewDataBinding.vpSlider.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The counter is 1-based: page 0 shows as 1.
                viewModel.currentPage.set(position + 1)
            }
        })
        // A null post, or one without multiple content, gives an empty slider. For example, 3
        // resources with the pager on item 0 give pageCount 3 and currentPage 1; with no resources
        // both are 0.
        viewModel.feedModelLiveData.observe(this, Observer<FeedDataModel> { feed ->
            sliderAdapter.setSlides(feed?.multipleContent?.resources ?: ArrayList(), feed)
            viewModel.pageCount.set(sliderAdapter.count)
            viewModel.currentPage.set(if (sliderAdapter.count == 0) 0 else viewDataBinding.vpSlider.currentItem + 1)
            viewDataBinding.pageIndicator.setViewPager(viewDataBinding.vpSlider)
        })
    }

    /**
     * Comments are in: their loading indicator goes.
     */
    override fun hideCommentsLoading() {
        viewDataBinding.commentsLoadingProgress.hide()
    }

    /**
     * After the base has handled the list, the comments' loading indicator is hidden.
     */
    override fun showComments(list: List<co.norrilin.android.model.datamodel.CommentDataModel>) {
        super.showComments(list)
        hideCommentsLoading()
    }

    /**
     * One page per picture or video of the post.
     */
    private inner class SliderAdapter : PagerAdapter() {

        private val slides = ArrayList<FeedDataModel.MediaDataModel>()
        /**
         * Kept so a tap can pass on the post's author, date, id and group.
         */
        private var feed: FeedDataModel? = null

        fun setSlides(list: List<FeedDataModel.MediaDataModel>, feed: FeedDataModel?) {
            slides.clear()
            slides.addAll(list)
            this.feed = feed
            notifyDataSetChanged()
        }

        override fun getCount(): Int = slides.size

        /**
         * Each page's key object is its ImageView itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        /**
         * POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
         * new slides replace the old ones.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val slide = slides[position]
            val image = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // Pictures and videos alike show the image at secureUrl.
            Glide.with(image).load(slide.secureUrl).placeholder(R.drawable.picture_placeholder).into(image)
            // Author, date and ids are read from the current post at tap time. A missing post id
            // or group id is passed as 0.
            image.setOnClickListener { view ->
                val author = feed?.user?.fullName
                if (slide.video != null) {
                    startActivity(VideoPlayerV2Activity.newIntent(this@MultipleContentDetailActivity, author, feed?.createdAt,
                        slide.video, feed?.id ?: 0, feed?.group?.id ?: 0, feed?.group?.description))
                } else {
                    PictureViewActivity.launch(this@MultipleContentDetailActivity, view, slide.secureUrl, author, feed?.createdAt)
                }
            }
            // The view is added to the pager and returned as the key that isViewFromObject
            // compares.
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the page view that instantiateItem added.
            container.removeView(obj as View)
        }
    }

    companion object {
        /**
         * Delegates to buildIntent with an empty reply target and clickShowReply false.
         */
        fun newIntent(
            context: Context?,
            id: Int?,
            position: Int,
            sourceNotification: Boolean,
            isFromSavedPostList: Boolean,
            minCommentCharacterRequired: Int? = 0
        ): Intent = buildIntent(context, id, position, sourceNotification, isFromSavedPostList, minCommentCharacterRequired)

        /**
         * The extras the post detail base reads: the post, its row in the caller's list, where it
         * was opened from, the comment's minimum length and a comment to reply to.
         */
        fun buildIntent(
            context: Context?,
            id: Int?,
            position: Int,
            sourceNotification: Boolean,
            isFromSavedPostList: Boolean,
            minCommentCharacterRequired: Int? = 0,
            replyCommentTargetName: BaseCommentViewModel = BaseCommentViewModel(),
            clickShowReply: Boolean = false
        ): Intent = Intent(context, MultipleContentDetailActivity::class.java).apply {
            // id is an Int?, so it is stored as a Serializable extra rather than an int extra;
            // minCommentCharacterRequired is stored the same way.
            putExtra("id", id)
            putExtra("position", position)
            putExtra("sourceNotification", sourceNotification)
            putExtra("isFromSavedPostList", isFromSavedPostList)
            putExtra("minCommentCharacterRequired", minCommentCharacterRequired)
            putExtra("commentReplyCommentTargetName", replyCommentTargetName)
            putExtra("clickShowReply", clickShowReply)
        }
    }
}
