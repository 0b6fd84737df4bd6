package co.norrilin.android.v2.ui.bootstrap

import android.content.Intent
import android.net.Uri
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.remote.request.LoginRequest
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

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): Intent? {
        val activity = Robolectric.buildActivity(BootstrapActivity::class.java,
                intent.setClass(app, BootstrapActivity::class.java)).setup().get()
        TestSupport.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun signIn() {
        val dataManager = AppDataManager(app)
        dataManager.saveLoginData(dataManager.login(LoginRequest("ben@acme.test", "Passw0rd1", "acme", "", "", "")).blockingFirst())
        dataManager.setOrgName("acme")
    }

    @Test
    fun theLauncherSendsASignedOutUserToOnboarding() {
        assertEquals(OnBoardActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun theLauncherSendsASignedInUserToTheMainScreen() {
        signIn()
        assertEquals(MainActivity::class.java.name, launch()!!.component!!.className)
    }

    @Test
    fun aLinkWithAShareTokenOpensTheMainScreenWithIt() {
        signIn()
        val next = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.culture.example/?token=abc")))!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.extras!!.keySet().any { next.extras!!.get(it) == "abc" })
    }

    @Test
    fun aSurveyPushOpensThePopUpForItsOccurrence() {
        signIn()
        // Ben puts Weekly pulse off, so the main screen opens no pop-up for it by itself.
        AppDataManager(app).postSurveyAnswerLater(1, 11).blockingFirst()
        val toMain = launch(Intent().putExtra("type_v2", "pulse_survey").putExtra("id", "1")
                .putExtra("message", "Weekly pulse").putExtra("survey_occurrence_id", "11"))!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).also { TestSupport.openScreens += it }.setup().get()
        TestSupport.awaitUntil { main.supportFragmentManager.findFragmentByTag("PULSE_SURVEY")?.isAdded == true }
        val popUp = main.supportFragmentManager.findFragmentByTag("PULSE_SURVEY") as PulseSurveyStartDialogFragment
        assertEquals(1, popUp.viewModel.surveyId.get())
        assertEquals(11, popUp.viewModel.occurrenceId.get())
        TestSupport.awaitUntil { popUp.viewModel.popupVisible.get() }
    }
}
