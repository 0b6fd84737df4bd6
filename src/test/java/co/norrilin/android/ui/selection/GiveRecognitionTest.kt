/*
 * Drives the recognition flow under Robolectric against a stub server, one screen at a time:
 * colleague or group picker, value list, key behaviours, skills, composer, and back to the main
 * screen. next builds each screen from the intent its predecessor started, after checking the
 * class, so the tests follow the app's own navigation. valuesFor, composeWithValueAndSkill and
 * pickValueSkillAndSend chain these steps. The tests then check what the server stored through
 * recognition and, once, what the feed endpoint returns. Organisation settings are changed by
 * editing acme's record in the store, under the store's lock, before the screens that read them
 * open.
 */
package co.norrilin.android.ui.selection

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.appreciation.RecognitionComposerActivity
import co.norrilin.android.ui.skill.SelectSkillsActivity
import co.norrilin.android.ui.skill.SelectValueActivity
import co.norrilin.android.v2.data.remote.ApiHelper
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity
import co.norrilin.android.v2.ui.home.HomeFragment
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.clickText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.findText
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.openMain
import co.norrilin.android.v2.ui.main.MainScreenTest.Companion.texts
import co.norrilin.android.v2.ui.recognition.keybehavior.KeyBehaviorV2Activity
import co.norrilin.culture.reconnect.R
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Giving a recognition, from the performance link or the home screen's group path, to the feed. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionTest {

    private lateinit var server: StubServer
    /**
     * Read when the test instance is created. JUnit makes a new instance for each test method.
     */
    private val app = Happy5Application.getInstance()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        // The picture loader's provider, as the system starts the app's providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "co.norrilin.culture.reconnect.com.squareup.picasso")
        TestSupport.signIn()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The screen [from] starts next, set up as the app would, of the expected class. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Activities may be started from asynchronous callbacks, so this waits. peek leaves the
        // intent queued, then nextStartedActivity removes it, so the next call sees the following
        // start.
        TestSupport.awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() takes the screen through create, start and resume, as it would be when the app
        // shows it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Waits until every given text is drawn somewhere in the activity's view tree, in any order.
     */
    private fun shows(activity: Activity, vararg text: String) =
            TestSupport.awaitUntil { texts(activity.window.decorView).containsAll(text.toList()) }

    /** The performance link as a push or link hands it to the app's start; the colleague picker it opens. */
    private fun openFromPerformanceLink(): SelectEmployeesForRecognitionActivity {
        // The link stacks the main screen under the picker; the main screen keeps the organisation's settings.
        openMain()
        // The extra from_performance set to give_recognition is what marks the start as the
        // performance link.
        val link = Intent(app, BootstrapActivity::class.java).putExtra("from_performance", "give_recognition")
        val bootstrap = Robolectric.buildActivity(BootstrapActivity::class.java, link).setup().get()
        TestSupport.awaitUntil { shadowOf(bootstrap).peekNextStartedActivity() != null }
        var intent = shadowOf(bootstrap).nextStartedActivity
        // Bootstrap can start MainActivity before the picker, so those intents are skipped until
        // another class comes up.
        while (intent.component?.className == MainActivity::class.java.name) intent = shadowOf(bootstrap).nextStartedActivity
        assertEquals(SelectEmployeesForRecognitionActivity::class.java.name, intent.component!!.className)
        // Empties whatever else bootstrap started, so nothing it queued is left over.
        while (shadowOf(bootstrap).nextStartedActivity != null) Unit
        return Robolectric.buildActivity(SelectEmployeesForRecognitionActivity::class.java, intent).setup().get()
    }

    /** From the value list on: picks Integrity, its key behaviour and one skill; the composer that follows. */
    private fun composeWithValueAndSkill(values: SelectValueActivity): RecognitionComposerActivity {
        shows(values, "Integrity", "Courage")
        clickText(values.window.decorView, "Integrity")
        // Tapping a value opens its key behaviours. The key behaviour then opens the skill list.
        val keyBehaviours = next(values, KeyBehaviorV2Activity::class.java)
        shows(keyBehaviours, "Keeps promises", "Owns mistakes")
        clickText(keyBehaviours.window.decorView, "Keeps promises")
        val skills = next(keyBehaviours, SelectSkillsActivity::class.java)
        shows(skills, "Speaks up")
        findText(skills.window.decorView, "Speaks up")!!.performClick()
        // Next confirms the picked skill and opens the composer.
        skills.findViewById<View>(R.id.button_next).performClick()
        return next(skills, RecognitionComposerActivity::class.java)
    }

    private fun send(composer: RecognitionComposerActivity, message: String) {
        composer.findViewById<EditText>(R.id.edit_text_recognition_message).setText(message)
        composer.findViewById<View>(R.id.button_send_recognition).performClick()
    }

    /** Writes the message and sends; the main screen opens again. */
    private fun pickValueSkillAndSend(values: SelectValueActivity, message: String) {
        val composer = composeWithValueAndSkill(values)
        send(composer, message)
        // After a send, the composer starts MainActivity. Waiting for that start is how the test
        // knows the send finished.
        TestSupport.awaitUntil { shadowOf(composer).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(composer).nextStartedActivity.component!!.className)
    }

    /** The colleague picker from the performance link with [name] picked, and the value list Next opens. */
    private fun valuesFor(name: String): SelectValueActivity {
        val picker = openFromPerformanceLink()
        shows(picker, name)
        clickText(picker.window.decorView, name)
        picker.findViewById<View>(R.id.button_next).performClick()
        return next(picker, SelectValueActivity::class.java)
    }

    /**
     * Finds the organisation whose profile id is 1 in the store and returns the stored object, so
     * edits to it change what the server answers. first throws if there is none.
     */
    private fun acme(): JsonObject = server.store().all("organizations").first { it["profile"].asJsonObject["id"].asInt == 1 }

    /**
     * Finds the stored recognition post with [caption], or null. The safe call on post_type_v2
     * passes over posts that lack the field.
     */
    private fun recognition(caption: String): JsonObject? = TestSupport.stored(server, "posts")
            .firstOrNull { it["post_type_v2"]?.asString == "recognition" && it.getAsJsonObject("recognition")["caption"].asString == caption }

    @Test
    fun fromThePerformanceLinkTwoColleaguesAreRecognisedAndThePostShowsInTheFeed() {
        val picker = openFromPerformanceLink()
        shows(picker, "Ana Lopez", "Chen Wei")
        clickText(picker.window.decorView, "Ana Lopez")
        clickText(picker.window.decorView, "Chen Wei")
        picker.findViewById<View>(R.id.button_next).performClick()
        pickValueSkillAndSend(next(picker, SelectValueActivity::class.java), "Thanks for the launch #teamwork")

        val stored = recognition("Thanks for the launch #teamwork")!!.getAsJsonObject("recognition")
        // Picking Ana Lopez then Chen Wei stores receiver ids 10 and 12, in that order, together
        // with value id 11 and skill 21 from the chain.
        assertEquals(listOf(10, 12), stored.getAsJsonArray("receiver_ids").map { it.asInt })
        assertEquals(11, stored["value_id"].asInt)
        assertEquals(listOf(21), stored.getAsJsonArray("skill_ids").map { it.asInt })
        // The source field records the entry path. Compare the home screen's group path below.
        assertEquals("performance public recognition button", stored["source"].asString)
        // The feed is read back through the app's own API client. blockingFirst waits for the
        // single response.
        val feed = ApiHelper.getApiService("", null).getGroupFeed(-1, "recognition", null, null, null, null).blockingFirst().data!!
        val shown = feed.first().recognition!!
        assertEquals("Thanks for the launch #teamwork", shown.comment)
        // The feed item lists the receivers' full names in the order they were picked.
        assertEquals(listOf("Ana Lopez", "Chen Wei"), shown.targets.map { it.fullName })
    }

    @Test
    fun aGroupPickedFromTheHomeScreenIsRecognisedForEachOtherMember() {
        val main = openMain()
        (main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).openGiveRecognition()
        val groups = next(main, SelectGroupForRecognitionActivity::class.java)
        shows(groups, "General", "Design")
        // Leadership is a group in the store but is not offered in the picker.
        assertFalse(texts(groups.window.decorView).contains("Leadership"))
        clickText(groups.window.decorView, "Design")
        pickValueSkillAndSend(next(groups, SelectValueActivity::class.java), "Design team, great sprint")

        val stored = recognition("Design team, great sprint")!!
        assertEquals(101, stored["group_id"].asInt)
        // Recognising the Design group (group id 101) stores only receiver 12. This matches the
        // rule in the test's name: each member other than the sender.
        assertEquals(listOf(12), stored.getAsJsonObject("recognition").getAsJsonArray("receiver_ids").map { it.asInt })
        assertEquals("categories section", stored.getAsJsonObject("recognition")["source"].asString)
    }

    @Test
    fun theValuesAndEachValuesKeyBehavioursLoadFromTheServer() {
        val values = valuesFor("Dina Park")
        shows(values, "Integrity", "Courage")
        clickText(values.window.decorView, "Courage")
        val keyBehaviours = next(values, KeyBehaviorV2Activity::class.java)
        shows(keyBehaviours, "Speaks up", "Tries new things")
        // Key behaviours are loaded per value, so Integrity's "Keeps promises" is not shown under
        // Courage.
        assertFalse(texts(keyBehaviours.window.decorView).contains("Keeps promises"))
    }

    @Test
    fun atTheBehaviourLevelWithSkillsOffAPickedValueGoesStraightToTheComposer() {
        synchronized(server.store()) {
            // Setting the recognition level to "behavior" and turning skills off makes the value
            // list skip key behaviours and skills.
            acme().getAsJsonObject("config").addProperty("public_value_recognition_level", "behavior")
            acme().getAsJsonObject("recognition_config").addProperty("skills", false)
        }
        val values = valuesFor("Ana Lopez")
        shows(values, "Courage")
        clickText(values.window.decorView, "Courage")
        // With those settings, picking Courage goes straight to the composer, which shows the
        // value's name.
        val composer = next(values, RecognitionComposerActivity::class.java)
        assertEquals("Courage", composer.findViewById<TextView>(R.id.text_view_recognition_value).text.toString())
        send(composer, "Brave call in the review")
        TestSupport.awaitUntil { recognition("Brave call in the review") != null }
        val stored = recognition("Brave call in the review")!!.getAsJsonObject("recognition")
        assertEquals(2, stored["value_id"].asInt)
        // With skills turned off, the request still carries skill_ids, as an empty array.
        assertEquals(0, stored.getAsJsonArray("skill_ids").size())
    }

    @Test
    fun theComposerRefusesAnEmptyMessageAndStaysWhenTheServerRefusesTheRecognition() {
        val composer = composeWithValueAndSkill(valuesFor("Ana Lopez"))
        // A message of spaces only is refused as empty. Idling the main looper lets the posted
        // toast show.
        send(composer, "   ")
        ShadowLooper.idleMainLooper()
        assertEquals("Shouldn't be empty", ShadowToast.getTextOfLatestToast())

        // Taking "recognition" out of the organisation's allowed post types makes the server
        // refuse the post.
        synchronized(server.store()) { acme().getAsJsonObject("about").getAsJsonObject("feature_config").getAsJsonArray("allowed_post_types").remove(JsonPrimitive("recognition")) }
        send(composer, "Thanks for the help")
        val button = composer.findViewById<View>(R.id.button_send_recognition)
        // The button is disabled while the send is in flight. A re-enabled button plus a toast
        // other than the empty-message one marks the server's refusal.
        TestSupport.awaitUntil { button.isEnabled && ShadowToast.getTextOfLatestToast() != "Shouldn't be empty" }
        assertFalse(composer.isFinishing)
        assertNull(shadowOf(composer).peekNextStartedActivity())
        assertNull(recognition("Thanks for the help"))
    }

    @Test
    fun nextWithNoColleaguePickedIsRefused() {
        val picker = openFromPerformanceLink()
        shows(picker, "Ana Lopez")
        picker.findViewById<View>(R.id.button_next).performClick()
        // Idling the main looper lets the refusal toast be posted before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Please select at least one colleague", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(picker).peekNextStartedActivity())
    }
}
