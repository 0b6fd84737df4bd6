/*
 * Robolectric tests for the settings screen reached from user 11's profile. Each test opens
 * settings through the profile's settings button. The password test fills the change-password
 * screen twice through change() and reads the snackbar and the stored password after each attempt.
 * The logout test checks the restart intent and the cleared user id, then calls the stub server
 * directly with the old token.
 */
package co.norrilin.android.v2.ui.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.settings.SettingsActivity
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity
import co.norrilin.android.v2.ui.user.changepassword.ChangePasswordActivity
import co.norrilin.android.v2.util.PrefShareUtil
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
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** My profile's settings: change the password, log out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        ProfileSupport.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Reads user 11 from the server's store, so the test sees the password the server actually
     * kept.
     */
    private fun me() = TestSupport.stored(server, "users").first { it.get("id").asInt == 11 }

    private fun settings(): SettingsActivity {
        val profile = ProfileSupport.open(11)
        profile.findViewById<View>(R.id.btnUserProfileSettings).performClick()
        return Robolectric.buildActivity(SettingsActivity::class.java, ProfileSupport.next(profile, SettingsActivity::class.java)).setup().get()
    }

    /**
     * The snackbar's text view exists only once a snackbar has been shown, so the helper waits for
     * it before reading it.
     */
    private fun snackbar(activity: Activity): String {
        TestSupport.awaitUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        return activity.findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    /**
     * Fills current, new and confirm in that order and submits.
     */
    private fun change(activity: Activity, current: String, new: String, confirm: String) {
        activity.findViewById<EditText>(R.id.edit_text_current_password).setText(current)
        activity.findViewById<EditText>(R.id.edit_text_new_password).setText(new)
        activity.findViewById<EditText>(R.id.edit_text_confirm_password).setText(confirm)
        activity.findViewById<View>(R.id.button_change_password).performClick()
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        val settings = settings()
        settings.findViewById<View>(R.id.text_view_settings_change_password).performClick()
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java,
                ProfileSupport.next(settings, ChangePasswordActivity::class.java)).setup().get()

        change(screen, "Guess1234", "N3wPassword", "N3wPassword")
        // A wrong current password brings up this message, keeps the screen open and leaves the
        // stored password at its starting value.
        assertEquals("The current password is wrong", snackbar(screen))
        assertFalse(screen.isFinishing)
        assertEquals("Passw0rd1", me().get("password").asString)

        change(screen, "Passw0rd1", "N3wPassword", "N3wPassword")
        // The right current password finishes the screen, and the server then holds the new one.
        TestSupport.awaitUntil { screen.isFinishing }
        assertEquals("N3wPassword", me().get("password").asString)
    }

    @Test
    fun logOutEndsTheSessionAndReturnsToTheStart() {
        val settings = settings()
        // The token is kept before logout so it can be tried again afterwards.
        val token = PrefShareUtil.getAccessToken()
        settings.findViewById<View>(R.id.text_view_settings_logout).performClick()
        val start = ProfileSupport.next(settings, BootstrapActivity::class.java)
        // CLEAR_TASK on the start screen's intent shows that the screens left behind are dropped.
        assertTrue(start.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // After logout the stored user id reads -1.
        assertEquals(-1, PrefShareUtil.getUserId())
        val me = URL("http://127.0.0.1:${StubServer.DEFAULT_PORT}/v2/me").openConnection() as HttpURLConnection
        me.setRequestProperty("Authorization", "Bearer $token")
        // A 401 for the old token shows the server ended the session, not only the app.
        assertEquals(401, me.responseCode)
    }
}
