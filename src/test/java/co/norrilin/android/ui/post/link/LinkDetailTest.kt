/*
 * Drives the link-post detail screen under Robolectric against a local server, opening post 6 in
 * every test with the same intent and waiting for its title text before acting. Only the first
 * test checks what is particular to a link: the shown texts and the view intent. The rest hand the
 * loaded screen to PhotoDetailTest's shared helpers, so comment, delete, edit, share and love are
 * checked the same way as on other post kinds. setUp starts a server and signs in before each
 * test, and tearDown stops that server.
 */
package co.norrilin.android.ui.post.link

import android.content.Intent
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailTest
import co.norrilin.android.v2.ui.main.MainScreenTest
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
class LinkDetailTest {

    /**
     * Assigned in setUp before each test and stopped in tearDown; lateinit, so reading it before
     * setUp has run throws.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Signs in with TestSupport's default account; the comment and love tests pass 11 as the
        // acting user id, which the comment helper asserts against the stored comment.
        TestSupport.signIn()
        // Robolectric creates no content provider by itself, so Picasso's provider is registered
        // by hand under the app's authority before any screen loads pictures.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aLinkPostShowsItsPageAndATapOpensTheAddress() {
        val intent = Intent(Happy5Application.getInstance(), LinkDetailActivity::class.java).putExtra("id", 6)
        val screen = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        // The title text appearing is the sign that post 6, chosen by the "id" extra, has loaded
        // from the server.
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Kind code reviews") != null }
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Chen Wei", "General", "Good read on code review #teamwork")))

        // The !! makes a missing "Open link" control fail the test with an exception.
        TestSupport.textView(screen.window.decorView, "Open link")!!.performClick()
        // nextStartedActivity takes the intent off the queue, so each started intent can be read
        // only once.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The address must match the stored link exactly, scheme and path included.
        assertEquals("https://blog.test/code-review", opened.dataString)
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        val intent = Intent(Happy5Application.getInstance(), LinkDetailActivity::class.java).putExtra("id", 6)
        val screen = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Kind code reviews") != null }
        // Post 6, acting user 11, then the comment text and the reply text; the helper checks each
        // step on the server and on screen.
        PhotoDetailTest.commentReplyAndDelete(screen, server, 6, 11, "Saved it", "me too")
    }

    @Test
    fun itsAuthorDeletesTheLinkFromTheOptions() {
        // Signs in again with another account before the screen is built, so it loads for that
        // account; deleteFromTheSheet asserts the delete row is visible.
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val intent = Intent(Happy5Application.getInstance(), LinkDetailActivity::class.java).putExtra("id", 6)
        val screen = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Kind code reviews") != null }
        PhotoDetailTest.deleteFromTheSheet(screen, server, 6)
    }

    @Test
    fun itsAuthorEditsTheLinkFromTheOptionsInTheComposer() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val intent = Intent(Happy5Application.getInstance(), LinkDetailActivity::class.java).putExtra("id", 6)
        val screen = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Kind code reviews") != null }
        // The expected text is the post's caption, which the helper compares with the composer's
        // focus_text extra.
        PhotoDetailTest.editFromTheSheet(screen, 6, "Good read on code review #teamwork")
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForTheLink() {
        val intent = Intent(Happy5Application.getInstance(), LinkDetailActivity::class.java).putExtra("id", 6)
        val screen = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Kind code reviews") != null }
        // The share control's id is passed in because it differs between screens; the unknown-post
        // screen uses R.id.bt_share.
        PhotoDetailTest.shareLinkThrough(screen, server, R.id.shareButton, 6)
    }

    @Test
    fun lovingThroughItsButtonAddsTheLoverOnTheServer() {
        val intent = Intent(Happy5Application.getInstance(), LinkDetailActivity::class.java).putExtra("id", 6)
        val screen = Robolectric.buildActivity(LinkDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Kind code reviews") != null }
        // Only checks that user 11's love flips on the server, whichever state it starts in.
        PhotoDetailTest.loveThroughItsButton(screen, server, 6, 11)
    }
}
