/*
 * Exercises RecognitionDetailActivity against the stub server's seeded post 5. It covers what the
 * screen shows, loving, comments, the likers and tagged lists, deletion and sharing. Each test
 * gets a new server from TestSupport and signs in before open. open waits until the target names
 * are filled, which marks the loaded post. Shared flows come from PhotoDetailTest. Server data is
 * read through TestSupport.stored copies, or changed under the store's lock.
 */
package co.norrilin.android.ui.appreciation

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.post.photo.PhotoDetailTest
import co.norrilin.android.ui.PictureViewActivity
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
import co.norrilin.android.viewmodel.UserViewModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RecognitionDetailTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Picasso's provider is set up under the app's authority so Picasso has a context when the
        // screen loads pictures.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Recognition post [id] opened with the intent BaseActivity.openDetail builds, loaded. */
    private fun open(id: Int): RecognitionDetailActivity {
        val intent = Intent(Happy5Application.getInstance(), RecognitionDetailActivity::class.java).putExtra("id", id)
        val screen = Robolectric.buildActivity(RecognitionDetailActivity::class.java, intent).setup().get()
        // Target names stay empty until the post arrives from the server, so waiting on them keeps
        // the assertions off an unloaded screen.
        TestSupport.awaitUntil { screen.findViewById<TextView>(R.id.tv_target_names).text.isNotEmpty() }
        return screen
    }

    private fun text(screen: RecognitionDetailActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun aRecognitionShowsItsTargetValueKeyBehaviourSkillsAndPicture() {
        TestSupport.signIn()
        val screen = open(5)
        // The collected screen text covers values that are checked without a view id.
        val shown = MainScreenTest.texts(screen.window.decorView)
        assertEquals("Ben", text(screen, R.id.tv_target_names))
        assertEquals("Courage", text(screen, R.id.tv_value_name))
        assertEquals("Speaks up", text(screen, R.id.tv_key_behaviour))
        assertTrue(shown.toString(), shown.containsAll(listOf("Ana Lopez", "Ben raised the accessibility issue early and saved us a week.", "Tries new things")))
        assertTrue(screen.findViewById<View>(R.id.cl_image_recognition_container).isShown)
        screen.findViewById<View>(R.id.iv_recognition).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PictureViewActivity::class.java.name, started.component!!.className)
        // The picture's url must be among the started intent's extras, whatever key holds it.
        assertTrue(started.extras!!.keySet().map { started.extras!!.get(it) }.contains("https://img.test/recognition-5.png"))
    }

    @Test
    fun threeTargetsAreNamedTogetherAndEachOfTheirPicturesOpensTheirProfile() {
        // The store is changed under its lock because the server thread reads it, and before open,
        // so the first load already sees three receivers.
        synchronized(server.store()) {
            server.store().all("posts").first { it["id"].asInt == 5 }.getAsJsonObject("recognition").add("receiver_ids", com.google.gson.JsonParser.parseString("[11, 12, 13]"))
        }
        TestSupport.signIn()
        val screen = open(5)
        // Three receivers are joined with a comma and a final "and".
        assertEquals("Ben, Chen and Dina", text(screen, R.id.tv_target_names))
        val pictures = listOf(R.id.iv_target_profile_picture_3_1, R.id.iv_target_profile_picture_3_2, R.id.iv_target_profile_picture_3_3).map { screen.findViewById<View>(it) }
        assertTrue(pictures.all { it.isShown })
        // With three targets, the single-picture view is hidden in favour of the three-picture
        // row.
        assertFalse(screen.findViewById<View>(R.id.iv_target_profile_picture).isShown)
        pictures[2].performClick()
        // The third picture belongs to the third receiver id, 13.
        assertEquals(13, shadowOf(screen).nextStartedActivity.getIntExtra("user_id", -1))
    }

    @Test
    fun aRecognitionThatIsGoneSaysSoAndCloses() {
        TestSupport.signIn()
        // Id 999 is not in the store, so the load fails.
        val intent = Intent(Happy5Application.getInstance(), RecognitionDetailActivity::class.java).putExtra("id", 999)
        val screen = Robolectric.buildActivity(RecognitionDetailActivity::class.java, intent).setup().get()
        // The screen closes itself after the failed load, and the toast is read once it is
        // finishing.
        TestSupport.awaitUntil { screen.isFinishing }
        assertEquals("This post may have been removed or the person who owns it may not have permission to share it with you", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Reads post 5's lover_ids from a copy of the stored posts, so it reflects what the server
     * saved after each tap.
     */
    private fun lovers() = TestSupport.stored(server, "posts").first { it["id"].asInt == 5 }["lover_ids"].asJsonArray.map { it.asInt }

    @Test
    fun unloveThenLoveChangesTheLoversOnTheServerAndTheCount() {
        TestSupport.signIn()
        val screen = open(5)
        val love = screen.findViewById<View>(R.id.loveButton)
        // The default user, id 11 in lover_ids, already loves post 5, so the button starts
        // selected and the count is 3.
        assertTrue(love.isSelected)
        PhotoDetailTest.tapShown(screen, R.id.loveButton)
        // Both the server's list and the shown count must change: 3 likes drop to 2, and loving
        // again brings back 3.
        TestSupport.awaitUntil { 11 !in lovers() && text(screen, R.id.totalLikes) == "2 likes" }
        assertFalse(love.isSelected)
        PhotoDetailTest.tapShown(screen, R.id.loveButton)
        TestSupport.awaitUntil { 11 in lovers() && text(screen, R.id.totalLikes) == "3 likes" }
        assertTrue(love.isSelected)
    }

    @Test
    fun aCommentIsAddedRepliedToAndDeletedThroughItsFirstOption() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        PhotoDetailTest.commentReplyAndDelete(open(5), server, 5, 12, "Congrats Ben", "and thanks")
    }

    /** The names the users dialog (EmployeesDialogFragment) lists once it has loaded. */
    private fun listed(screen: RecognitionDetailActivity): List<String> {
        // The dialog's list gets its adapter only once the users have loaded, so the wait polls
        // for the adapter, not just the fragment.
        TestSupport.awaitUntil { (screen.supportFragmentManager.findFragmentByTag("EmployeesDialog") as? DialogFragment)?.dialog?.findViewById<ListView>(R.id.list)?.adapter != null }
        val list = (screen.supportFragmentManager.findFragmentByTag("EmployeesDialog") as DialogFragment).dialog!!.findViewById<ListView>(R.id.list)
        // Display names are returned in adapter order.
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as UserViewModel).displayName }
    }

    @Test
    fun theLikersListShowsWhoLovedItAndOpensAProfile() {
        TestSupport.signIn()
        val screen = open(5)
        screen.findViewById<View>(R.id.totalLikes).performClick()
        assertEquals(listOf("Ben Okafor", "Chen Wei", "Dina Park"), listed(screen))
        val list = (screen.supportFragmentManager.findFragmentByTag("EmployeesDialog") as DialogFragment).dialog!!.findViewById<ListView>(R.id.list)
        // Row 1, with its view from getView, is the second liker, Chen Wei, whose profile must
        // open with user_id 12.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 0)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileV2Activity::class.java.name, started.component!!.className)
        assertEquals(12, started.getIntExtra("user_id", -1))
    }

    @Test
    fun theTaggedUsersShowAndTheirListLoads() {
        TestSupport.signIn()
        val screen = open(5)
        // The tagged user is shown as "with" and the name.
        assertEquals("with Dina Park", text(screen, R.id.tagWith))
        screen.findViewById<View>(R.id.tagWithContainer).performClick()
        // Tapping the tag row opens the same EmployeesDialog, listing only the tagged user.
        assertEquals(listOf("Dina Park"), listed(screen))
    }

    @Test
    fun itsAuthorDeletesTheRecognitionFromTheOptions() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        // This is the post's author, for whom deletion is offered in the options sheet.
        PhotoDetailTest.deleteFromTheSheet(open(5), server, 5)
    }

    @Test
    fun shareLinkHandsOnTheServersLinkForTheRecognition() {
        TestSupport.signIn()
        // The share button's id is passed on with post id 5.
        PhotoDetailTest.shareLinkThrough(open(5), server, R.id.shareButton, 5)
    }
}
