/*
 * Opens each single-feed screen with the intent its own newIntent builds (for the hashtag feed, an
 * intent built by hand) and checks two things: the post ids its FeedListAdapter holds, and the
 * texts a user can read. Each test gets a server started in setUp and stopped in tearDown, and is
 * logged in before any screen opens. The expected ids are therefore that server's posts for the
 * feed, in the adapter's order, which is descending by id in every case here. shownPosts and
 * shownList hold the assertions back until the list has loaded. texts gathers what is visible.
 */
package co.norrilin.android.v2.ui.feed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.ui.composer.label.LabelSelected
import co.norrilin.android.ui.feed.FeedListAdapter
import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.feed.label.LabelFeedV2Activity
import co.norrilin.android.v2.ui.feed.post_type.PostTypeFeedV2Activity
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity
import co.norrilin.culture.reconnect.R
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The feeds of one kind of post, of a label, of a hashtag and of a user, as their callers open them. */
@RunWith(RobolectricTestRunner::class)
class SingleFeedsTest {

    /**
     * A new server is started before each test and stopped after it. It is lateinit because it can
     * only be built in setUp.
     */
    private lateinit var server: StubServer
    /**
     * The same application instance is handed to every intent and to AppDataManager.
     */
    private val app = Happy5Application.getInstance()

    @Before
    fun setUp() {
        // The server must be up before the login below, because the login request goes to it.
        server = TestSupport.startServer()
        val dataManager = AppDataManager(app)
        // blockingFirst makes the login finish and its data get saved before any screen opens, so
        // every screen starts already logged in.
        dataManager.saveLoginData(dataManager.login(LoginRequest("ben@acme.test", "Passw0rd1", "acme", "", "", "")).blockingFirst())
        dataManager.setOrgName("acme")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * when this returns. Data loading started there may still be running.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    /** The feed list's posts once the first page is in (or its empty state shows). */
    private fun shownPosts(activity: Activity): List<Int> {
        // The condition polls itemCount rather than posts because an empty feed still gets a count
        // above zero. aFeedWithNoPostsShowsItsEmptyState shows this: it gets an empty list back
        // from here while rvFeeds reads "No posts yet".
        TestSupport.awaitUntil { (activity.findViewById<RecyclerView>(R.id.rvFeeds)?.adapter?.itemCount ?: 0) > 0 }
        // Every feed screen tested here uses a FeedListAdapter. Ids come back in the adapter's
        // order; for example, label 2 gives [10, 5].
        return (activity.findViewById<RecyclerView>(R.id.rvFeeds).adapter as FeedListAdapter).posts.map { it.id }
    }

    private fun shownList(activity: Activity): RecyclerView {
        // Only waits for the list view to exist, not for rows. Callers wait for the rows they need
        // themselves.
        TestSupport.awaitUntil { activity.findViewById<RecyclerView>(R.id.rvFeeds) != null }
        return activity.findViewById(R.id.rvFeeds)
    }

    /**
     * Walks the tree depth first and puts a view's own text before its children's. Only TextViews
     * that are shown and not blank count, so text under a hidden ancestor never matches. EditTexts
     * count too, since they are TextViews.
     */
    private fun texts(view: View): List<String> =
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aPostTypeFeedShowsOnlyThatType() {
        val feed = open(PostTypeFeedV2Activity::class.java, PostTypeFeedV2Activity.newIntent(app, 3, "Feeling"))
        // Post type 3 gives only post 4. The title passed in the intent and the post author's name
        // must both be on screen.
        assertEquals(listOf(4), shownPosts(feed))
        assertTrue(texts(feed.window.decorView).containsAll(listOf("Feeling", "Dina Park")))
    }

    @Test
    fun aLabelFeedShowsOnlyItsPosts() {
        val feed = open(LabelFeedV2Activity::class.java, LabelFeedV2Activity.newIntent(app, null, LabelSelected(2, "Wins", null, "#43A047")))
        assertEquals(listOf(10, 5), shownPosts(feed))
        assertTrue(texts(feed.window.decorView).contains("Wins"))
    }

    @Test
    fun aHashtagFeedShowsOnlyItsPosts() {
        // The tag goes into the extra with its "#", and the screen then shows it exactly as
        // "#teamwork".
        val feed = open(HashtagFeedActivity::class.java, Intent(app, HashtagFeedActivity::class.java)
                .putExtra(HashtagFeedActivity.EXTRA_HASHTAG_NAME, "#teamwork"))
        assertEquals(listOf(9, 6, 1), shownPosts(feed))
        assertTrue(texts(feed.window.decorView).contains("#teamwork"))
    }

    @Test
    fun aProfileFeedShowsOnlyTheUsersPosts() {
        // Recent posts of user 12. The screen shows the feed type's title, the user's name and the
        // text of one of the posts.
        val feed = open(ProfileFeedV2Activity::class.java, ProfileFeedV2Activity.newIntent(app, 12, null, null,
                ProfileFeedV2Activity.Companion.ProfileFeedType.RECENT_POST))
        assertEquals(listOf(11, 6, 3), shownPosts(feed))
        assertTrue(texts(feed.window.decorView).containsAll(listOf("Recent Posts", "Chen Wei", "Town hall on Friday")))
    }

    @Test
    fun aFeedWithNoPostsShowsItsEmptyState() {
        val feed = open(HashtagFeedActivity::class.java, Intent(app, HashtagFeedActivity::class.java)
                .putExtra(HashtagFeedActivity.EXTRA_HASHTAG_NAME, "nobodyusesthis"))
        // The empty-state text is searched only inside rvFeeds, so it must be a row of the list
        // and not a separate view.
        assertEquals(emptyList<Int>(), shownPosts(feed))
        assertTrue(texts(feed.findViewById(R.id.rvFeeds)).contains("No posts yet"))
    }

    @Test
    fun aFeedThatCannotLoadSaysWhyAndAProfileFeedWithoutPostsSaysSo() {
        // Label 99 gets the error text "Label not found". That text may arrive after the list
        // settles, so it is polled on its own, and the list still shows its empty row.
        val gone = open(LabelFeedV2Activity::class.java, LabelFeedV2Activity.newIntent(app, null, LabelSelected(99, "Old label", null, null)))
        assertEquals(emptyList<Int>(), shownPosts(gone))
        TestSupport.awaitUntil { texts(gone.window.decorView).contains("Label not found") }
        assertTrue(texts(gone.findViewById(R.id.rvFeeds)).contains("No posts yet"))

        // Same user 12 as the recent-posts test. That user has no FEELING posts, and the list
        // falls back to the same empty row.
        val profile = open(ProfileFeedV2Activity::class.java, ProfileFeedV2Activity.newIntent(app, 12, null, null,
                ProfileFeedV2Activity.Companion.ProfileFeedType.FEELING))
        assertEquals(emptyList<Int>(), shownPosts(profile))
        assertTrue(texts(profile.findViewById(R.id.rvFeeds)).contains("No posts yet"))
    }

    @Test
    fun aProfileFeedRowOpensTheDetailScreenOfItsKind() {
        val feed = open(ProfileFeedV2Activity::class.java, ProfileFeedV2Activity.newIntent(app, 11, null, null,
                ProfileFeedV2Activity.Companion.ProfileFeedType.RECENT_POST))
        // User 11 has exactly two posts, 7 and 2, in that order.
        assertEquals(listOf(7, 2), shownPosts(feed))
        val list = shownList(feed)
        val started = (0..1).map {
            // The rows are tall: bring each into view.
            list.scrollToPosition(it)
            // A row gets a view holder only after it is laid out following the scroll.
            TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(it) != null }
            list.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            // nextStartedActivity removes the intent it returns, so each loop step reads only the
            // start caused by its own click. It gives null if the click started nothing.
            shadowOf(feed).nextStartedActivity?.component?.className
        }
        // Post 7 opens the video detail screen and post 2 opens the photo one, so each row picks
        // its detail screen from the post's kind.
        assertEquals(listOf(VideoDetailActivity::class.java.name, PhotoDetailActivity::class.java.name), started)
    }

    /** A tall screen: the group's header leaves the posts no room on the default one. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aGroupsFeedShowsItsPinnedPostAboveItsPosts() {
        // The manifest's Picasso provider, which the group's picture needs; Robolectric starts a
        // provider only when something resolves it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
        // Group 100, with the group's picture loaded through the provider registered above.
        val group = open(GroupDetailV2Activity::class.java, GroupDetailV2Activity.newIntent(app, 100, false, null))
        val list = shownList(group)
        // The pinned posts come by their own request: wait for them as well as the posts.
        TestSupport.awaitUntil { (list.adapter as FeedListAdapter).posts.isNotEmpty() && list.findViewHolderForAdapterPosition(0) is FeedListAdapter.PinPostViewHolder }
        // posts leaves out the pinned row at position 0, so these eight ids are the feed itself.
        // Post 1 appears both here and as the pinned post.
        assertEquals(listOf(11, 10, 9, 6, 5, 4, 3, 1), (list.adapter as FeedListAdapter).posts.map { it.id })
        val pinned = list.findViewHolderForAdapterPosition(0)!!
        assertTrue(pinned is FeedListAdapter.PinPostViewHolder)
        assertTrue(texts(pinned.itemView).contains("Welcome to our new culture space! #welcome #teamwork"))
        pinned.itemView.performClick()
        // Clicking the pinned row starts a screen with extra "id" = 1. A result of -1 would mean
        // the extra is missing.
        assertEquals(1, shadowOf(group).nextStartedActivity.getIntExtra("id", -1))
    }
}
