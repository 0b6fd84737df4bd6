package co.norrilin.android.v2.ui.auth

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivity
import co.norrilin.android.v2.ui.auth.login.LoginActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.onboard.OnBoardActivity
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
import stubserver.StubServer

/** Signing in through the screens: onboarding, email, password, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
            Robolectric.buildActivity(type, intent).setup().get()

    private fun next(activity: Activity): Intent {
        TestSupport.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aUserSignsInWithEmailAndPassword() {
        val onBoard = open(OnBoardActivity::class.java, OnBoardActivity.createIntent(Happy5Application.getInstance()))
        onBoard.findViewById<android.view.View>(R.id.loginButton).performClick()
        val toEmail = next(onBoard)
        assertEquals(EmailLoginActivity::class.java.name, toEmail.component!!.className)

        val emailScreen = open(EmailLoginActivity::class.java, toEmail)
        emailScreen.findViewById<EditText>(R.id.emailInput).setText("ben@acme.test")
        emailScreen.findViewById<android.view.View>(R.id.continueButton).performClick()
        val toLogin = next(emailScreen)
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        val loginScreen = open(LoginActivity::class.java, toLogin)
        loginScreen.findViewById<EditText>(R.id.passwordInput).setText("Passw0rd1")
        loginScreen.findViewById<android.view.View>(R.id.loginButton).performClick()
        val toMain = next(loginScreen)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertTrue(AppDataManager(Happy5Application.getInstance()).isLoggedIn)
    }
}
