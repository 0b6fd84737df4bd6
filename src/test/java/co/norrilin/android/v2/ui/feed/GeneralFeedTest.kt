package co.norrilin.android.v2.ui.feed

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
        val dataManager = AppDataManager(app)
        dataManager.saveLoginData(dataManager.login(LoginRequest("ben@acme.test", "Passw0rd1", "acme", "", "", "")).blockingFirst())
        dataManager.setOrgName("acme")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(): GeneralFeedV2Activity =
            Robolectric.buildActivity(GeneralFeedV2Activity::class.java, GeneralFeedV2Activity.createIntent(app)).setup().get()

    private fun list(feed: GeneralFeedV2Activity): RecyclerView {
        TestSupport.awaitUntil { feed.findViewById<RecyclerView>(R.id.rvFeeds) != null }
        return feed.findViewById(R.id.rvFeeds)
    }

    private fun ids(list: RecyclerView): List<Int> = (list.adapter as FeedListAdapter).posts.map { it.id }

    private fun post(text: String) {
        FeedProvider.getInstance(app).createPost2(PostRequestModel().apply { getPost().setContent(text) }).blockingFirst()
    }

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
        assertEquals(seeded.drop(6), ids(list).drop(10))
    }

    @Test
    fun pullingDownLoadsTheNewestPosts() {
        val feed = open()
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        post("Fresh news")
        val refresh = list.parent as SwipeRefreshLayout
        val now = SystemClock.uptimeMillis()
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
        assertEquals(seeded.dropLast(1), ids(list).drop(1))
        assertFalse(refresh.isRefreshing)
        assertTrue(texts(list).contains("Fresh news"))
    }

    @Test
    fun tappingARowOpensItsPost() {
        val feed = open()
        val list = list(feed)
        TestSupport.awaitUntil { ids(list).isNotEmpty() }
        list.scrollToPosition(9)
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(9) != null }
        list.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        val started = shadowOf(feed).nextStartedActivity
        assertEquals(ThoughtDetailV2Activity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("id", -1))
    }

    @Test
    fun eachFabOptionStartsItsComposer() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val feed = open()
        val arc = feed.findViewById<ViewGroup>(R.id.arc_layout)
        val expected = mapOf("thought" to PostComposerV2Activity::class.java, "feeling" to FeelingTypeActivity::class.java,
                "poll" to CreatePollV2Activity::class.java, "media" to MultipleMediaPickerV2Activity::class.java,
                "recognition" to RecognitionTargetActivity::class.java)
        val opened = (0 until arc.childCount).associate { i ->
            feed.findViewById<View>(R.id.fab).performClick()
            val item = DataBindingUtil.getBinding<ItemMainFabBinding>(arc.getChildAt(i))!!
            item.fabButton.performClick()
            TestSupport.awaitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); shadowOf(feed).peekNextStartedActivity() != null }
            item.model!!.key to shadowOf(feed).nextStartedActivity.component!!.className
        }
        assertEquals(expected.mapValues { it.value.name }, opened)
    }
}
