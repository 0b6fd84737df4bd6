/*
 * Robolectric tests that open a user's profile screen against a stub server and check its header,
 * its Skills, Values and Activities tabs, pull-to-refresh and the chat button. Each test gets its
 * own server from setUp and stops it in tearDown, and calls ProfileSupport.start before
 * ProfileSupport.open. Expected counts come from the server's stored records through posts and
 * TestSupport.stored, so they follow the data rather than fixed numbers. tab selects a tab and
 * polls for up to ten seconds, running the main looper, until its page shows the expected texts.
 * Activities started by a click are read back as intents through ProfileSupport.next.
 */
package co.norrilin.android.v2.ui.user

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.appreciation.RecognitionDetailActivity
import co.norrilin.android.ui.feed.FeedListAdapter
import co.norrilin.android.v2.ui.conversation.ConversationActivity
import co.norrilin.android.v2.ui.feed.profile.ProfileFeedV2Activity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Fragment
import co.norrilin.android.v2.ui.user.profile.activities.ActivitiesFragment
import co.norrilin.android.v2.ui.user.profile.skills.SkillsFragment
import co.norrilin.android.v2.ui.user.profile.values.ValuesFragment
import co.norrilin.culture.reconnect.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** Profiles as the app opens them for a user id: header, actions, the three tabs, refresh and chat. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Kotlin's first throws NoSuchElementException when no stored user has this id.
     */
    private fun user(id: Int) = server.store().all("users").first { it.get("id").asInt == id }

    /** How many posts the user wrote (of one type), as the server holds them. */
    private fun posts(userId: Int, type: String? = null) = TestSupport.stored(server, "posts")
            .count { it.get("user_id").asInt == userId && (type == null || it.get("post_type_v2").asString == type) }.toString()

    /**
     * single() fails when the activity holds no UserProfileV2Fragment or more than one.
     */
    private fun profile(activity: UserProfileV2Activity) =
            activity.supportFragmentManager.fragments.filterIsInstance<UserProfileV2Fragment>().single()

    /** Selects the tab with this title and waits until its page shows the texts. */
    private fun tab(activity: UserProfileV2Activity, title: String, page: Class<out Fragment>, expected: List<String>): View {
        // first throws when no tab has this title; the page is then found among the profile
        // fragment's child fragments by its class.
        val tabs = activity.findViewById<TabLayout>(R.id.tlUserProfile)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        // requireView throws if the page fragment has no view yet.
        val view = profile(activity).childFragmentManager.fragments.first { page.isInstance(it) }.requireView()
        // Ten-second deadline for the page's data to arrive and render.
        val end = System.currentTimeMillis() + 10_000
        while (ProfileSupport.texts(view) != expected && System.currentTimeMillis() < end) {
            // Runs the queued main-looper tasks and sleeps 10 ms, so results loaded on other
            // threads can be posted and shown; the loop ends as soon as the texts match or the
            // deadline passes.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // After a timeout this reports the last texts seen instead of a bare timeout.
        assertEquals(expected, ProfileSupport.texts(view))
        return view
    }

    /**
     * Keeps the texts up to, but not including, the first "Skills", the first tab's title, so tab
     * titles and page content stay out of the header.
     */
    private fun header(activity: UserProfileV2Activity) = ProfileSupport.texts(activity.findViewById(R.id.srlUserProfile)).takeWhile { it != "Skills" }

    @Test
    fun anotherUsersProfileShowsHerHeaderAndChatButNotMyActions() {
        ProfileSupport.start()
        // The tests treat the default start() session as user 11 (the Edit Profile header below
        // and the participants in the chat test), so user 10 is someone else here.
        val activity = ProfileSupport.open(10)
        assertEquals(listOf("Ana Lopez", "Engineer", "Engineer", "Culture Champion", "1", "0", "97", "Chat"), header(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnUserProfileSettings).visibility)
    }

    @Test
    fun myProfileTabsShowMySkillsValuesAndActivitiesAndARowOpensItsFeed() {
        ProfileSupport.start()
        val activity = ProfileSupport.open(11)
        assertEquals(listOf("Ben Okafor", "Designer", "Designer", "0", "1", "49", "Edit Profile", "Settings"), header(activity))
        tab(activity, "Skills", SkillsFragment::class.java, listOf("Tries new things"))
        tab(activity, "Values", ValuesFragment::class.java, listOf("Courage"))
        // Counts stored posts whose saved_by array holds 11; a post without saved_by counts as not
        // saved, because ?. gives null and null == true is false.
        val saved = TestSupport.stored(server, "posts").count { p -> p.getAsJsonArray("saved_by")?.any { it.asInt == 11 } == true }.toString()
        // Label and count pairs in screen order; the counts are computed from the store, not
        // hard-coded.
        val activities = tab(activity, "Activities", ActivitiesFragment::class.java,
                listOf("Recent Posts", posts(11), "Feeling shared", posts(11, "feeling"), "Recognitions Received", "1", "Saved Posts", saved))
        // single() fails if the label appears more than once; the click goes to the label's
        // parent, the row.
        val row = ArrayList<View>().also { activities.findViewsWithText(it, "Recent Posts", View.FIND_VIEWS_WITH_TEXT) }.single()
        (row.parent as View).performClick()
        val feed = ProfileSupport.next(activity, ProfileFeedV2Activity::class.java)
        assertEquals(11, feed.getIntExtra("user_id", -1))
        // The feed type travels as the enum constant's name.
        assertEquals(ProfileFeedV2Activity.Companion.ProfileFeedType.RECENT_POST.name, feed.getStringExtra("profile_feed_type"))
    }

    @Test
    fun mySavedPostsShowARecognitionWithItsContentAndItOpensItsDetail() {
        // Signed in as Ana, user 10's profile is her own, so the Activities tab ends with a Saved
        // Posts row holding one post.
        ProfileSupport.start("ana@acme.test", "Secret123")
        val activity = ProfileSupport.open(10)
        val activities = tab(activity, "Activities", ActivitiesFragment::class.java,
                listOf("Recent Posts", posts(10), "Feeling shared", posts(10, "feeling"), "Recognitions Received", "0", "Saved Posts", "1"))
        val row = ArrayList<View>().also { activities.findViewsWithText(it, "Saved Posts", View.FIND_VIEWS_WITH_TEXT) }.single()
        (row.parent as View).performClick()
        // The started intent is used to build and set up the feed activity, so its list actually
        // loads.
        val feed = Robolectric.buildActivity(ProfileFeedV2Activity::class.java, ProfileSupport.next(activity, ProfileFeedV2Activity::class.java)).setup().get()
        val list = feed.findViewById<RecyclerView>(R.id.rvFeeds)
        // Waits until position 0 is bound as a PostViewHolder before reading or clicking it.
        TestSupport.awaitUntil { list.findViewHolderForAdapterPosition(0) is FeedListAdapter.PostViewHolder }
        val recognition = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(ProfileSupport.texts(recognition).containsAll(listOf("Ana Lopez", "Ben raised the accessibility issue early and saved us a week.")))
        recognition.performClick()
        assertEquals(5, ProfileSupport.next(feed, RecognitionDetailActivity::class.java).getIntExtra("id", -1))
    }

    @Test
    fun aUserWithoutSkillsOrValuesGetsTheEmptyStatesAndNoSavedPostsRow() {
        ProfileSupport.start()
        val activity = ProfileSupport.open(13)
        tab(activity, "Skills", SkillsFragment::class.java, listOf("Dina Park has no skills yet", "Skills appear here when colleagues endorse them."))
        tab(activity, "Values", ValuesFragment::class.java, listOf("No recognitions received yet", "Values appear here when colleagues recognise them."))
        // The expected list ends after Recognitions Received, so the Saved Posts row must not be
        // shown for this profile.
        tab(activity, "Activities", ActivitiesFragment::class.java, listOf("Recent Posts", posts(13), "Feeling shared", posts(13, "feeling"), "Recognitions Received", "0"))
    }

    @Test
    fun pullingToRefreshShowsTheProfileAsTheServerNowHasIt() {
        ProfileSupport.start()
        val shown = java.util.concurrent.atomic.AtomicInteger()
        // Subscribed before the profile opens, so the event from the first load is counted too.
        co.norrilin.android.util.RxBus.getInstance().toObservable().filter { it is co.norrilin.android.event.ProfileMainEvent }.subscribe { shown.incrementAndGet() }
        val activity = ProfileSupport.open(10)
        // It loads as it opens and once more for its tabs, each announced as shown: let both end before the change.
        TestSupport.awaitUntil { shown.get() >= 2 }
        // Changes the stored title under the store's lock, so the next load returns "Staff
        // Engineer".
        synchronized(server.store()) { user(10).addProperty("title", "Staff Engineer") }
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.srlUserProfile)
        // Set as the pull gesture would, so the wait below can see the spinner turn off again.
        refresh.isRefreshing = true
        // What the layout calls when the user pulls far enough.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val title = activity.findViewById<TextView>(R.id.tvUserProfileTitle)
        // Passes only after a third ProfileMainEvent, with the new title shown and the spinner
        // off.
        TestSupport.awaitUntil { shown.get() >= 3 && title.text.toString() == "Staff Engineer" && !refresh.isRefreshing }
    }

    @Test
    fun chatStartsAConversationWithThatUserAndOpensIt() {
        ProfileSupport.start()
        val activity = ProfileSupport.open(10)
        activity.findViewById<View>(R.id.btnUserProfileChat).performClick()
        val started = ProfileSupport.next(activity, ConversationActivity::class.java)
        // The newest stored conversation is taken to be the one the click created.
        val conversation = TestSupport.stored(server, "conversations").last()
        assertEquals(conversation.get("id").asInt, started.getIntExtra("conversation_id", -1))
        assertEquals("Ana Lopez", conversation.get("name").asString)
        // Layer ids of user 10 and the signed-in user 11, in that order.
        assertEquals(listOf("layer-10", "layer-11"), conversation.getAsJsonArray("participants").map { it.asJsonObject.get("layer_id").asString })
    }
}
