/*
 * Drives the group recognition detail screen under Robolectric against a stub server started fresh
 * for each test, checking both what the screen shows and what its actions write back to the
 * server's store. Every test builds the activity for post 40 from an intent carrying the id extra.
 * It then waits for the asynchronous load and either reads views or hands the screen to shared
 * PhotoDetailTest helpers, which exercise comments, deletion and link sharing the same way across
 * post types. Sign-in happens inside each test, because the tests need different accounts.
 */
package co.norrilin.android.ui.appreciation

import android.content.Intent
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailTest
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RecognitionGroupDetailTest {

    /**
     * Assigned in setUp and stopped in tearDown, so store changes made by one test never reach the
     * next.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Registers Picasso's content provider under the app's authority, so Picasso has its
        // provider in place when the screen loads images under Robolectric.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aGroupRecognitionShowsItsGroupValueAndSkills() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val intent = Intent(Happy5Application.getInstance(), RecognitionGroupDetailActivity::class.java).putExtra("id", 40)
        val screen = Robolectric.buildActivity(RecognitionGroupDetailActivity::class.java, intent).setup().get()
        val target = screen.findViewById<TextView>(R.id.tv_target_names)
        // The post arrives asynchronously, so the assertions wait until the recipients' label has
        // text.
        TestSupport.awaitUntil { target.text.isNotEmpty() }
        assertEquals("Design", target.text.toString())
        assertEquals("Integrity", screen.findViewById<TextView>(R.id.tv_value_name).text.toString())
        // Collects every text under the window, so the checks below do not depend on which view
        // shows the author, message, skill or like count.
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Chen Wei", "Leadership", "The design team shipped the new onboarding on time.", "Keeps promises", "1 like")))
    }

    @Test
    fun loveOnAGroupRecognitionAddsTheLoverOnTheServerAndCountsThem() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val intent = Intent(Happy5Application.getInstance(), RecognitionGroupDetailActivity::class.java).putExtra("id", 40)
        val screen = Robolectric.buildActivity(RecognitionGroupDetailActivity::class.java, intent).setup().get()
        val likes = screen.findViewById<TextView>(R.id.totalLikes)
        // The seeded post already has one lover, so the label starts in singular form; the tap
        // must move it to the plural form with a count of two.
        TestSupport.awaitUntil { likes.text.toString() == "1 like" }
        val love = screen.findViewById<android.view.View>(R.id.loveButton)
        assertFalse(love.isSelected)
        PhotoDetailTest.tapShown(screen, R.id.loveButton)
        TestSupport.awaitUntil { likes.text.toString() == "2 likes" }
        // This compares ordered lists, so the new lover's id must be appended after the existing
        // one. 12 is the id under which this account's vote is recorded in the poll tests.
        assertEquals(listOf(10, 12), TestSupport.stored(server, "posts").first { it["id"].asInt == 40 }["lover_ids"].asJsonArray.map { it.asInt })
        assertTrue(love.isSelected)
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val intent = Intent(Happy5Application.getInstance(), RecognitionGroupDetailActivity::class.java).putExtra("id", 40)
        val screen = Robolectric.buildActivity(RecognitionGroupDetailActivity::class.java, intent).setup().get()
        // Waiting for the recipients first means the comment helper starts on a fully loaded post.
        TestSupport.awaitUntil { screen.findViewById<TextView>(R.id.tv_target_names).text.isNotEmpty() }
        PhotoDetailTest.commentReplyAndDelete(screen, server, 40, 12, "Great launch", "thanks team")
    }

    @Test
    fun itsAuthorDeletesTheGroupRecognitionFromTheOptions() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val intent = Intent(Happy5Application.getInstance(), RecognitionGroupDetailActivity::class.java).putExtra("id", 40)
        val screen = Robolectric.buildActivity(RecognitionGroupDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { screen.findViewById<TextView>(R.id.tv_target_names).text.isNotEmpty() }
        PhotoDetailTest.deleteFromTheSheet(screen, server, 40)
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForTheGroupRecognition() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val intent = Intent(Happy5Application.getInstance(), RecognitionGroupDetailActivity::class.java).putExtra("id", 40)
        val screen = Robolectric.buildActivity(RecognitionGroupDetailActivity::class.java, intent).setup().get()
        // Each post type's screen has its own share control id, so the control is passed in along
        // with the post id.
        PhotoDetailTest.shareLinkThrough(screen, server, R.id.ll_share, 40)
    }
}
