package co.norrilin.android.ui.post.unknown

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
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
        assertTrue(shown.toString(), update.isShown && shown.containsAll(listOf("Chen Wei", "General", "This post needs a newer version of the app.", "Update")))

        update.performClick()
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + screen.packageName, store.dataString)
    }

    private fun comments(postId: Int) = server.store().all("comments").filter { it["post_id"].asInt == postId }

    private fun row(screen: UnknownDetailActivity, text: String): View {
        val list = screen.findViewById<View>(R.id.recyclerView)
        TestSupport.awaitUntil { MainScreenTest.findText(list, text) != null }
        var v: View = MainScreenTest.findText(list, text)!!
        while ((v.parent as View).id != list.id && (v.parent as View).id != R.id.rvSubComments) v = v.parent as View
        return v
    }

    /** This screen keeps its reply target in fields of its own (not the base screen's). */
    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        val screen = open(11)
        screen.findViewById<EditText>(R.id.commentInput).append("Count me in")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        TestSupport.awaitUntil { comments(11).any { it["comment"].asString == "Count me in" } }
        val added = comments(11).first { it["comment"].asString == "Count me in" }
        assertEquals(11, added["user_id"].asInt)

        MainScreenTest.findText(row(screen, "Count me in"), "Reply")!!.performClick()
        screen.findViewById<EditText>(R.id.commentInput).append("and Dina")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        TestSupport.awaitUntil { comments(11).any { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt } }
        assertTrue(comments(11).first { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt }["comment"].asString.endsWith("and Dina"))

        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        row(screen, "Count me in").performLongClick()
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == "Report" }
        dialog.listView.performItemClick(null, index, index.toLong())
        TestSupport.awaitUntil { comments(11).none { it["id"].asInt == added["id"].asInt } }
    }
}
