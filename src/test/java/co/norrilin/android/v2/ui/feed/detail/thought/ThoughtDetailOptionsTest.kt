/*
 * Works through each row of the options sheet on thought post 1 and checks every change in two
 * places: the server's stored post or organisation, and the screen's loaded feed model. option
 * asserts that the row is visible before tapping it, so each test must call the rows in an order
 * the post's current state allows. Some actions ask first: deleting, unpinning a highlighted post,
 * pinning it again, and turning on a pop-up while another post is popped up. confirm answers the
 * appcompat dialogs these show. Repost and report continue on a second screen built from the
 * intent the detail screen started.
 */
package co.norrilin.android.v2.ui.feed.detail.thought

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import co.norrilin.android.Happy5Application
import co.norrilin.android.R
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.report.ReportPostActivity
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment
import co.norrilin.android.v2.ui.group.SelectGroupV2Activity
import androidx.appcompat.app.AlertDialog
import co.norrilin.android.v2.data.AppDataManager
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The post options sheet of a thought post, used by Ana, an admin of the organisation and of the post's group. */
@RunWith(RobolectricTestRunner::class)
class ThoughtDetailOptionsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        TestSupport.signIn("ana@acme.test", "Secret123")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Returns null once the post is deleted, which is what deleteAsksThenRemovesThePostAndCloses
     * waits for.
     */
    private fun post(id: Int): JsonObject? = TestSupport.stored(server, "posts").firstOrNull { it["id"].asInt == id }

    private fun ids(id: Int, key: String) = post(id)!![key].asJsonArray.map { it.asInt }

    /**
     * A missing key and a JSON null both read as false.
     */
    private fun flag(id: Int, key: String) = post(id)!![key]?.takeIf { !it.isJsonNull }?.asBoolean ?: false

    /**
     * Organisation 1's pop_up_post_id. It is null when the key is missing or holds JSON null, so a
     * turned-off pop-up reads as null.
     */
    private fun popUp() = TestSupport.stored(server, "organizations").first { it["profile"].asJsonObject["id"].asInt == 1 }["pop_up_post_id"]?.takeIf { !it.isJsonNull }?.asInt

    private fun open(id: Int): ThoughtDetailV2Activity {
        val intent = ThoughtDetailV2Activity.buildIntent(Happy5Application.getInstance(), id, 0, false, false, 0)
        val screen = Robolectric.buildActivity(ThoughtDetailV2Activity::class.java, intent).setup().get()
        // Also waits for the comments to finish loading, not only the post.
        TestSupport.awaitUntil { screen.viewModel.feedModel.get() != null && !screen.viewModel.loadingComments.get() }
        return screen
    }

    /**
     * Fails at once if the post is missing; open has already waited for it.
     */
    private val ThoughtDetailV2Activity.feed get() = viewModel.feedModel.get()!!

    /** Opens the post's options from its header and taps the row [rowId]; waits for the sheet to close. */
    private fun option(screen: ThoughtDetailV2Activity, rowId: Int) {
        screen.findViewById<View>(R.id.iv_options).performClick()
        TestSupport.awaitUntil { (screen.supportFragmentManager.findFragmentByTag("DialogFragment") as? OptionMenuBSDFragment)?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("DialogFragment") as OptionMenuBSDFragment
        val row = sheet.requireView().findViewById<View>(rowId)
        // The row's resource name is the failure message, so a failing check names the row. A
        // hidden row means the post's current state does not offer that action.
        assertEquals(screen.resources.getResourceEntryName(rowId), View.VISIBLE, row.visibility)
        row.performClick()
        // The sheet closes itself after a tap. Waiting for the fragment to go makes the next
        // option call find a new sheet instead of this one.
        TestSupport.awaitUntil { screen.supportFragmentManager.findFragmentByTag("DialogFragment") == null }
    }

    @Test
    fun eachOptionChangesThePostOnTheServer() {
        val screen = open(1)

        // The first row of each pair that must be visible shows how post 1 starts: unsaved,
        // subscribed, highlighted and pinned. Each pair therefore undoes or redoes in that order.
        option(screen, R.id.llSave)
        // 10 is the signed-in user's id.
        TestSupport.awaitUntil { 10 in ids(1, "saved_by") && screen.feed.saveStatus.saved }
        option(screen, R.id.llUnsave)
        TestSupport.awaitUntil { 10 !in ids(1, "saved_by") && !screen.feed.saveStatus.saved }

        option(screen, R.id.llUnsubscribe)
        TestSupport.awaitUntil { 10 !in ids(1, "subscriber_ids") && !screen.feed.subscribed }
        option(screen, R.id.llSubscribe)
        TestSupport.awaitUntil { 10 in ids(1, "subscriber_ids") && screen.feed.subscribed }

        // The highlight comes off before the unpin, and the pin goes back before the highlight.
        // Done in this order, neither step shows a confirmation, unlike in
        // aHighlightedPostAsksBeforeUnpinningAndPinsWithoutLosingItsHighlight.
        option(screen, R.id.llUnhighlight)
        TestSupport.awaitUntil { !flag(1, "highlighted") && !screen.feed.highlighted }
        option(screen, R.id.llUnpin)
        TestSupport.awaitUntil { !flag(1, "pinned") && !screen.feed.pinned }
        option(screen, R.id.llPin)
        TestSupport.awaitUntil { flag(1, "pinned") && screen.feed.pinned }
        option(screen, R.id.llHighlight)
        TestSupport.awaitUntil { flag(1, "highlighted") && screen.feed.highlighted }

        // No other post is popped up in this test, so turning the pop-up on asks nothing. Compare
        // turningOnAPopUpWhileAnotherIsUpAsksThenReplacesIt.
        option(screen, R.id.llTurnOnPopup)
        TestSupport.awaitUntil { popUp() == 1 && screen.feed.currentPopUp }
        option(screen, R.id.llTurnOffPopup)
        TestSupport.awaitUntil { popUp() == null && !screen.feed.currentPopUp }
    }

    @Test
    fun deleteAsksThenRemovesThePostAndCloses() {
        val screen = open(1)
        option(screen, R.id.llDelete)
        // This confirmation is a framework AlertDialog, not the appcompat kind that confirm
        // expects.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.awaitUntil { post(1) == null }
        TestSupport.awaitUntil { screen.isFinishing }
    }

    @Test
    fun repostGoesToThePickedGroup() {
        val screen = open(1)
        option(screen, R.id.llRepost)
        // The picker is built from the intent the detail screen started, as the app would open it.
        val picker = Robolectric.buildActivity(SelectGroupV2Activity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        TestSupport.awaitUntil { TestSupport.textView(picker.window.decorView, "Leadership") != null }
        // Climbs from the group's name through its parents to the first view with a click
        // listener, which is the row, and taps it.
        TestSupport.textView(picker.window.decorView, "Leadership")!!.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        // The picker finishes synchronously on the tap; the repost itself is then awaited on the
        // server.
        assertTrue(picker.isFinishing)
        TestSupport.awaitUntil { TestSupport.stored(server, "posts").any { it["repost_of"]?.takeIf { r -> !r.isJsonNull }?.asInt == 1 } }
        val repost = TestSupport.stored(server, "posts").first { it["repost_of"]?.takeIf { r -> !r.isJsonNull }?.asInt == 1 }
        // 102 is the group that was picked, and 10 is the user who reposted.
        assertEquals(102, repost["group_id"].asInt)
        assertEquals(10, repost["user_id"].asInt)
    }

    @Test
    fun reportSendsTheChosenReason() {
        val screen = open(1)
        option(screen, R.id.llReport)
        val report = Robolectric.buildActivity(ReportPostActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // check takes a view id. The reason with id 1 is the one whose text, "Spam", the stored
        // report must contain.
        report.findViewById<RadioGroup>(R.id.reasons).check(1)
        report.findViewById<Button>(R.id.submit).performClick()
        TestSupport.awaitUntil { report.isFinishing }
        // single fails unless exactly one report is stored.
        val sent = TestSupport.stored(server, "reports").single()
        assertEquals(1, sent["post_id"].asInt)
        assertEquals(10, sent["user_id"].asInt)
        // The report's JSON is used as the failure message.
        assertTrue(sent.toString(), sent.toString().contains("Spam"))
    }

    /** The confirmation now showing, answered with its positive button, which must read [positive]. */
    private fun confirm(title: String, positive: String) {
        // Polls until the latest dialog is an appcompat AlertDialog that is showing and carries
        // the title, since it opens only after the sheet has closed.
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && TestSupport.textView(it.window!!.decorView, title) != null } == true }
        val button = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(positive, button.text.toString())
        button.performClick()
    }

    @Test
    fun aHighlightedPostAsksBeforeUnpinningAndPinsWithoutLosingItsHighlight() {
        val screen = open(1)
        option(screen, R.id.llUnpin)
        // The unpin has only asked so far, so the server still has the post pinned.
        assertTrue(flag(1, "pinned"))
        confirm("UnpinPost", "Unpin")
        TestSupport.awaitUntil { !flag(1, "pinned") && !screen.feed.pinned }

        option(screen, R.id.llPin)
        // The post is still highlighted, so pinning asks. "Pin Only" pins without touching the
        // highlight, as the last check shows.
        confirm("Pin & Highlight", "Pin Only")
        TestSupport.awaitUntil { flag(1, "pinned") && screen.feed.pinned }
        assertTrue(flag(1, "highlighted"))
    }

    @Test
    fun turningOnAPopUpWhileAnotherIsUpAsksThenReplacesIt() {
        // Puts post 5 up as the pop-up before the screen loads, so turning on post 1 has to ask
        // before replacing it.
        AppDataManager(Happy5Application.getInstance()).postPostPopupAvailability(5).blockingFirst()
        val screen = open(1)
        option(screen, R.id.llTurnOnPopup)
        confirm("Pop Up this Post?", "Pop Up")
        TestSupport.awaitUntil { popUp() == 1 && screen.feed.currentPopUp }
    }
}
