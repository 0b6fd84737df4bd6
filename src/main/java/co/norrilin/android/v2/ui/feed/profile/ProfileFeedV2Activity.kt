package co.norrilin.android.v2.ui.feed.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.databinding.V2ActivityProfileFeedBinding
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.feed.FeedTimeLineFragment
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * A user's posts of one kind, opened from the profile's activities tab. A row opens the post.
 */
class ProfileFeedV2Activity : BaseActivity<V2ActivityProfileFeedBinding, ProfileFeedViewModel>(), ProfileFeedNavigator {

    @Inject
    override lateinit var viewModel: ProfileFeedViewModel

    override val layoutId: Int = R.layout.v2_activity_profile_feed

    override val bindingVariableId: Int = 11

    private val adapter = PostAdapter()
    private var userId = -1
    private lateinit var type: ProfileFeedType
    private var from: String? = null
    private var to: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        userId = intent.getIntExtra(EXTRA_USER_ID, -1)
        type = ProfileFeedType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: ProfileFeedType.RECENT_POST.name)
        from = intent.getStringExtra(EXTRA_ORIGIN)
        to = intent.getStringExtra(EXTRA_PROFILE_TAG)
        setUpToolbar(stringProvider.getString(type.title), true)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_profile_feed)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                    viewModel.loadPosts(userId, type, from, to, false)
                }
            }
        })
        viewModel.loadPosts(userId, type, from, to, true)
    }

    override fun onPostsLoaded() {
        adapter.notifyDataSetChanged()
        findViewById<View>(R.id.text_view_profile_feed_empty).visibility =
            if (viewModel.posts.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun caption(post: FeedDataModel): String? =
        post.thought?.caption ?: post.attachment?.caption ?: post.media?.caption ?: post.multipleContent?.caption

    private inner class PostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = viewModel.posts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val post = viewModel.posts[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = post.user?.fullName
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = caption(post)
            holder.itemView.setOnClickListener { openDetail(FeedTimeLineFragment.detailType(post), post.id, FeedTimeLineFragment.isVideo(post)) }
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_ORIGIN = "origin"
        private const val EXTRA_PROFILE_TAG = "profile_tag"
        private const val EXTRA_TYPE = "profile_feed_type"

        enum class ProfileFeedType(val title: String) {
            SAVED_POSTS("Saved Posts"),
            RECENT_POST("Recent Posts"),
            RECOGNITIONS_RECEIVED("Recognitions Received"),
            FEELING("FeelingSharedTitle")
        }

        /** origin and profileTag are the start and end of the profile's period (null: all time). */
        @JvmStatic
        fun newIntent(context: Context?, userId: Int, origin: String?, profileTag: String?, type: ProfileFeedType): Intent {
            val intent = Intent(context, ProfileFeedV2Activity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_ORIGIN, origin)
            intent.putExtra(EXTRA_PROFILE_TAG, profileTag)
            intent.putExtra(EXTRA_TYPE, type.name)
            return intent
        }
    }
}
