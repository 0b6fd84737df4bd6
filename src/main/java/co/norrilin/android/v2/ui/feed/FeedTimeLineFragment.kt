package co.norrilin.android.v2.ui.feed

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.norrilin.android.databinding.FragmentFeedBinding
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.ui.feed.FeedListAdapter
import co.norrilin.android.ui.post.unknown.UnknownDetailActivity
import co.norrilin.android.v2.ui.base.BaseFragment
import co.norrilin.culture.reconnect.R

import javax.inject.Inject

/**
 * A feed of posts in a list: pull to refresh, the next page near the end, a tap opens a post.
 * Which posts comes from its arguments (see newInstance).
 */
class FeedTimeLineFragment : BaseFragment<FragmentFeedBinding, FeedTimeLineViewModel>(), FeedTimeLineNavigator,
        FeedListAdapter.Callback {

    @Inject
    lateinit var viewModel: FeedTimeLineViewModel

    private var adapter: FeedListAdapter? = null

    override fun getBindingVariable(): Int = 4

    override fun getLayoutId(): Int = R.layout.fragment_feed

    override fun createViewModel(): FeedTimeLineViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        val args = requireArguments()
        viewModel.setSource(FeedTimeLineViewModel.Source.valueOf(args.getString(ARG_SOURCE, FeedTimeLineViewModel.Source.GROUP.name)),
                args.getInt(ARG_GROUP_ID, -1), args.getString(ARG_KEY), args.getString(ARG_FROM), args.getString(ARG_TO))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = getBinding()!!.feedList
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        adapter = FeedListAdapter(requireContext(), this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 3) {
                    viewModel.loadMore()
                }
            }
        })
        viewModel.refresh()
    }

    override fun showPosts(posts: List<FeedDataModel>, reset: Boolean) {
        if (reset) adapter?.setPosts(posts) else adapter?.addPosts(posts)
    }

    override fun showEmptyFeed() {
        adapter?.setEmpty(stringProvider.getString("No posts yet"))
    }

    override fun showPinnedPosts(posts: List<FeedDataModel>) {
        adapter?.setPinnedPosts(posts)
    }

    override fun updatePost(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    override fun onItemClick(post: FeedDataModel) {
        val type = detailType(post)
        // A type no detail screen goes by opens the generic one, as the home and activity lists do.
        if (type in DETAIL_TYPES) getBaseActivity()?.openDetail(type, post.id, isVideo(post))
        else startActivity(Intent(context, UnknownDetailActivity::class.java).putExtra("id", post.id).putExtra("isFromSavedPostList", false))
    }

    override fun onLoveClick(post: FeedDataModel, position: Int) {
        viewModel.toggleLove(post, position)
    }

    override fun onShareClick(post: FeedDataModel) {
        // The pop-up reads a photo or video as "media", as the detail screens do.
        showInAppNotification(post.copy(postTypeV2 = detailType(post)))
    }

    companion object {
        /** The type the detail screens go by: a photo or video is "media", a file "attachment". */
        fun detailType(post: FeedDataModel): String = when (post.postTypeV2) {
            "photo", "video" -> "media"
            "file" -> "attachment"
            else -> post.postTypeV2
        }

        fun isVideo(post: FeedDataModel): Boolean = post.postTypeV2 == "video" || post.media?.video != null

        /** The types BaseActivity.openDetail opens a screen for. */
        private val DETAIL_TYPES = setOf("attachment", "leaderboard", "thought", "feeling", "link", "poll", "media",
                "multiple_content", "recognition", "multiple_media", "group_recognition")

        private const val ARG_SOURCE = "feed_source"
        private const val ARG_GROUP_ID = "group_id"
        private const val ARG_KEY = "feed_key"
        private const val ARG_FROM = "feed_from"
        private const val ARG_TO = "feed_to"

        /**
         * A feed of source's posts: for GROUP key is the tab type of group groupId (-1: every
         * group); POST_TYPE the post type; LABEL the label id; HASHTAG the hashtag; PROFILE the
         * ProfileFeedType name of user groupId's posts in the period from..to.
         */
        fun newInstance(source: FeedTimeLineViewModel.Source, groupId: Int, key: String?,
                        from: String? = null, to: String? = null): FeedTimeLineFragment {
            return FeedTimeLineFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source.name)
                    putInt(ARG_GROUP_ID, groupId)
                    putString(ARG_KEY, key)
                    putString(ARG_FROM, from)
                    putString(ARG_TO, to)
                }
            }
        }
    }
}
