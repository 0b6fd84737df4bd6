/*
 * Opens GeneralFeedV2Activity under Robolectric against a stub server, signed in as ben at acme.
 * It checks what the screen shows and starts: its tabs, the order of the seeded posts, paging,
 * pull-to-refresh, a row's time, love and share controls, the FAB menu, admin posting, the coach
 * mark and the detail screen for each kind of row. open builds the activity, list waits for its
 * rvFeeds recycler, ids reads the loaded post ids from FeedListAdapter, post creates a post on the
 * server through FeedProvider, and texts collects the text on screen. Loads finish off the main
 * thread, so most steps wait with TestSupport.awaitUntil or idle the main looper.
 */
package co.norrilin.android.v2.ui.feed

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import co.norrilin.android.ui.post.photo.PhotoDetailActivity
import co.norrilin.android.ui.post.unknown.UnknownDetailActivity
import co.norrilin.android.ui.post.video.VideoDetailActivity
import co.norrilin.android.ui.poll.PollDetailActivity
import co.norrilin.android.ui.post.leaderboard.LeaderboardDetailActivity
import co.norrilin.android.v2.ui.feed.detail.multiple_content.MultipleContentDetailActivity
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.databinding.ItemMainFabBinding
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel
import co.norrilin.android.provider.FeedProvider
import co.norrilin.android.ui.appreciation.RecognitionTargetActivity
import co.norrilin.android.ui.feed.FeedListAdapter
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.ui.feed.composer.PostComposerV2Activity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.group.general.GeneralFeedV2Activity
import co.norrilin.android.v2.ui.feed.multiplemedia.MultipleMediaPickerV2Activity
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity
import co.norrilin.android.v2.ui.poll.CreatePollV2Activity
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.culture.reconnect.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The general feed as the main screen opens it: its tabs, its posts, paging, refresh, a row, the FAB. */
@RunWith(RobolectricTestRunner::class)
class GeneralFeedTest {

    private lateinit var server: StubServer
    private val app = Happy5Application.getInstance()

    /** The posts ben@acme sees (General and Design), newest first. */
    private val seeded = listOf(11, 10, 9, 7, 6, 5, 4, 3, 2, 1)

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Each test starts signed in as ben; the admin test signs in again as ana halfway through.
        signIn("ben@acme.test", "Passw0rd1")
    }

    /**
     * Saves the data from a real login, then sets the org name to acme, the same organisation
     * named in the request.
     */
    private fun signIn(email: String, password: String) {
        val dataManager = AppDataManager(app)
        dataManager.saveLoginData(dataManager.login(LoginRequest(email, password, "acme", "", "", "")).blockingFirst())
        dataManager.setOrgName("acme")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * isShareFeeling is passed into the intent; when true, the feed opens on its second tab, as
     * the ranking test checks.
     */
    private fun open(isShareFeeling: Boolean = false): GeneralFeedV2Activity = Robolectric.buildActivity(GeneralFeedV2Activity::class.java,
            GeneralFeedV2Activity.createIntent(app, isShareFeeling)).setup().get()

    private fun list(feed: GeneralFeedV2Activity): RecyclerView {
        TestSupport.awaitUntil { feed.findViewById<RecyclerView>(R.id.rvFeeds) != null }
        return feed.findViewById(R.id.rvFeeds)
    }

    /**
     * Reads the adapter's posts rather than the views, so it counts every loaded post, including
     * rows not laid out yet.
     */
    private fun ids(list: RecyclerView): List<Int> = (list.adapter as FeedListAdapter).posts.map { it.id }

    private fun post(text: String) {
        // Blocks until the server has the post, so the next load or refresh already includes it.
        FeedProvider.getInstance(app).createPost2(PostRequestModel().apply { getPost().setContent(text) }).blockingFirst()
    }

    /**
     * Walks the tree depth first in child order. A TextView counts only if its text is not blank
     * and it is shown, and a ViewGroup adds its children's texts after its own, so hidden labels
     * inside a visible row are left out.
     */
    private fun texts(view: View): List<String> =
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theGeneralFeedOpensWithItsTabsAndTheSeededPosts() {
        val feed = open()
        val tabs = feed.findViewById<TabLayout>(R.id.tabLayout)
        TestSupport.awaitUntil { tabs.tabCount == 2 }
        assertEquals(listOf("Recent", "Popular"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        assertEquals(seeded, ids(list))
        val shown = texts(feed.window.decorView)
        // Passing the collected texts as the message shows them all if the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("General", "Chen Wei", "Town hall on Friday")))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        (1..4).forEach { post("Update number $it") }
        val list = list(open())
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        assertEquals(10, ids(list).size)
        list.scrollToPosition(9)
        TestSupport.awaitUntil { ids(list).size > 10 }
        // Page one holds the four new posts and seeded 11, 10, 9, 7, 6 and 5; page two must hold
        // the rest, 4, 3, 2 and 1, which is seeded.drop(6).
        assertEquals(seeded.drop(6), ids(list).drop(10))
        // That was the last page: the end of the list asks for no more.
        list.scrollToPosition(13)
        // Idling the looper about 400 ms gives a stray page request time to land; the size must
        // stay at 14.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(14, ids(list).size)
    }

    @Test
    fun pullingDownLoadsTheNewestPosts() {
        val feed = open()
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        post("Fresh news")
        // The SwipeRefreshLayout is the list's direct parent, so the drag is sent to it.
        val refresh = list.parent as SwipeRefreshLayout
        val now = SystemClock.uptimeMillis()
        // A drag from y 10 to y 900 in three steps, followed by a release, pulls well past the
        // layout's start.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100f, 900f, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100f, 900f, 0))
        assertTrue(refresh.isRefreshing)
        // On a device the spinner's settle animation ends by calling the layout's listener; legacy
        // graphics draws no frames, so the test calls the listener the pull set off.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestSupport.awaitUntil { ids(list).first() !in seeded }
        // The page still holds ten posts: the fresh one on top and then nine seeded posts, so
        // seeded post 1 drops off the end.
        assertEquals(seeded.dropLast(1), ids(list).drop(1))
        // The refresh spinner must stop once the new page is shown.
        assertFalse(refresh.isRefreshing)
        assertTrue(texts(list).contains("Fresh news"))
    }

    @Test
    fun aPostMadeNowSaysSoInItsRow() {
        // The phone's clock says now, as a device's does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        post("Made now")
        val list = list(open())
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val shown = texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // A post made at the current clock time must read "0 minutes ago" in its row.
        assertTrue(shown.toString(), shown.containsAll(listOf("Made now", "0 minutes ago")))
    }

    @Test
    fun tappingARowOpensItsPost() {
        val feed = open()
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        // Position 9 is the last row of the first page, which is seeded post 1, so the started
        // intent must carry id 1.
        list.scrollToPosition(9)
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(9) != null }
        list.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        val started = shadowOf(feed).nextStartedActivity
        assertEquals(ThoughtDetailV2Activity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("id", -1))
    }

    @Test
    fun tappingARowsLoveStoresTheLoveAndChangesItsIcon() {
        val list = list(open())
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val postId = ids(list)[0]
        // loved reads the server's stored record for the first row's post and checks whether user
        // id 11 is among its lover_ids.
        fun loved() = TestSupport.stored(server, "posts").first { it["id"].asInt == postId }["lover_ids"].asJsonArray.any { it.asInt == 11 }
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Reads the fill colour of the love icon's current drawable state, so a change in state
        // shows up as a change in colour.
        fun iconColour() = (row().findViewById<ImageView>(R.id.love_icon).drawable.current as GradientDrawable).color!!.defaultColor
        val before = iconColour()
        val love = row().findViewById<View>(R.id.love_button)
        // The click waits until the button is shown and laid out with a height.
        TestSupport.awaitUntil { love.isShown && love.height > 0 }
        assertFalse(loved())
        love.performClick()
        TestSupport.awaitUntil { loved() }
        // The row is looked up again each time, because the list may rebind its holder after the
        // love is stored.
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(0) != null && iconColour() != before }
        // Nothing binds a poll row's love control, so the row offers none.
        val poll = ids(list).indexOf(3)
        list.scrollToPosition(poll)
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(poll) != null }
        assertFalse(list.findViewHolderForAdapterPosition(poll)!!.itemView.findViewById<View>(R.id.love_button).isShown)
    }

    @Test
    fun sharingTwoPostsInARowShowsTheSecondAndSeePostOpensIt() {
        val feed = open()
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        // Scrolls to the given post, taps its share button and waits until the "InAppNotification"
        // dialog is showing, then returns that dialog.
        fun share(id: Int): android.app.Dialog {
            val position = ids(list).indexOf(id)
            list.scrollToPosition(position)
            TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.share_button).performClick()
            TestSupport.awaitUntil { (feed.supportFragmentManager.findFragmentByTag("InAppNotification") as? DialogFragment)?.dialog?.isShowing == true }
            return (feed.supportFragmentManager.findFragmentByTag("InAppNotification") as DialogFragment).dialog!!
        }
        // The first dialog is closed and the looper idled so its dismissal finishes; the second
        // share must then show post 2's caption and image, not anything left over from post 1.
        share(1).findViewById<View>(R.id.in_app_notification_close).performClick()
        ShadowLooper.idleMainLooper()
        val second = share(2)
        assertEquals("New brand board #design", second.findViewById<TextView>(R.id.in_app_notification_caption).text.toString())
        assertTrue(second.findViewById<View>(R.id.in_app_notification_image).isShown)
        // As wide as the project's other dialogs: the screen's width less 32dp.
        assertEquals(ViewUtils.getScreenWidth(feed) - ViewUtils.dpToPx(32), second.window!!.attributes.width)
        // The open button of the dialog must start post 2's detail screen.
        second.findViewById<View>(R.id.in_app_notification_open).performClick()
        val started = shadowOf(feed).nextStartedActivity
        assertEquals(PhotoDetailActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("id", -1))
    }

    @Test
    fun tappingAnEventRowOpensTheGenericDetailScreen() {
        val feed = open()
        val list = list(feed)
        // The wait covers both the loaded page and a laid-out holder for post 11, since it is the
        // newest post and sits at the top.
        TestSupport.awaitUntil { ids(list).isNotEmpty() && list.findViewHolderForAdapterPosition(ids(list).indexOf(11)) != null }
        list.findViewHolderForAdapterPosition(ids(list).indexOf(11))!!.itemView.performClick()
        val started = shadowOf(feed).nextStartedActivity
        assertEquals(UnknownDetailActivity::class.java.name, started.component!!.className)
        assertEquals(11, started.getIntExtra("id", -1))
    }

    @Test
    fun eachFabOptionStartsItsComposer() {
        // The storage and camera permissions are granted before the screen opens, so no option
        // stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val feed = open()
        val arc = feed.findViewById<ViewGroup>(R.id.arc_layout)
        val expected = mapOf("thought" to PostComposerV2Activity::class.java, "feeling" to FeelingTypeActivity::class.java,
                "poll" to CreatePollV2Activity::class.java, "media" to MultipleMediaPickerV2Activity::class.java,
                "recognition" to RecognitionTargetActivity::class.java)
        // For each arc child in turn, the FAB is tapped to show the menu, the child's button is
        // clicked, and the looper is idled in 100 ms steps until an activity starts. Then the
        // option's key is paired with the started class; nextStartedActivity takes that intent off
        // the queue, so the next option waits for a new one.
        val opened = (0 until arc.childCount).associate { i ->
            feed.findViewById<View>(R.id.fab).performClick()
            val item = DataBindingUtil.getBinding<ItemMainFabBinding>(arc.getChildAt(i))!!
            item.fabButton.performClick()
            TestSupport.awaitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); shadowOf(feed).peekNextStartedActivity() != null }
            item.model!!.key to shadowOf(feed).nextStartedActivity.component!!.className
        }
        // The comparison is between maps, so order is ignored here; the admin test checks the
        // order through arcKeys.
        assertEquals(expected.mapValues { it.value.name }, opened)
    }

    /**
     * Reads each arc child's bound model key, in layout order.
     */
    private fun arcKeys(feed: GeneralFeedV2Activity): List<String> {
        val arc = feed.findViewById<ViewGroup>(R.id.arc_layout)
        return (0 until arc.childCount).map { DataBindingUtil.getBinding<ItemMainFabBinding>(arc.getChildAt(it))!!.model!!.key }
    }

    @Test
    fun theSecondTabRanksPostsByLovesAndCommentsAndOpensAfterSharingAFeeling() {
        val feed = open(isShareFeeling = true)
        val pager = feed.findViewById<ViewPager>(R.id.viewPager)
        TestSupport.awaitUntil { pager.adapter?.count == 2 }
        // Opening with isShareFeeling true selects page 1 in both the pager and the tab bar.
        assertEquals(1, pager.currentItem)
        assertEquals(1, feed.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // Of the feed fragments, the one whose list's parent starts at the pager's scroll offset
        // is the page on screen, and single fails unless exactly one matches.
        val popular = feed.supportFragmentManager.fragments.filterIsInstance<FeedTimeLineFragment>()
                .map { it.requireView().findViewById<RecyclerView>(R.id.rvFeeds) }.single { (it.parent as View).left == pager.scrollX }
        TestSupport.awaitUntil { ids(popular).isNotEmpty() }
        // The expected order is the Popular ranking of the seeded posts, which differs from the
        // Recent order in seeded.
        assertEquals(listOf(5, 1, 9, 2, 6, 4, 3, 11, 10, 7), ids(popular))
    }

    @Test
    fun onlyAnAdminMayPostAsAdminAndThenNotAFeelingOrRecognition() {
        val member = open()
        // A member's admin switch is INVISIBLE, and their menu offers all five options.
        assertEquals(View.INVISIBLE, member.findViewById<View>(R.id.container_segmented_hr).visibility)
        assertEquals(listOf("media", "thought", "recognition", "feeling", "poll"), arcKeys(member))

        signIn("ana@acme.test", "Secret123")
        val admin = open()
        assertEquals(View.VISIBLE, admin.findViewById<View>(R.id.container_segmented_hr).visibility)
        // After switching to admin, the feeling and recognition options are gone and the remaining
        // three keep their order.
        admin.findViewById<View>(R.id.button_admin).performClick()
        assertEquals(listOf("media", "thought", "poll"), arcKeys(admin))
        admin.findViewById<View>(R.id.fab).performClick()
        val arc = admin.findViewById<ViewGroup>(R.id.arc_layout)
        // Child 1 is "thought" in the order just asserted, and its composer must be started with
        // is_admin set to true.
        DataBindingUtil.getBinding<ItemMainFabBinding>(arc.getChildAt(1))!!.fabButton.performClick()
        TestSupport.awaitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); shadowOf(admin).peekNextStartedActivity() != null }
        assertTrue(shadowOf(admin).nextStartedActivity.getBooleanExtra("is_admin", false))
    }

    @Test
    fun theCoachMarkShowsOnTheFirstVisitOnlyAndItsTargetOpensTheMenu() {
        val hint = "Tap action here to start\nshare your thoughts"
        val first = open()
        assertTrue(texts(first.window.decorView).contains(hint))
        val fab = first.findViewById<View>(R.id.fab)
        // The coach mark's overlay is taken to be the decor view's last child, drawn above the
        // screen.
        val overlay = (first.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }
        val fabAt = IntArray(2).also { fab.getLocationOnScreen(it) }
        val overlayAt = IntArray(2).also { overlay.getLocationOnScreen(it) }
        // The tap lands on the FAB's centre in the overlay's coordinates: the difference of their
        // screen positions plus half the FAB's size.
        val x = fabAt[0] - overlayAt[0] + fab.width / 2f
        val y = fabAt[1] - overlayAt[1] + fab.height / 2f
        val now = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        // Idling for 500 ms lets the overlay close before the texts are collected again.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertFalse(texts(first.window.decorView).contains(hint))
        // A visible frame_menu shows that the tap on the overlay's target reached the FAB and
        // opened its menu.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.frame_menu).visibility)

        // A second open in the same test must show no hint, so the first visit was recorded.
        val second = open()
        assertFalse(texts(second.window.decorView).contains(hint))
    }

    @Test
    fun eachKindOfRowOpensItsOwnDetailScreen() {
        val feed = open()
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        // Each seeded post id is paired with the detail screen its kind of row must start.
        val opened = mapOf(2 to PhotoDetailActivity::class.java, 7 to VideoDetailActivity::class.java,
                9 to MultipleContentDetailActivity::class.java, 3 to PollDetailActivity::class.java,
                10 to LeaderboardDetailActivity::class.java).mapValues { it.value.name }
        val started = opened.keys.associateWith { id ->
            val position = ids(list).indexOf(id)
            list.scrollToPosition(position)
            TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // nextStartedActivity takes each intent off the queue, so each click is matched with
            // the screen it started itself.
            shadowOf(feed).nextStartedActivity.component!!.className
        }
        assertEquals(opened, started)
    }
}
