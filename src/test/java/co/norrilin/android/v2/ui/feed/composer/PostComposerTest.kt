/*
 * Uses the main screen's post button to reach the composer, feeling and poll screens, fills in
 * each one, taps its post menu item, and reads the outcome back from the server's stored posts.
 * fromPostButton captures the intent the main screen starts, and post builds the target screen
 * from that exact intent. Extras the main screen adds therefore reach the screen as they would in
 * the app, such as group 100, where the thought ends up. A refusal is checked three ways: the
 * error text appears, the screen stays open, and the post count does not change. The edit test
 * reaches the composer through a thought's detail screen and options sheet instead.
 */
package co.norrilin.android.v2.ui.feed.composer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import co.norrilin.android.TestSupport
import co.norrilin.android.model.datamodel.requestmodel.PostRequestModel
import co.norrilin.android.v2.data.remote.ApiHelper
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.optionmenu.OptionMenuBSDFragment
import co.norrilin.android.v2.ui.feeling.feelingtype.FeelingTypeActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest
import co.norrilin.android.v2.ui.poll.CreatePollV2Activity
import co.norrilin.android.Happy5Application
import co.norrilin.culture.reconnect.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** Writing a post, a feeling and a poll from the main screen's post button, and editing a post's text. */
@RunWith(RobolectricTestRunner::class)
class PostComposerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // Signs in with TestSupport's default account, after the server is up.
        TestSupport.signIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Read fresh on every call, so a count taken before posting can be compared with one taken
     * after.
     */
    private fun posts(): List<JsonObject> = TestSupport.stored(server, "posts")

    /** The intent the main screen's post button starts for the option shown as [option]. */
    private fun fromPostButton(option: String, main: MainActivity = MainScreenTest.openMain()): Intent {
        // main defaults to a newly opened main screen. A test that posts twice passes in one
        // screen so both posts start from it.
        val fab = main.findViewById<View>(R.id.main_fab)
        TestSupport.awaitUntil { fab.isShown }
        fab.performClick()
        // Runs the queued main-thread work so the options dialog opened by the click is showing
        // before clickInDialog looks for it.
        ShadowLooper.idleMainLooper()
        MainScreenTest.clickInDialog(option)
        // peek leaves the intent queued, so polling does not consume it. nextStartedActivity then
        // takes it off the queue, which lets a second call on the same main screen wait for its
        // own start.
        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    private fun <T : Activity> post(type: Class<T>, intent: Intent, fill: (T) -> Unit): T {
        // Built from the given intent, as the app would start it.
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        fill(screen)
        // Posting goes through the screen's options menu item rather than a button. fill has
        // already run, so the screen posts whatever fill left in it.
        shadowOf(screen).clickMenuItem(R.id.action_composer_post)
        return screen
    }

    @Test
    fun aThoughtWrittenInTheComposerIsPostedToTheGroupAndShowsInItsFeed() {
        val before = posts().size
        val composer = post(PostComposerV2Activity::class.java, fromPostButton("Post")) {
            it.findViewById<EditText>(R.id.edit_text_composer).setText("Coffee at 3? #break")
        }
        // The screen finishing marks a successful post. On a refusal it stays open, as
        // postingWithNothingInItIsRefused checks.
        TestSupport.awaitUntil { composer.isFinishing }

        assertEquals(before + 1, posts().size)
        val stored = posts().last()
        assertEquals("thought", stored["post_type_v2"].asString)
        // The test never picks a group. The value 100 comes from the intent the main screen built.
        assertEquals(100, stored["group_id"].asInt)
        assertEquals("Coffee at 3? #break", stored["thought"].asJsonObject["caption"].asString)
        // A separate ApiHelper fetches group 100's feed from the same server, to show the new post
        // is served in that feed and not only stored.
        val feed = ApiHelper.newInstance("", null).getGroupFeed(100, null, null, null, null, 20).blockingFirst().data!!
        assertTrue(feed.any { it.id == stored["id"].asInt })
    }

    @Test
    fun postingWithNothingInItIsRefused() {
        val before = posts().size
        // Whitespace alone counts as nothing written.
        val composer = post(PostComposerV2Activity::class.java, fromPostButton("Post")) {
            it.findViewById<EditText>(R.id.edit_text_composer).setText("   ")
        }
        // Waiting for the message first makes sure the tap was handled before the screen and the
        // store are checked.
        TestSupport.awaitUntil { TestSupport.textView(composer.window.decorView, "Write something or add a photo or video first") != null }
        assertFalse(composer.isFinishing)
        assertEquals(before, posts().size)
    }

    @Test
    fun aFeelingAndAPollArePostedFromThePostButton() {
        // One main screen serves both posts. The first fromPostButton took its intent off the
        // queue, so the second waits for the poll screen's own start.
        val main = MainScreenTest.openMain()
        val feeling = post(FeelingTypeActivity::class.java, fromPostButton("Feeling", main)) { screen ->
            val types = screen.findViewById<RadioGroup>(R.id.radio_group_feeling_types)
            // The feeling types are filled in after the screen opens, so checking one earlier
            // would find no child.
            TestSupport.awaitUntil { types.childCount > 0 }
            // Picks the first type by its view id, whichever type that is.
            types.check(types.getChildAt(0).id)
            screen.findViewById<EditText>(R.id.edit_text_feeling_reason).setText("Shipped the release")
        }
        TestSupport.awaitUntil { feeling.isFinishing }
        val storedFeeling = posts().last()
        assertEquals("feeling", storedFeeling["post_type_v2"].asString)
        assertEquals("Shipped the release", storedFeeling["feeling"].asJsonObject["reason"].asString)

        val poll = post(CreatePollV2Activity::class.java, fromPostButton("Polling", main)) { screen ->
            screen.findViewById<EditText>(R.id.edit_text_poll_question).setText("Lunch?")
            // The options layout starts with at least two EditTexts. They are filled in order, and
            // the stored poll keeps that order.
            val options = screen.findViewById<LinearLayout>(R.id.layout_poll_options)
            (options.getChildAt(0) as EditText).setText("Pizza")
            (options.getChildAt(1) as EditText).setText("Sushi")
        }
        TestSupport.awaitUntil { poll.isFinishing }
        val storedPoll = posts().last()
        assertEquals("poll", storedPoll["post_type_v2"].asString)
        assertEquals(listOf("Pizza", "Sushi"), storedPoll["poll"].asJsonObject["options"].asJsonArray.map { it.asJsonObject["option"].asString })
    }

    @Test
    fun editingAPostFromItsDetailSavesTheNewText() {
        val request = PostRequestModel()
        // The content set on the request becomes the stored thought's caption, as the composer's
        // prefilled text and the final check show.
        request.getPost().setPostTypeV2("thought").setGroupId(100).setContent("Standup moved to 10")
        // The createPost response comes back untyped, and its id arrives as a Double, so it is
        // cast and then truncated to an Int.
        val id = (((ApiHelper.newInstance("", null).createPost(request).blockingFirst() as Map<*, *>)["data"] as Map<*, *>)["id"] as Double).toInt()

        val detail = Robolectric.buildActivity(ThoughtDetailV2Activity::class.java,
                ThoughtDetailV2Activity.buildIntent(Happy5Application.getInstance(), id, 0, false, false, 0)).setup().get()
        // The options icon needs the loaded post, so the click waits for the feed model.
        TestSupport.awaitUntil { detail.viewModel.feedModel.get() != null }
        detail.findViewById<View>(R.id.iv_options).performClick()
        // The sheet is a fragment tagged "DialogFragment", and its rows exist only once its view
        // has been created.
        TestSupport.awaitUntil { (detail.supportFragmentManager.findFragmentByTag("DialogFragment") as? OptionMenuBSDFragment)?.view != null }
        (detail.supportFragmentManager.findFragmentByTag("DialogFragment") as OptionMenuBSDFragment).requireView().findViewById<View>(R.id.llEdit).performClick()
        TestSupport.awaitUntil { shadowOf(detail).peekNextStartedActivity() != null }

        val composer = post(PostComposerV2Activity::class.java, shadowOf(detail).nextStartedActivity) {
            val text = it.findViewById<EditText>(R.id.edit_text_composer)
            // The edit intent carries the post, so the composer opens with the post's current
            // text.
            assertEquals("Standup moved to 10", text.text.toString())
            text.setText("Standup moved to 10:30")
        }
        TestSupport.awaitUntil { composer.isFinishing }
        // The post with the id created above now carries the new caption.
        val stored = posts().first { it["id"].asInt == id }
        assertEquals("Standup moved to 10:30", stored["thought"].asJsonObject["caption"].asString)
        // The composer sets a result before finishing, for the detail screen that started it.
        assertNotNull(shadowOf(composer).resultIntent)
    }

    @Test
    fun aFeelingWithoutOnePickedOrAPollWithOneOptionIsRefused() {
        val main = MainScreenTest.openMain()
        val before = posts().size
        // The feeling types load, but none is checked, so the only reason for the refusal is the
        // missing pick.
        val feeling = post(FeelingTypeActivity::class.java, fromPostButton("Feeling", main)) { screen ->
            TestSupport.awaitUntil { screen.findViewById<RadioGroup>(R.id.radio_group_feeling_types).childCount > 0 }
            screen.findViewById<EditText>(R.id.edit_text_feeling_reason).setText("Tired")
        }
        TestSupport.awaitUntil { TestSupport.textView(feeling.window.decorView, "Pick how you feel first") != null }

        // Only the first option is filled, which is one short of the two a poll needs.
        val poll = post(CreatePollV2Activity::class.java, fromPostButton("Polling", main)) { screen ->
            screen.findViewById<EditText>(R.id.edit_text_poll_question).setText("Lunch?")
            (screen.findViewById<LinearLayout>(R.id.layout_poll_options).getChildAt(0) as EditText).setText("Pizza")
        }
        TestSupport.awaitUntil { TestSupport.textView(poll.window.decorView, "A poll needs a question and two options") != null }
        // Neither screen finished, and nothing new was stored.
        assertFalse(feeling.isFinishing || poll.isFinishing)
        assertEquals(before, posts().size)
    }
}
