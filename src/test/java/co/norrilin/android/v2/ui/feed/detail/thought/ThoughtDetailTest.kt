/*
 * Opens thought post 1's detail screen as the default signed-in user, id 11, and exercises what
 * the screen shows and does. That covers counts, likes, comments with replies, edits and deletes,
 * older comments loaded on request, @ and # suggestions, tappable tags and names, the Send
 * button's rules, and the likers and viewers dialogs. Each effect is checked both on screen,
 * through the view binding and the text helpers, and in the server's stored posts or comments.
 * open waits for the post and its comments to load. row, find and chooseCommentOption reach a
 * comment by its exact text and act on it the way a user would.
 */
package co.norrilin.android.v2.ui.feed.detail.thought

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.databinding.V2ActivityThoughtDetailBinding
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import co.norrilin.android.model.datamodel.requestmodel.CommentItemRequestModel
import co.norrilin.android.model.datamodel.requestmodel.CommentRequestModel
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.ui.feed.UsersDialog
import co.norrilin.android.ui.feed.HashtagFeedActivity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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
class ThoughtDetailTest {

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
     * Same walk as in SingleFeedsTest: depth first, counting only TextViews that are shown and not
     * blank.
     */
    private fun texts(view: View): List<String> =
            listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && view.isShown }) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Throws if no stored item has that id.
     */
    private fun stored(collection: String, id: Int): JsonObject = TestSupport.stored(server, collection).first { it["id"].asInt == id }

    /** Post [id] opened the way BaseActivity.openDetail opens a thought, loaded with its comments. */
    private fun open(id: Int): ThoughtDetailV2Activity {
        val intent = ThoughtDetailV2Activity.buildIntent(Happy5Application.getInstance(), id, 0, false, false, 0)
        val screen = Robolectric.buildActivity(ThoughtDetailV2Activity::class.java, intent).setup().get()
        // Tests assert on comments right away, so comment loading must have finished too, not only
        // the post.
        TestSupport.awaitUntil { screen.viewModel.feedModel.get() != null && !screen.viewModel.loadingComments.get() }
        return screen
    }

    /**
     * The cast is to this screen's own binding class.
     */
    private val ThoughtDetailV2Activity.binding get() = viewDataBinding as V2ActivityThoughtDetailBinding

    @Test
    fun aThoughtPostShowsItsTextAuthorAndCounts() {
        val screen = open(1)
        val shown = texts(screen.window.decorView)
        // Post 1 starts with 2 likes, 3 comments and 3 views. The shown list itself is the failure
        // message.
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome to our new culture space! #welcome #teamwork", "Ana Lopez",
                "2 Likes", "3 Comments", "3 Views", "Glad to be here!", "Thanks Ana Lopez for setting this up")))
    }

    @Test
    fun likeAndUnlikeChangeTheCountOnTheServer() {
        val screen = open(1)
        val love = screen.binding.footerAction.tvLove
        // The signed-in user already likes post 1, so the first click unlikes it.
        assertEquals("Liked", love.text.toString())

        love.performClick()
        TestSupport.awaitUntil { screen.binding.lovesCommentsBar.tvLovesTotal.text.toString() == "1 Likes" }
        assertEquals("Like", love.text.toString())
        // Unliking removes user 11 and leaves user 12, so 2 likes become 1.
        assertEquals(listOf(12), stored("posts", 1)["lover_ids"].asJsonArray.map { it.asInt })

        love.performClick()
        TestSupport.awaitUntil { screen.binding.lovesCommentsBar.tvLovesTotal.text.toString() == "2 Likes" }
        // Liking again adds 11 back. The ids are compared as a set because their order is not
        // checked.
        assertEquals(setOf(11, 12), stored("posts", 1)["lover_ids"].asJsonArray.map { it.asInt }.toSet())
    }

    /** The comment row (or any view) showing exactly [text]. */
    private fun find(view: View, text: String): TextView? =
            (view as? TextView)?.takeIf { it.text.toString() == text && it.isShown }
                    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it), text) }.firstOrNull() }

    /** The row of the comment that reads [text]: its text view's row (v2_row_comment's root). */
    private fun row(screen: ThoughtDetailV2Activity, text: String): View {
        // Waits for the text to be shown first, because find only matches shown views.
        TestSupport.awaitUntil { find(screen.binding.recyclerView, text) != null }
        var v: View = find(screen.binding.recyclerView, text)!!
        // Climbs to the direct child of either the post's comment list or a comment's
        // rvSubComments. A reply therefore resolves to its own row, not to the row of the comment
        // it sits under. The text must be inside one of these lists for the climb to stop.
        while ((v.parent as View).id != screen.binding.recyclerView.id && (v.parent as View).id != co.norrilin.culture.reconnect.R.id.rvSubComments) v = v.parent as View
        return v
    }

    private fun send(screen: ThoughtDetailV2Activity, text: String) {
        // append keeps anything already in the input, such as whatever ends up before "thanks" in
        // the stored reply.
        screen.binding.commentInput.commentInput.append(text)
        // The button must read "Send" before the tap.
        assertEquals("Send", screen.binding.commentInput.submitComment.text.toString())
        screen.binding.commentInput.submitComment.performClick()
    }

    private fun chooseCommentOption(screen: ThoughtDetailV2Activity, text: String, option: String) {
        row(screen, text).performLongClick()
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the menu entry by its text, so the order of the entries does not matter.
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == option }
        // performItemClick runs the list's item listener the way a tap would; no item view is
        // needed.
        dialog.listView.performItemClick(null, index, index.toLong())
    }

    /**
     * Read fresh on each call and filtered to one post.
     */
    private fun comments(postId: Int) = TestSupport.stored(server, "comments").filter { it["post_id"].asInt == postId }

    @Test
    fun aCommentIsAddedRepliedToEditedAndDeleted() {
        val screen = open(1)

        send(screen, "Nice post")
        TestSupport.awaitUntil { comments(1).any { it["comment"].asString == "Nice post" } }
        val added = comments(1).first { it["comment"].asString == "Nice post" }
        // 11 is the signed-in user.
        assertEquals(11, added["user_id"].asInt)
        row(screen, "Nice post")
        // Three comments before, four after.
        TestSupport.awaitUntil { screen.binding.lovesCommentsBar.tvCommentsTotal.text.toString() == "4 Comments" }

        // The Reply link is looked up inside that comment's own row, not anywhere on screen.
        find(row(screen, "Nice post"), "Reply")!!.performClick()
        send(screen, "thanks")
        // The reply is found by its parent_id, which is the id of the comment it answers.
        TestSupport.awaitUntil { comments(1).any { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt } }
        val reply = comments(1).first { it["parent_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == added["id"].asInt }
        // The stored text may carry more before the typed word, so only its end is checked. The
        // row is then looked up by the full stored text.
        assertTrue(reply["comment"].asString, reply["comment"].asString.endsWith("thanks"))
        row(screen, reply["comment"].asString)

        chooseCommentOption(screen, "Nice post", "Edit")
        // Editing uses a separate input, editCommentInput, which is filled with the new text
        // before the same submit button is tapped.
        screen.binding.commentInput.editCommentInput.setText("Nicer post")
        screen.binding.commentInput.submitComment.performClick()
        TestSupport.awaitUntil { comments(1).any { it["comment"].asString == "Nicer post" } }
        row(screen, "Nicer post")

        chooseCommentOption(screen, "Nicer post", "Delete")
        TestSupport.awaitUntil { comments(1).none { it["id"].asInt == added["id"].asInt } }
        // The deleted comment leaves the list while an older one stays, so only the deleted
        // comment was removed.
        TestSupport.awaitUntil { find(screen.binding.recyclerView, "Nicer post") == null && find(screen.binding.recyclerView, "Glad to be here!") != null }
    }

    @Test
    fun previousCommentsLoadOnRequest() {
        val dataManager = AppDataManager(Happy5Application.getInstance())
        // Ten comments are added before the screen opens, so the first load already includes them.
        for (i in 1..10) {
            dataManager.sendComment(1, CommentRequestModel().setComment(CommentItemRequestModel().setContent("Comment $i"))).blockingFirst()
        }
        val screen = open(1)
        TestSupport.awaitUntil { find(screen.binding.recyclerView, "Comment 1") != null }
        // The oldest comment is not part of the first load.
        assertEquals(null, find(screen.binding.recyclerView, "Glad to be here!"))

        val previous = screen.binding.newMoreComments.tvShowPreviousComments
        // The button's count is the 2 older comments left out of the first load.
        assertEquals("Show 2 Previous Comments", previous.text.toString())
        previous.performClick()
        TestSupport.awaitUntil { find(screen.binding.recyclerView, "Glad to be here!") != null }
        assertTrue(find(screen.binding.recyclerView, "Thanks Ana Lopez for setting this up") != null)
        // Once the older comments are loaded, the button is hidden.
        assertEquals(View.GONE, previous.visibility)
    }

    @Test
    fun atShowsMatchingGroupMembersAndHashMatchingHashtags() {
        val screen = open(1)
        val input = screen.binding.commentInput
        input.commentInput.append("Hi @Di")
        // Only members matching "Di" are listed; a member who does not match is absent.
        TestSupport.awaitUntil { input.listViewSuggestion.isShown && find(input.listViewSuggestion, "Dina Park") != null }
        assertEquals(null, find(input.listViewSuggestion, "Chen Wei"))

        // The click goes to the suggestion's parent if that parent has a click listener, and to
        // the text itself otherwise.
        find(input.listViewSuggestion, "Dina Park")!!.let { (it.parent as? View)?.takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick()
        // Picking a member replaces "@Di" with that member's full name, without the "@".
        assertEquals("Hi Dina Park", input.commentInput.text.toString().trim())

        input.commentInput.append(" #team")
        TestSupport.awaitUntil { find(input.listViewSuggestion, "#teamwork") != null }
        // Only tags matching the typed "#team" are offered.
        assertEquals(null, find(input.listViewSuggestion, "#welcome"))
    }

    @Test
    fun aHashtagPickedFromTheSuggestionsIsSavedAsAHashtagNotAMention() {
        val screen = open(1)
        val input = screen.binding.commentInput
        input.commentInput.append("Go #team")
        TestSupport.awaitUntil { find(input.listViewSuggestion, "#teamwork") != null }
        find(input.listViewSuggestion, "#teamwork")!!.let { (it.parent as? View)?.takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick()
        // The text is already in the input, so Send is tapped directly instead of through send.
        input.submitComment.performClick()
        TestSupport.awaitUntil { comments(1).any { it["comment"].asString == "Go #teamwork" } }
        // A hashtag picked from the list stores no mention.
        assertEquals(0, comments(1).first { it["comment"].asString == "Go #teamwork" }["meta_mentions"].asJsonArray.size())
    }

    /** Taps [view] in the middle of its [text]'s first letters, as a finger would. */
    private fun tapOn(view: TextView, text: String) {
        // Aims two characters into the word; for "#teamwork" that is its "e", away from the word's
        // edges. If the text is absent, indexOf gives -1 and the tap lands at offset 1.
        val offset = view.text.indexOf(text) + 2
        val line = view.layout.getLineForOffset(offset)
        // Layout positions are measured from the text area, so the padding is added to turn them
        // into view coordinates.
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        // The vertical middle of the line that holds the offset.
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // DOWN and then UP 10 ms later, which makes a short tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Real text measuring, so a tap lands on the word it aims at. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aTagInThePostOpensItsFeedAndANameInACommentItsProfile() {
        val screen = open(1)
        tapOn(screen.binding.messageView, "#teamwork")
        val feed = shadowOf(screen).nextStartedActivity
        assertEquals(HashtagFeedActivity::class.java.name, feed.component!!.className)
        // The tag goes into the extra without its "#".
        assertEquals("teamwork", feed.getStringExtra(HashtagFeedActivity.EXTRA_HASHTAG_NAME))

        // The comment must be laid out before its text can be measured.
        TestSupport.awaitUntil { find(screen.binding.recyclerView, "Thanks Ana Lopez for setting this up")?.layout != null }
        tapOn(find(screen.binding.recyclerView, "Thanks Ana Lopez for setting this up")!!, "Ana Lopez")
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileV2Activity::class.java.name, profile.component!!.className)
        // The name in the comment leads to user 10's profile.
        assertEquals(10, profile.getIntExtra("user_id", -1))
    }

    @Test
    fun theSendButtonTakesNoEmptyOrShortComment() {
        // The last argument is 10 here and 0 in the other tests. With 10, nine characters leave
        // Send disabled and eleven enable it.
        val intent = ThoughtDetailV2Activity.buildIntent(Happy5Application.getInstance(), 1, 0, false, false, 10)
        val screen = Robolectric.buildActivity(ThoughtDetailV2Activity::class.java, intent).setup().get()
        // Only the post is awaited, because the input rules do not need the comments.
        TestSupport.awaitUntil { screen.viewModel.feedModel.get() != null }
        val input = screen.binding.commentInput
        assertFalse(input.submitComment.isEnabled)
        input.commentInput.setText("          ")
        // Ten spaces count as blank, and Send stays disabled.
        assertFalse(input.submitComment.isEnabled)
        input.commentInput.setText("Too short")
        assertFalse(input.submitComment.isEnabled)
        // The counter shows the 9 characters typed in "Too short".
        assertEquals("9", input.tvCommentCharacterCounter.text.toString())
        input.commentInput.setText("Long enough")
        assertTrue(input.submitComment.isEnabled)
    }

    /** The names the users dialog that [tap] opens lists, once loaded. */
    private fun usersListed(screen: ThoughtDetailV2Activity, tap: View, count: Int): List<String> {
        tap.performClick()
        // count is one less than the number of texts a full dialog shows: its title, each name,
        // and Close. Likers with two names gives 4 texts, so count 3 waits for all of them.
        TestSupport.awaitUntil { (screen.supportFragmentManager.findFragmentByTag("UsersDialog") as? UsersDialog)?.dialog?.let { texts(it.window!!.decorView).size > count } == true }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("UsersDialog") as UsersDialog)
        val shown = texts(dialog.dialog!!.window!!.decorView)
        // The dialog is dismissed and its fragment awaited gone, so the next call finds a new
        // dialog instead of this one.
        dialog.dismiss()
        TestSupport.awaitUntil { screen.supportFragmentManager.findFragmentByTag("UsersDialog") == null }
        return shown
    }

    @Test
    fun likersAndViewersAreListed() {
        val screen = open(1)
        val bar = screen.binding.lovesCommentsBar
        assertEquals(listOf("Likers", "Ben Okafor", "Chen Wei", "Close"), usersListed(screen, bar.tvLovesTotal, 3))
        // Viewers lists three names, which makes five texts, so count is 4.
        assertEquals(listOf("Viewers", "Ben Okafor", "Chen Wei", "Dina Park", "Close"), usersListed(screen, bar.tvViewersTotal, 4))
    }

    @Test
    fun onlyTheAuthorOfACommentMayEditOrDeleteIt() {
        val screen = open(1)
        row(screen, "Thanks Ana Lopez for setting this up").performLongClick()
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val others = ShadowDialog.getLatestDialog() as AlertDialog
        // A comment written by someone else offers only Report.
        assertEquals(listOf("Report"), (0 until others.listView.adapter.count).map { others.listView.adapter.getItem(it).toString() })
        others.dismiss()

        row(screen, "Glad to be here!").performLongClick()
        // The check against the first dialog is needed because getLatestDialog can still return it
        // until the new one exists.
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.let { it !== others && it.isShowing } == true }
        val own = ShadowDialog.getLatestDialog() as AlertDialog
        // The signed-in user's own comment offers Edit and Delete, and not Report.
        assertEquals(listOf("Edit", "Delete"), (0 until own.listView.adapter.count).map { own.listView.adapter.getItem(it).toString() })
    }
}
