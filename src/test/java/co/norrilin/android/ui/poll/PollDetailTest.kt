/*
 * Exercises the poll detail screen against a stub server restarted for each test, with each test
 * signing in the account it needs. open() builds the activity for a poll and waits until the
 * option bars exist. Small readers then take results either from the screen or straight from the
 * server's JSON store. Options-sheet tests go through option(), which opens the header menu,
 * clicks one row and waits for the sheet to close; this is often followed by one of the two
 * confirm() overloads that answer the resulting dialog. Screens the poll starts, such as the group
 * picker and the report form, are built by hand from the intent the poll tried to launch.
 */
package co.norrilin.android.ui.poll

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.widget.PollOptionButton
import co.norrilin.android.ui.widget.PollOptionGroup
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.culture.reconnect.R
import com.google.gson.JsonObject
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
class PollDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Poll post [id] opened with the intent BaseActivity.openDetail builds for a poll, loaded. */
    private fun open(id: Int): PollDetailActivity {
        val intent = Intent(Happy5Application.getInstance(), PollDetailActivity::class.java).putExtra("id", id)
        val screen = Robolectric.buildActivity(PollDetailActivity::class.java, intent).setup().get()
        TestSupport.awaitUntil { screen.findViewById<PollOptionGroup>(R.id.pollOptions).childCount > 0 }
        return screen
    }

    /**
     * Maps each option's label to its bar value, read from the PollOptionButton children in view
     * order; if two labels match, the later one overwrites the earlier.
     */
    private fun bars(screen: PollDetailActivity): Map<String, Int> {
        val group = screen.findViewById<PollOptionGroup>(R.id.pollOptions)
        return (0 until group.childCount).map { group.getChildAt(it) as PollOptionButton }.associate { it.text.toString() to it.totalVote }
    }

    /**
     * Returns the poll object nested in stored post [id]; first() throws if no post has that id.
     */
    private fun poll(id: Int): JsonObject = TestSupport.stored(server, "posts").first { it["id"].asInt == id }.getAsJsonObject("poll")

    /**
     * Returns the voter ids of one option, found by option id, in stored order; the list equality
     * checks below depend on that order.
     */
    private fun voters(id: Int, optionId: Int) =
            poll(id)["options"].asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == optionId }["voter_ids"].asJsonArray.map { it.asInt }

    @Test
    fun aVotedPollShowsItsOptionsAndCounts() {
        TestSupport.signIn()
        val screen = open(3)
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Where should the offsite be?", "Chen Wei", "Mountains", "Beach", "3 of 4 participants voted")))
        // Mountains holds two of the three seeded votes and Beach one, so 2 of 3 becomes 66 and 1
        // of 3 becomes 33; the expected 66 shows the share is truncated rather than rounded.
        assertEquals(mapOf("Mountains" to 66, "Beach" to 33), bars(screen))
        // The default account has already voted, so it sees bars and no radio row.
        assertFalse(screen.findViewById<View>(R.id.radio).isShown)
    }

    /**
     * Waits for any showing dialog and presses its positive button. It casts to the framework
     * AlertDialog, so it fits only dialogs of that class; the titled overload below handles
     * androidx dialogs.
     */
    private fun confirm() {
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Radio labels are trimmed before the comparison, so padding around the option text does not
     * matter.
     */
    private fun radio(screen: PollDetailActivity, text: String): RadioButton {
        val group = screen.findViewById<RadioGroup>(R.id.radio_options)
        return (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text.toString().trim() == text }
    }

    @Test
    fun votingRecordsTheVoteOnTheServerAndUpdatesTheBars() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val screen = open(3)
        val vote = screen.findViewById<Button>(R.id.poll_btn_vote)
        // Picking an option is what enables the vote button, as the next assertion checks.
        radio(screen, "Beach").performClick()
        assertTrue(vote.isEnabled)
        vote.performClick()
        confirm()
        TestSupport.awaitUntil { voters(3, 302).contains(12) }
        // With this account's vote the counts become two and two, so 2 of 4 gives 50 for each bar,
        // and the participant line reads four of four.
        TestSupport.awaitUntil { bars(screen) == mapOf("Mountains" to 50, "Beach" to 50) }
        assertTrue(MainScreenTest.texts(screen.window.decorView).contains("4 of 4 participants voted"))
        assertFalse(screen.findViewById<View>(R.id.radio_options).isShown)
    }

    @Test
    fun aVoteWithNoOptionPickedIsRefused() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val screen = open(3)
        val vote = screen.findViewById<Button>(R.id.poll_btn_vote)
        assertFalse(vote.isEnabled)
        // performClick reaches the click listener even on a disabled view, so a confirmation still
        // appears; answering it must not store a vote.
        vote.performClick()
        confirm()
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        // Both voter lists must still match the seed.
        assertEquals(listOf(10, 13), voters(3, 301))
        assertEquals(listOf(11), voters(3, 302))
        assertTrue(screen.findViewById<View>(R.id.radio_options).isShown)
    }

    @Test
    fun notifyParticipantsRemindsThoseWhoHaveNotVoted() {
        // Inside the store's lock, removes voter 11 from the second option before the screen
        // loads. This leaves two accounts without a vote: 11, and the signed-in account, whose
        // vote the earlier test records as 12.
        synchronized(server.store()) { server.store().all("posts").first { it["id"].asInt == 3 }.getAsJsonObject("poll")["options"].asJsonArray[1].asJsonObject["voter_ids"].asJsonArray.remove(com.google.gson.JsonPrimitive(11)) }
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val screen = open(3)
        assertEquals("Notify participants", screen.findViewById<TextView>(R.id.tv_send_notification).text.toString())
        co.norrilin.android.ui.post.photo.PhotoDetailTest.tapShown(screen, R.id.tv_send_notification)
        confirm()
        TestSupport.awaitUntil { TestSupport.stored(server, "notifications").any { it["user_id"].asInt == 11 && it["type"].asString == "poll_reminder" } }
        // Exactly one reminder must exist, addressed to 11, so the account sending reminders gets
        // none even though it has not voted either.
        assertEquals(listOf(11), TestSupport.stored(server, "notifications").filter { it["type"].asString == "poll_reminder" }.map { it["user_id"].asInt })
    }

    private fun comments(postId: Int) = TestSupport.stored(server, "comments").filter { it["post_id"].asInt == postId }

    /**
     * Same climb as in the feeling tests: returns the row whose parent is the comment list or a
     * reply list, after waiting for [text] to appear.
     */
    private fun row(screen: PollDetailActivity, text: String): View {
        val list = screen.findViewById<View>(R.id.recyclerView)
        TestSupport.awaitUntil { MainScreenTest.findText(list, text) != null }
        var v: View = MainScreenTest.findText(list, text)!!
        while ((v.parent as View).id != list.id && (v.parent as View).id != R.id.rvSubComments) v = v.parent as View
        return v
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        TestSupport.signIn()
        val screen = open(3)
        // Waiting for a seeded comment first makes sure the list has loaded before anything is
        // typed.
        row(screen, "Mountains, please.")
        screen.findViewById<EditText>(R.id.commentInput).append("Beach for sure")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        TestSupport.awaitUntil { comments(3).any { it["comment"].asString == "Beach for sure" } }
        val added = comments(3).first { it["comment"].asString == "Beach for sure" }
        assertEquals(11, added["user_id"].asInt)
        row(screen, "Beach for sure")

        MainScreenTest.findText(row(screen, "Mountains, please."), "Reply")!!.performClick()
        screen.findViewById<EditText>(R.id.commentInput).append("why?")
        screen.findViewById<View>(R.id.submitAddComment).performClick()
        // The reply is expected to carry parent_id 4, the stored id of the seeded comment it
        // answers.
        TestSupport.awaitUntil { comments(3).any { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == 4 } }
        assertTrue(comments(3).first { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == 4 }["comment"].asString.endsWith("why?"))

        // Choosing the Report entry from the long-click menu must take the added comment out of
        // the store.
        row(screen, "Beach for sure").performLongClick()
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == "Report" }
        dialog.listView.performItemClick(null, index, index.toLong())
        TestSupport.awaitUntil { comments(3).none { it["id"].asInt == added["id"].asInt } }
    }

    /**
     * Reads an integer array field of stored post [id], such as saved_by or subscriber_ids.
     */
    private fun ids(id: Int, key: String) = TestSupport.stored(server, "posts").first { it["id"].asInt == id }[key].asJsonArray.map { it.asInt }

    /** Opens the post's options from its header and taps the row [rowId]; waits for the sheet to close. */
    private fun option(screen: PollDetailActivity, rowId: Int) {
        screen.findViewById<View>(R.id.actionMoreDialog).performClick()
        // The sheet is a fragment tagged DialogFragment whose view is created later, so the test
        // waits until that view exists before looking up the row.
        TestSupport.awaitUntil { (screen.supportFragmentManager.findFragmentByTag("DialogFragment") as? co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment)?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("DialogFragment")!!
        val row = sheet.requireView().findViewById<View>(rowId)
        // The row's resource name is the assertion message, so a failure names the hidden row.
        assertEquals(screen.resources.getResourceEntryName(rowId), View.VISIBLE, row.visibility)
        row.performClick()
        // Waiting for the fragment's removal lets a test open the sheet again straight afterwards.
        TestSupport.awaitUntil { screen.supportFragmentManager.findFragmentByTag("DialogFragment") == null }
    }

    @Test
    fun theOptionsSheetSavesAndSubscribesOnTheServer() {
        TestSupport.signIn()
        val screen = open(3)
        option(screen, R.id.llSave)
        // Both actions are checked on the server, and 11 is the default account's id.
        TestSupport.awaitUntil { 11 in ids(3, "saved_by") }
        option(screen, R.id.llSubscribe)
        TestSupport.awaitUntil { 11 in ids(3, "subscriber_ids") }
    }

    @Test
    fun deleteFromTheSheetAsksThenRemovesThePollAndCloses() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        val screen = open(3)
        option(screen, R.id.llDelete)
        // Deletion asks first; after the positive answer, the post must be gone from the store and
        // the screen must be finishing.
        confirm()
        TestSupport.awaitUntil { TestSupport.stored(server, "posts").none { it["id"].asInt == 3 } && screen.isFinishing }
        // The screen finishes with a result intent whose deleted extra is true.
        assertTrue(org.robolectric.Shadows.shadowOf(screen).resultIntent.getBooleanExtra("deleted", false))
    }

    @Test
    fun anAdminTurnsThePollIntoThePopUpFromTheSheet() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val screen = open(3)
        option(screen, R.id.llTurnOnPopup)
        // No pop-up is set in the seed, so no confirmation is answered here, unlike the replacing
        // test below; the organisation with profile id 1 must then name post 3.
        TestSupport.awaitUntil { TestSupport.stored(server, "organizations").first { it["profile"].asJsonObject["id"].asInt == 1 }["pop_up_post_id"]?.takeIf { !it.isJsonNull }?.asInt == 3 }
    }
    /**
     * A missing field or a JSON null counts as false.
     */
    private fun flag(id: Int, key: String) = TestSupport.stored(server, "posts").first { it["id"].asInt == id }[key]?.takeIf { !it.isJsonNull }?.asBoolean == true

    /**
     * Returns null when the organisation has no pop_up_post_id field or the field is a JSON null.
     */
    private fun popUp() = TestSupport.stored(server, "organizations").first { it["profile"].asJsonObject["id"].asInt == 1 }["pop_up_post_id"]?.takeIf { !it.isJsonNull }?.asInt

    /** Answers the sheet's confirmation titled [title] with its positive button, which must read [positive]. */
    private fun confirm(title: String, positive: String) {
        // Matches the dialog by a text view carrying [title], so the wait does not end on some
        // other dialog.
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.let { it.isShowing && TestSupport.textView(it.window!!.decorView, title) != null } == true }
        val button = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // Checking the label proves which choice the positive button stands for.
        assertEquals(positive, button.text.toString())
        button.performClick()
    }

    @Test
    fun anAdminPinsThenHighlightsThePollFromTheSheet() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val screen = open(3)
        option(screen, R.id.llPin)
        // The dialog offers pinning together with highlighting; the positive button reads Pin
        // Only, so only pinned is set and highlighted stays false.
        confirm("Pin & Highlight", "Pin Only")
        TestSupport.awaitUntil { flag(3, "pinned") }
        assertFalse(flag(3, "highlighted"))
        option(screen, R.id.llHighlight)
        // Highlighting from the sheet is stored without a dialog being answered.
        TestSupport.awaitUntil { flag(3, "highlighted") }
    }

    @Test
    fun unpinningAHighlightedPollAsksFirstAndKeepsTheHighlight() {
        // Seeds the poll as both pinned and highlighted, inside the store's lock, before the
        // screen opens.
        synchronized(server.store()) { server.store().all("posts").first { it["id"].asInt == 3 }.apply { addProperty("pinned", true); addProperty("highlighted", true) } }
        TestSupport.signIn("ana@acme.test", "Secret123")
        val screen = open(3)
        option(screen, R.id.llUnpin)
        // Nothing is stored until the confirmation is answered.
        assertTrue(flag(3, "pinned"))
        confirm("UnpinPost", "Unpin")
        TestSupport.awaitUntil { !flag(3, "pinned") }
        // Unpinning leaves the highlight set.
        assertTrue(flag(3, "highlighted"))
    }

    @Test
    fun repostFromTheSheetGoesToThePickedGroup() {
        TestSupport.signIn()
        val screen = open(3)
        option(screen, R.id.llRepost)
        // Robolectric only records the started intent, so the test builds the group picker from
        // that intent by hand.
        val picker = Robolectric.buildActivity(co.norrilin.android.v2.ui.group.SelectGroupV2Activity::class.java, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity).setup().get()
        TestSupport.awaitUntil { TestSupport.textView(picker.window.decorView, "Design") != null }
        // Walks up from the group's name to the first ancestor with a click listener, and clicks
        // that row to pick the group.
        generateSequence(TestSupport.textView(picker.window.decorView, "Design") as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        TestSupport.awaitUntil { TestSupport.stored(server, "posts").any { it["repost_of"]?.takeIf { r -> !r.isJsonNull }?.asInt == 3 } }
        val repost = TestSupport.stored(server, "posts").first { it["repost_of"]?.takeIf { r -> !r.isJsonNull }?.asInt == 3 }
        // The repost must land in group 101, the one picked, and be owned by the default account.
        assertEquals(101, repost["group_id"].asInt)
        assertEquals(11, repost["user_id"].asInt)
    }

    @Test
    fun reportSendsAReasonAndBlockHidesTheAuthorAndCloses() {
        TestSupport.signIn()
        val screen = open(3)
        option(screen, R.id.llReport)
        val report = Robolectric.buildActivity(co.norrilin.android.ui.report.ReportPostActivity::class.java, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity).setup().get()
        // check(1) selects the radio button whose view id is 1; the stored report is then expected
        // to mention Spam.
        report.findViewById<RadioGroup>(R.id.reasons).check(1)
        report.findViewById<Button>(R.id.submit).performClick()
        TestSupport.awaitUntil { report.isFinishing }
        // single() fails unless exactly one report was stored.
        val sent = TestSupport.stored(server, "reports").single()
        assertEquals(listOf(3, 11), listOf(sent["post_id"].asInt, sent["user_id"].asInt))
        assertTrue(sent.toString(), sent.toString().contains("Spam"))

        option(screen, R.id.llBlock)
        // Blocking finishes the screen at once, with no wait in between.
        assertTrue(screen.isFinishing)
        // The author's id, 12, must now be among the locally stored blocked ids.
        assertTrue(co.norrilin.android.v2.util.PrefShareUtil.getBlockedUserIds().contains(12))
    }

    @Test
    fun anAdminReplacesAnotherPopUpWithThePollThenTurnsItOff() {
        // Makes post 1 the organisation's pop-up before the screen opens, so turning the poll on
        // brings up a replacement confirmation.
        synchronized(server.store()) { server.store().all("organizations").first { it["profile"].asJsonObject["id"].asInt == 1 }.addProperty("pop_up_post_id", 1) }
        TestSupport.signIn("ana@acme.test", "Secret123")
        val screen = open(3)
        option(screen, R.id.llTurnOnPopup)
        confirm("Pop Up this Post?", "Pop Up")
        TestSupport.awaitUntil { popUp() == 3 }
        // The pop-up is turned off from a freshly opened screen, which reads the pop-up state the
        // store now holds.
        option(open(3), R.id.llTurnOffPopup)
        TestSupport.awaitUntil { popUp() == null }
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForThePoll() {
        TestSupport.signIn()
        // share_btn is this screen's share control.
        co.norrilin.android.ui.post.photo.PhotoDetailTest.shareLinkThrough(open(3), server, R.id.share_btn, 3)
    }
}
