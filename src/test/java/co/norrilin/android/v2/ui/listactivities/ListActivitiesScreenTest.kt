/*
 * Robolectric tests of the main screen's Activities tab against a stub server started fresh for
 * each test. openActivities builds main directly, taps the tab and waits for a given text. A test
 * then taps a row and reads the intent that the tap started through started(). read() checks a
 * notification's stored flag, showing that the tap or menu action reached the server.
 */
package co.norrilin.android.v2.ui.listactivities

import android.content.Intent
import android.view.View
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.group.GroupMembersActivity
import co.norrilin.android.v2.ui.feed.detail.thought.ThoughtDetailV2Activity
import co.norrilin.android.v2.ui.feed.group.group_detail.GroupDetailV2Activity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.android.v2.ui.survey.field.PulseSurveyFieldActivity
import co.norrilin.android.v2.ui.survey.summary.PulseSurveySummaryActivity
import co.norrilin.android.v2.ui.user.profile.UserProfileV2Activity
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
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The Activities tab of the main screen: the user's activities, read state, and where each leads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class ListActivitiesScreenTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Opens the Activities tab and waits for its rows (or its empty state) to show. */
    private fun openActivities(shown: String): MainActivity {
        // Built directly rather than through openMain, so no home content is awaited.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(Happy5Application.getInstance())).setup().get()
        (findText(main.window.decorView, "Activities")!!.parent as View).performClick()
        // Waiting for a given row shows that the tab has loaded; for an empty account the text is
        // the empty state.
        TestSupport.awaitUntil { findText(main.window.decorView, shown) != null }
        return main
    }

    private fun started(main: MainActivity): Intent {
        // Consumes the start, so two calls return two successive starts.
        TestSupport.awaitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    /**
     * first throws if no notification has the id.
     */
    private fun read(id: Int) = TestSupport.stored(server, "notifications").first { it.get("id").asInt == id }.get("read").asBoolean

    @Test
    fun theActivitiesTabListsTheActivitiesAndATapMarksOneReadAndOpensItsPost() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = openActivities("Weekly pulse is open")
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Weekly pulse is open", "Dina Park endorsed your skills",
                "Chen Wei added you to Design", "Ben Okafor commented on your post", "Chen Wei loved your post")))

        clickText(main.window.decorView, "Ben Okafor commented on your post")
        val detail = started(main)
        assertEquals(ThoughtDetailV2Activity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("id", -1))
        // Notification 1, behind the tapped row, is marked read on the server after the post
        // opens.
        TestSupport.awaitUntil { read(1) }
    }

    @Test
    fun aGroupAProfileAndASurveyActivityEachOpenTheirScreen() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = openActivities("Weekly pulse is open")

        clickText(main.window.decorView, "Chen Wei added you to Design")
        val group = started(main)
        assertEquals(GroupDetailV2Activity::class.java.name, group.component!!.className)
        // The group travels as "group_id"; 101 is the group the row names.
        assertEquals(101, group.getIntExtra("group_id", -1))

        clickText(main.window.decorView, "Dina Park endorsed your skills")
        val profile = started(main)
        assertEquals(UserProfileV2Activity::class.java.name, profile.component!!.className)
        assertEquals(13, profile.getIntExtra("user_id", -1))

        // A survey opens at its occurrence: its questions, or its summary once answered.
        clickText(main.window.decorView, "Weekly pulse is open")
        val survey = started(main)
        assertTrue(survey.component!!.className, survey.component!!.className in
                listOf(PulseSurveyFieldActivity::class.java.name, PulseSurveySummaryActivity::class.java.name))
        assertEquals(1, survey.getIntExtra("survey_id", -1))
        // Both ids are passed, so the survey screen opens at that occurrence.
        assertEquals(11, survey.getIntExtra("occurrence_id", -1))
        // Waits until notifications 4, 6 and 7 are stored as read after the three taps.
        TestSupport.awaitUntil { read(4) && read(6) && read(7) }
    }

    @Test
    fun aPendingJoinRequestOpensTheGroupAndItsMembersScreen() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = openActivities("Eko Santoso asked to join Leadership")
        clickText(main.window.decorView, "Eko Santoso asked to join Leadership")
        // One tap starts two screens. Keying them by class name makes the check independent of
        // their order, and getValue throws if either is missing.
        val opened = listOf(started(main), started(main)).associateBy { it.component!!.className }
        assertEquals(102, opened.getValue(GroupDetailV2Activity::class.java.name).getIntExtra("group_id", -1))
        // The members screen reads its group under a different extra key than the detail screen.
        assertEquals(102, opened.getValue(GroupMembersActivity::class.java.name).getIntExtra("EXTRA_GROUP_ID", -1))
    }

    @Test
    fun readAllMarksEveryActivityOfTheUserRead() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        val main = openActivities("Weekly pulse is open")
        shadowOf(main).clickMenuItem(R.id.action_read_all)
        // Every notification of user 10, the signed-in account, must become read.
        TestSupport.awaitUntil { TestSupport.stored(server, "notifications").filter { it.get("user_id").asInt == 10 }.all { it.get("read").asBoolean } }
        // Notification 3 stays unread, so it is not user 10's: read all left other users' rows
        // alone.
        assertEquals(false, read(3))
    }

    @Test
    fun aUserWithNoActivitiesSeesTheEmptyState() {
        TestSupport.signIn("chen@acme.test", "Lantern42")
        // The account has no activities, so the wait succeeds only when the empty state's text
        // shows.
        openActivities("You haven’t completed any learning task")
    }
}
