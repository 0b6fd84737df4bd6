/*
 * Tests the screen for a post of a kind the app cannot show, post 11. The screen offers an update
 * that opens the store page for this app, and it still supports comments, deleting, editing,
 * sharing and loving through PhotoDetailTest's helpers. setUp starts a server and signs in but
 * registers no Picasso provider, unlike the other detail tests.
 */
package co.norrilin.android.ui.post.unknown

import android.content.DialogInterface
import android.content.Intent
import android.view.View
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class UnknownDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds and starts the screen with the post id as its "id" extra and returns only after the
     * author's name is on screen.
     */
    private fun open(id: Int): UnknownDetailActivity {
        val intent = Intent(Happy5Application.getInstance(), UnknownDetailActivity::class.java).putExtra("id", id)
        val screen = Robolectric.buildActivity(UnknownDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Chen Wei") != null }
        return screen
    }

    @Test
    fun aPostOfANewerKindOffersTheUpdateWhichOpensTheStore() {
        val screen = open(11)
        val update = screen.findViewById<View>(R.id.bt_update)
        val shown = MainScreenTest.texts(screen.window.decorView)
        // update.isShown is part of the check, so an Update button that is in the layout but
        // hidden fails the test.
        assertTrue(shown.toString(), update.isShown && shown.containsAll(listOf("Chen Wei", "General", "This post needs a newer version of the app.", "Update")))

        update.performClick()
        // Tapping Update first asks for confirmation; only that dialog's positive button starts
        // the store intent.
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store address is built from the running package name, so it follows the app's
        // application id.
        assertEquals("market://details?id=" + screen.packageName, store.dataString)
    }

    /** This screen keeps its reply target in fields of its own (not the base screen's). */
    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        // The first 11 is the post id and the second the acting user id; the helper asserts that
        // user on the stored comment.
        PhotoDetailTest.commentReplyAndDelete(open(11), server, 11, 11, "Count me in", "and Dina")
    }

    @Test
    fun itsAuthorDeletesThePostFromTheOptions() {
        // Signs in again with another account before opening; the delete and edit helpers assert
        // that their option rows are visible for it.
        TestSupport.signIn("chen@acme.test", "Lantern42")
        PhotoDetailTest.deleteFromTheSheet(open(11), server, 11)
    }

    @Test
    fun itsAuthorEditsThePostFromTheOptionsInTheComposer() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        PhotoDetailTest.editFromTheSheet(open(11), 11, "Town hall on Friday")
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForThePost() {
        // This screen's share control is R.id.bt_share, not the shareButton used on the link and
        // photo screens.
        PhotoDetailTest.shareLinkThrough(open(11), server, R.id.bt_share, 11)
    }

    @Test
    fun lovingThroughItsButtonAddsTheLoverOnTheServer() {
        // Checks only that user 11's love of post 11 flips on the server.
        PhotoDetailTest.loveThroughItsButton(open(11), server, 11, 11)
    }
}
