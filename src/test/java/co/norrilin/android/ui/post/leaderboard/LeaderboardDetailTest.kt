/*
 * Checks the leaderboard detail screen for post 10 against a per-test stub server. Each test signs
 * in, builds the activity from an intent carrying the post id, and waits for a ranked name to
 * show. It then asserts on the podium views or hands the screen to shared PhotoDetailTest helpers
 * for comments, deletion and link sharing. One test rewrites the seeded board's settings inside
 * the store's lock before opening, and expects the titles and the third place to follow those
 * settings.
 */
package co.norrilin.android.ui.post.leaderboard

import android.content.Intent
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailTest
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class LeaderboardDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Puts Picasso's provider in place under Robolectric before any screen loads images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aLeaderboardShowsItsTopThreeAndARankedUserOpensTheirProfile() {
        TestSupport.signIn()
        val intent = Intent(Happy5Application.getInstance(), LeaderboardDetailActivity::class.java).putExtra("id", 10)
        val screen = Robolectric.buildActivity(LeaderboardDetailActivity::class.java, intent).setup().get()
        // Waits for the first-ranked name, since the board loads asynchronously.
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Ana Lopez") != null }
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ana Lopez", "Chen Wei", "Ben Okafor", "Users with the most recognitions earned", "The most awesome of the month")))
        // Each podium slot has its own TextView, so the ranking order is checked slot by slot.
        assertEquals(listOf("Ana Lopez", "Chen Wei", "Ben Okafor"), listOf(R.id.journalistNameText, R.id.journalist2ndNameText, R.id.journalist3rdNameText)
                .map { screen.findViewById<android.widget.TextView>(it).text.toString() })
        // Tapping the second place's frame starts the profile screen; Robolectric only records the
        // intent, which nextStartedActivity returns.
        screen.findViewById<android.view.View>(R.id.second_first_frame).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileV2Activity::class.java.name, started.component!!.className)
        // 12 is the user id expected for the second-placed user.
        assertEquals(12, started.getIntExtra("user_id", -1))
    }

    @Test
    fun aYearsGenerousBoardWithTwoRankedUsersHidesTheThirdPlace() {
        // Changes the board's type, period and size while holding the store's monitor. The
        // assertions below expect these three values to produce the given-recognitions subtitle, a
        // yearly title and only two ranked users.
        synchronized(server.store()) {
            val board = server.store().all("posts").first { it["id"].asInt == 10 }.getAsJsonObject("leaderboard")
            board.addProperty("type", 0)
            board.addProperty("period", 2)
            board.addProperty("size", 2)
        }
        TestSupport.signIn()
        val intent = Intent(Happy5Application.getInstance(), LeaderboardDetailActivity::class.java).putExtra("id", 10)
        val screen = Robolectric.buildActivity(LeaderboardDetailActivity::class.java, intent).setup().get()
        val second = screen.findViewById<android.widget.TextView>(R.id.journalist2ndNameText)
        TestSupport.awaitUntil { second.text.isNotEmpty() }
        assertEquals("Chen Wei", second.text.toString())
        // The empty third slot shows a dash, and its frame is GONE rather than merely empty.
        assertEquals("-", screen.findViewById<android.widget.TextView>(R.id.journalist3rdNameText).text.toString())
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.third_frame).visibility)
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Users with the most recognitions given", "The most generous of the year")))
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        TestSupport.signIn()
        val intent = Intent(Happy5Application.getInstance(), LeaderboardDetailActivity::class.java).putExtra("id", 10)
        val screen = Robolectric.buildActivity(LeaderboardDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Ana Lopez") != null }
        // The feeling tests assert that the default account's comments are stored under user id
        // 11.
        PhotoDetailTest.commentReplyAndDelete(screen, server, 10, 11, "Well done all", "next month")
    }

    @Test
    fun itsAuthorDeletesTheLeaderboardFromTheOptions() {
        // Deletion runs under a different account from the default one.
        TestSupport.signIn("ana@acme.test", "Secret123")
        val intent = Intent(Happy5Application.getInstance(), LeaderboardDetailActivity::class.java).putExtra("id", 10)
        val screen = Robolectric.buildActivity(LeaderboardDetailActivity::class.java, intent).setup().get()
        // Any ranked name works as the load signal; this test waits for the second place.
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Chen Wei") != null }
        PhotoDetailTest.deleteFromTheSheet(screen, server, 10)
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForTheLeaderboard() {
        TestSupport.signIn()
        val intent = Intent(Happy5Application.getInstance(), LeaderboardDetailActivity::class.java).putExtra("id", 10)
        val screen = Robolectric.buildActivity(LeaderboardDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Ana Lopez") != null }
        // shareButton is this screen's share control, passed with the post id.
        PhotoDetailTest.shareLinkThrough(screen, server, R.id.shareButton, 10)
    }
}
