/*
 * Launches BootstrapActivity under Robolectric against a stub server and checks which activity it
 * starts next: onboarding when signed out, and the main screen when signed in, for a view link or
 * for a survey push. launch delivers an intent, waits until the activity has started another one,
 * and returns that intent. Other tests check that the accelerometer listener lives exactly as long
 * as the activity, that a link switches the organisation, and that the main screen reached from a
 * survey push shows the pop-up for the right survey.
 */
package co.norrilin.android.v2.ui.bootstrap

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.onboard.OnBoardActivity
import co.norrilin.android.v2.ui.survey.start.PulseSurveyStartDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import stubserver.StubServer

/** The app's start from its launcher, as the manifest names it. */
@RunWith(RobolectricTestRunner::class)
class BootstrapActivityTest {

    private lateinit var server: StubServer
    private val app = Happy5Application.getInstance()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * setClass keeps the given action, data and extras but routes the intent to BootstrapActivity.
     * The wait covers routing that finishes off the main thread, and nextStartedActivity takes the
     * intent off the shadow's queue.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): Intent? {
        val activity = Robolectric.buildActivity(BootstrapActivity::class.java,
                intent.setClass(app, BootstrapActivity::class.java)).setup().get()
        TestSupport.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theLauncherSendsASignedOutUserToOnboarding() {
        assertEquals(OnBoardActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun theLauncherSendsASignedInUserToTheMainScreen() {
        TestSupport.signIn()
        assertEquals(MainActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun theStartListensToTheShakeSensorUntilItsScreenIsDestroyed() {
        // The controller is built but not set up, so the accelerometer can be added to the shadow
        // SensorManager before setup() runs the activity's lifecycle and it looks for sensors.
        val controller = Robolectric.buildActivity(BootstrapActivity::class.java, Intent(Intent.ACTION_MAIN).setClass(app, BootstrapActivity::class.java))
        val sensors = shadowOf(controller.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        controller.setup()
        // One listener after setup and none after destroy means destroying the screen must
        // unregister what creating it registered.
        assertEquals(1, sensors.listeners.size)
        controller.destroy()
        assertEquals(0, sensors.listeners.size)
    }

    @Test
    fun aLinkWithAShareTokenOpensTheMainScreenWithIt() {
        TestSupport.signIn()
        val next = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.culture.example/?token=abc")))!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Only the value is checked: some extra must hold the link's token "abc", whatever its
        // key.
        assertTrue(next.extras!!.keySet().any { next.extras!!.get(it) == "abc" })
    }

    @Test
    fun aLinkForAnotherHostSwitchesTheOrganizationOnceAndOpensTheMainScreen() {
        TestSupport.signIn("ana@acme.test", "Secret123")
        // As the main screen keeps Acme's switches: its button switches to Globex.
        val dataManager = co.norrilin.android.v2.data.AppDataManager(app)
        dataManager.setFeatureConfig(dataManager.aboutUs.blockingFirst().data!!.feature_config)
        // The link's host is umbrella, yet the subdomain must end as globex, so the target comes
        // from the stored feature config and not from the host name.
        val next = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://umbrella.culture.example/?token=abc")))!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("globex", dataManager.subdomain)
    }

    /** Opens the main screen for a survey push through the launcher; the pop-up that shows once it settles. */
    private fun popUpForPush(survey: String, occurrence: String?): PulseSurveyStartDialogFragment {
        // The push carries type_v2 "pulse_survey", the survey id and a message. The occurrence
        // extra is added only when it is non-null, so the second survey test covers the case where
        // it is absent.
        val push = Intent().putExtra("type_v2", "pulse_survey").putExtra("id", survey).putExtra("message", "A survey")
        occurrence?.let { push.putExtra("survey_occurrence_id", it) }
        val toMain = launch(push)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The main screen is built from the exact intent the bootstrap started, so it receives the
        // push's extras as they were forwarded.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).also { TestSupport.openScreens += it }.setup().get()
        TestSupport.awaitUntil { main.supportFragmentManager.findFragmentByTag("PULSE_SURVEY")?.isAdded == true }
        // The main screen's own check for a waiting survey answers in this time.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val popUp = main.supportFragmentManager.findFragmentByTag("PULSE_SURVEY") as PulseSurveyStartDialogFragment
        // Waits on the view model's popupVisible flag first, then checks that the dialog itself is
        // really on screen.
        TestSupport.awaitUntil { popUp.viewModel.popupVisible.get() }
        assertTrue(popUp.dialog!!.isShowing)
        return popUp
    }

    @Test
    fun aSurveyPushOpensThePopUpForItsOccurrenceWhileItsPopUpWaits() {
        TestSupport.signIn()
        val popUp = popUpForPush("1", "11")
        // The string extras "1" and "11" must reach the view model as the ints 1 and 11.
        assertEquals(1, popUp.viewModel.surveyId.get())
        assertEquals(11, popUp.viewModel.occurrenceId.get())
    }

    @Test
    fun aSurveyPushKeepsItsPopUpWhenAnotherSurveyWaits() {
        // Ana's waiting pop-up is Weekly pulse; the push names Design team retro.
        TestSupport.signIn("ana@acme.test", "Secret123")
        // With no occurrence given, surveyId 13 shows that the pushed survey wins over the one
        // already waiting.
        assertEquals(13, popUpForPush("13", null).viewModel.surveyId.get())
    }
}
