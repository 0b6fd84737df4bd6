/*
 * Drives the search screen in Robolectric against a per-test stub server, building it from its own
 * intent after sign-in. Typing sets the field's text and advances the main looper by half a
 * second, so the screen's pause before searching has passed. Results are then awaited inside the
 * result list only. Each tab (posts, People, Hashtags) is checked by tapping a result through the
 * ListView's item-click path and reading the intent it started. Two smaller tests check a hashtag
 * row's post count and the empty state.
 */
package co.norrilin.android.v2.ui.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.culture.reconnect.R
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The search screen (the main screen's search action): posts, people and hashtags, each result opening its screen. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // A device creates the manifest's providers as the app starts; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun openSearch(): SearchV2Activity {
        TestSupport.signIn()
        return Robolectric.buildActivity(SearchV2Activity::class.java, SearchV2Activity.newIntent(co.norrilin.android.Happy5Application.getInstance())).setup().get()
    }

    /** Types the text and pauses, as the search waits for. */
    private fun type(screen: SearchV2Activity, text: String) {
        screen.findViewById<EditText>(R.id.edit_text_search).setText(text)
        // Advances 500 ms of simulated time. A longer wait in the screen would leave the search
        // unsent and make the awaits below time out.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    private fun search(screen: SearchV2Activity, text: String, shown: String) {
        type(screen, text)
        // Searches only inside the result list, so the query text in the search field can never
        // count as a match.
        TestSupport.awaitUntil { findText(screen.findViewById(R.id.list_view_search_results), shown) != null }
    }

    /**
     * Clicks the tab label's parent, which holds the click listener.
     */
    private fun selectTab(screen: SearchV2Activity, tab: String) {
        (findText(screen.window.decorView, tab)!!.parent as View).performClick()
    }

    /** Taps the result row that shows the text, as a finger on it would. */
    private fun tapResult(screen: SearchV2Activity, text: String): Intent {
        val list = screen.findViewById<ListView>(R.id.list_view_search_results)
        var row: View = findText(list, text)!!
        // Climbs to the list's direct child, because performItemClick needs the row view and its
        // adapter position, which a nested label would not give.
        while (row.parent !== list) row = row.parent as View
        // Goes through the list's item-click listener, as a real tap would, rather than clicking
        // the text view.
        list.performItemClick(row, list.getPositionForView(row), 0)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun theSearchFindsPostsPeopleAndHashtagsAndEachResultOpensItsScreen() {
        val screen = openSearch()
        val caption = "Welcome to our new culture space! #welcome #teamwork"
        search(screen, "culture space", caption)
        val post = tapResult(screen, caption)
        assertEquals(ThoughtDetailV2Activity::class.java.name, post.component!!.className)
        assertEquals(1, post.getIntExtra("id", -1))

        selectTab(screen, "People")
        search(screen, "dina", "Dina Park")
        // An unrelated seeded name must be absent, proving the People search filtered the list
        // rather than listing everyone.
        assertFalse(texts(screen.window.decorView).contains("Ana Lopez"))
        val person = tapResult(screen, "Dina Park")
        assertEquals(UserProfileV2Activity::class.java.name, person.component!!.className)
        assertEquals(13, person.getIntExtra("user_id", -1))

        selectTab(screen, "Hashtags")
        search(screen, "#team", "#teamwork")
        val hashtag = tapResult(screen, "#teamwork")
        assertEquals(HashtagFeedActivity::class.java.name, hashtag.component!!.className)
        // The extra carries the tag without its leading #.
        assertEquals("teamwork", hashtag.getStringExtra(HashtagFeedActivity.EXTRA_HASHTAG_NAME))
    }

    @Test
    fun aHashtagRowShowsHowManyPostsCarryIt() {
        val screen = openSearch()
        selectTab(screen, "Hashtags")
        search(screen, "#des", "#design")
        val list = screen.findViewById<ListView>(R.id.list_view_search_results)
        var row: View = findText(list, "#design")!!
        while (row.parent !== list) row = row.parent as View
        // The seeded post 2 carries #design.
        assertEquals("1", row.findViewById<android.widget.TextView>(android.R.id.text2).text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() {
        val screen = openSearch()
        // Uses type rather than search, since no result row will appear to wait for.
        type(screen, "nothing matches this")
        TestSupport.awaitUntil { findText(screen.window.decorView, "No results found") != null }
    }
}
