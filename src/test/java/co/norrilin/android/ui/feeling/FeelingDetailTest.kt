/*
 * Tests the feeling detail screen against a per-test stub server, with the default account signed
 * in during setUp. Every test starts from open(), which builds the activity for a post id and
 * blocks until the author's name appears. The comment test then drives the input box and the
 * long-click menu, reading results back from the server's stored comments. Other tests edit the
 * seeded post inside the store's lock before opening it, or reuse PhotoDetailTest helpers for the
 * options sheet and sharing.
 */
package co.norrilin.android.ui.feeling

import android.content.Intent
import android.view.View
import android.widget.EditText
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeelingDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Signs in with the default account; the assertions below expect its writes to be stored
        // under user id 11.
        TestSupport.signIn()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Feeling post [id] opened with the intent BaseActivity.openDetail builds for a feeling, loaded. */
    private fun open(id: Int): FeelingDetailActivity {
        val intent = Intent(Happy5Application.getInstance(), FeelingDetailActivity::class.java).putExtra("id", id)
        val screen = Robolectric.buildActivity(FeelingDetailActivity::class.java, intent).setup().get()
        // Waits for the author's name because the post loads asynchronously; views read before
        // this point would still be empty.
        TestSupport.awaitUntil { MainScreenTest.findText(screen.window.decorView, "Dina Park") != null }
        return screen
    }

    @Test
    fun aFeelingPostShowsItsAuthorFeelingAndComments() {
        val screen = open(4)
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Dina Park", "HAPPY", "General")))
        // An unlocked feeling keeps the share prompt hidden; the locked-feeling test below expects
        // it to be shown.
        assertFalse(screen.findViewById<View>(R.id.tap_to_share_button).isShown)
    }

    /**
     * Filters all stored comments, top-level ones and replies alike, down to those on one post.
     */
    private fun comments(postId: Int) = TestSupport.stored(server, "comments").filter { it["post_id"].asInt == postId }

    /**
     * Waits for [text], then climbs from the view showing it to the ancestor that is a direct
     * child of either the main comment list or a reply list; that ancestor is the whole row, which
     * takes clicks and long clicks. The climb assumes the text sits inside the list, since each
     * step casts the parent to View.
     */
    private fun row(screen: FeelingDetailActivity, text: String): View {
        val list = screen.findViewById<View>(R.id.recyclerView)
        TestSupport.awaitUntil { MainScreenTest.findText(list, text) != null }
        var v: View = MainScreenTest.findText(list, text)!!
        while ((v.parent as View).id != list.id && (v.parent as View).id != R.id.rvSubComments) v = v.parent as View
        return v
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedOnTheFeeling() {
        val screen = open(4)
        screen.findViewById<EditText>(R.id.commentInput).append("So glad to hear it")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        // Sending is asynchronous, so the test polls the store until the new comment appears.
        TestSupport.awaitUntil { comments(4).any { it["comment"].asString == "So glad to hear it" } }
        val added = comments(4).first { it["comment"].asString == "So glad to hear it" }
        assertEquals(11, added["user_id"].asInt)

        // Tapping Reply in the new comment's row puts the input into reply mode, so the next send
        // is stored with this comment as its parent.
        MainScreenTest.findText(row(screen, "So glad to hear it"), "Reply")!!.performClick()
        screen.findViewById<EditText>(R.id.commentInput).append("me too")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        // Top-level comments may have no parent_id or a JSON null; takeIf turns both into null, so
        // only real parent ids are compared.
        TestSupport.awaitUntil { comments(4).any { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt } }
        val reply = comments(4).first { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt }
        // endsWith rather than equality leaves room for any text the reply box puts ahead of what
        // was typed.
        assertTrue(reply["comment"].asString.endsWith("me too"))

        row(screen, reply["comment"].asString).performLongClick()
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The menu's entries are read from its list adapter and matched by label, so the test does
        // not depend on their order.
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == "Report" }
        dialog.listView.performItemClick(null, index, index.toLong())
        // After the chosen item, the reply must leave the store while its parent comment stays.
        TestSupport.awaitUntil { comments(4).none { it["id"].asInt == reply["id"].asInt } }
        assertTrue(comments(4).any { it["id"].asInt == added["id"].asInt })
    }

    @Test
    fun anUnsavedFeelingIsSavedFromItsOptions() {
        val screen = open(4)
        co.norrilin.android.ui.post.photo.PhotoDetailTest.tapInTheSheet(screen, R.id.llSave)
        // Saving is checked on the server only: the post's saved_by array must gain 11, the
        // default account's id.
        TestSupport.awaitUntil { TestSupport.stored(server, "posts").first { it["id"].asInt == 4 }["saved_by"].asJsonArray.any { it.asInt == 11 } }
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForTheFeeling() {
        co.norrilin.android.ui.post.photo.PhotoDetailTest.shareLinkThrough(open(4), server, R.id.share_link, 4)
    }

    /** A feeling locked until one shares one's own: its prompt opens the feeling picker for the feeling's group. */
    @Test
    fun aLockedFeelingsPromptOpensThePickerToShareOnesOwnInItsGroup() {
        // Marks the seeded feeling as locked while holding the store's monitor, before the screen
        // requests the post, so any other code synchronizing on the store waits for the change.
        synchronized(server.store()) { server.store().all("posts").first { it["id"].asInt == 4 }["feeling"].asJsonObject.addProperty("locked", true) }
        val screen = open(4)
        assertEquals("Share your feelings", screen.findViewById<android.widget.Button>(R.id.tap_to_share_button).text.toString())
        co.norrilin.android.ui.post.photo.PhotoDetailTest.tapShown(screen, R.id.tap_to_share_button)
        // Robolectric does not launch the next activity, so the test inspects the intent the
        // screen tried to start.
        val picker = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
        assertEquals(co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity::class.java.name, picker.component!!.className)
        assertEquals("direct", picker.getStringExtra("source"))
        // The picker receives group id 100 and the group name that the first test shows on this
        // post.
        assertEquals(100, picker.getIntExtra("group_id", -1))
        assertEquals("General", picker.getStringExtra("group_name"))
    }
}
