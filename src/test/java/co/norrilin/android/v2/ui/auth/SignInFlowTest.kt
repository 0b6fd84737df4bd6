/*
 * Walks the sign-in screens under Robolectric against the stub server, which also serves the SSO
 * identity provider's pages. Each screen is built from the intent the previous one started, with
 * opens checking its class, so a test follows the same chain of activities as the app. Small
 * helpers type into fields, click, and read snackbars, alert dialogs and input-layout errors. The
 * SSO tests post the provider's form over HTTP and hand the redirect address to the web view's own
 * client. setUp only starts the server, and sign-in results are read back through an
 * AppDataManager built on the application.
 */
package co.norrilin.android.v2.ui.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.ui.settings.SettingsActivity
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.ui.auth.activation.ActivationActivity
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivity
import co.norrilin.android.v2.ui.auth.help.HelpActivity
import co.norrilin.android.v2.ui.auth.login.LoginActivity
import co.norrilin.android.v2.ui.auth.org.OrganizationNameActivity
import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameActivity
import co.norrilin.android.v2.ui.auth.reset.ResetPasswordActivity
import co.norrilin.android.v2.ui.auth.sso.SSOAuthActivity
import co.norrilin.android.v2.ui.auth.sso.SSOLogoutActivity
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.onboard.OnBoardActivity
import co.norrilin.culture.reconnect.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Signing in through the screens: onboarding, email, organisation, activation, password, SSO. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    private lateinit var server: StubServer
    private val app = Happy5Application.getInstance()
    /**
     * Used to check isLoggedIn and subdomain after a flow. The SSO logout test also uses it to log
     * in directly, without going through the screens.
     */
    private val dataManager = AppDataManager(app)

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

    /**
     * Waits for the activity to start something, then takes that intent off the queue, so a second
     * call returns the following start.
     */
    private fun next(activity: Activity): Intent {
        TestSupport.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Compares class names of the started component. It is the only routing check the tests make.
     */
    private fun opens(type: Class<*>, intent: Intent) = assertEquals(type.name, intent.component!!.className)

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Gives null when the layout shows no error. The password test compares the results as pairs
     * with null.
     */
    private fun error(activity: Activity, id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()

    private fun snackbar(activity: Activity): String {
        // The snackbar's text view joins the activity's view tree only once it is shown, so its
        // presence is what the test waits for.
        TestSupport.awaitUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        return activity.findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    private fun dialog(): AlertDialog {
        // Waits until the latest dialog is an AppCompat AlertDialog that is showing. Other dialog
        // types never satisfy it.
        TestSupport.awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * alertTitle is the title view inside AppCompat's alert dialog layout.
     */
    private fun AlertDialog.title() = findViewById<TextView>(R.id.alertTitle)!!.text.toString()

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The web view's page the app loaded, and its own client. */
    private fun webPage(activity: Activity): Pair<WebView, String> {
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The page may be loaded only after an asynchronous step, so the test waits for the shadow
        // to record a URL.
        TestSupport.awaitUntil { shadowOf(webView).lastLoadedUrl != null }
        return webView to shadowOf(webView).lastLoadedUrl
    }

    /**
     * A plain GET that returns the response body as text.
     */
    private fun fetch(url: String): String = (URL(url).openConnection() as HttpURLConnection).inputStream.reader().readText()

    /** Posts the identity provider's sign-in form and gives where it redirects. */
    private fun signInAtProvider(loginUrl: String, email: String, password: String): String {
        val connection = URL(loginUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read instead of
        // the page they point to.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("email=${email.replace("@", "%40")}&password=$password".toByteArray()) }
        assertEquals(302, connection.responseCode)
        return connection.getHeaderField("Location")
    }

    @Test
    fun aUserSignsInWithEmailAndPassword() {
        // From onboarding, the login button leads to the email screen, then to the password
        // screen, then to the main screen.
        val onBoard = open(OnBoardActivity::class.java, OnBoardActivity.createIntent(app))
        click(onBoard, R.id.loginButton)
        val toEmail = next(onBoard)
        opens(EmailLoginActivity::class.java, toEmail)

        val emailScreen = open(EmailLoginActivity::class.java, toEmail)
        type(emailScreen, R.id.emailInput, "ben@acme.test")
        click(emailScreen, R.id.continueButton)
        val toLogin = next(emailScreen)
        opens(LoginActivity::class.java, toLogin)

        val loginScreen = open(LoginActivity::class.java, toLogin)
        type(loginScreen, R.id.passwordInput, "Passw0rd1")
        click(loginScreen, R.id.loginButton)
        opens(MainActivity::class.java, next(loginScreen))
        assertTrue(dataManager.isLoggedIn)
    }

    @Test
    fun anSsoOrganisationSignsInThroughItsIdentityProvider() {
        val emailScreen = open(EmailLoginActivity::class.java, EmailLoginActivity.newIntent(app))
        type(emailScreen, R.id.emailInput, "kim@umbrella.test")
        click(emailScreen, R.id.continueButton)
        // An email at an SSO organisation's domain is sent to SSOAuthActivity instead of the
        // password screen.
        val toSso = next(emailScreen)
        opens(SSOAuthActivity::class.java, toSso)

        val ssoScreen = open(SSOAuthActivity::class.java, toSso)
        val (webView, loginUrl) = webPage(ssoScreen)
        // The address the app loaded is the provider's sign-in page, an HTML form.
        assertTrue(fetch(loginUrl).contains("<form"))
        val callback = signInAtProvider(loginUrl, "kim@umbrella.test", "Raincoat8")
        // Robolectric's WebView does not navigate. Calling the client's onPageCommitVisible with
        // the redirect address stands in for the callback page appearing.
        shadowOf(webView).webViewClient.onPageCommitVisible(webView, callback)
        opens(MainActivity::class.java, next(ssoScreen))
        assertTrue(dataManager.isLoggedIn)
        // The session is tied to the umbrella organisation.
        assertEquals("umbrella", dataManager.subdomain)
    }

    @Test
    fun aDeactivatedSsoAccountIsTurnedBackToTheEmailScreen() {
        // Opened directly with the provider's login address on the local stub server's default
        // port.
        val ssoScreen = open(SSOAuthActivity::class.java, SSOAuthActivity.newIntent(app,
                "http://127.0.0.1:${StubServer.DEFAULT_PORT}/sso/umbrella/login", "lou@umbrella.test", "google"))
        val (webView, loginUrl) = webPage(ssoScreen)
        val callback = signInAtProvider(loginUrl, "lou@umbrella.test", "Raincoat9")
        shadowOf(webView).webViewClient.onPageCommitVisible(webView, callback)
        val dialog = dialog()
        assertEquals("Sign In Failed", dialog.title())
        // Confirming the failure dialog sends the user back to the email screen, still signed out.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        opens(EmailLoginActivity::class.java, next(ssoScreen))
        assertFalse(dataManager.isLoggedIn)
    }

    @Test
    fun anUnknownEmailShowsTheNotFoundDialog() {
        val emailScreen = open(EmailLoginActivity::class.java, EmailLoginActivity.newIntent(app))
        type(emailScreen, R.id.emailInput, "nobody@acme.test")
        click(emailScreen, R.id.continueButton)
        assertEquals("No Email Found", dialog().title())
        // A null result means the email screen started nothing.
        assertNull(shadowOf(emailScreen).nextStartedActivity)
    }

    @Test
    fun anOrganisationNameLeadsToEmailLoginInItsColours() {
        val orgScreen = open(OrganizationNameActivity::class.java, OrganizationNameActivity.createIntent(app, null))
        type(orgScreen, R.id.orgNameInput, "globex")
        click(orgScreen, R.id.continueButton)
        val toEmail = next(orgScreen)
        opens(EmailLoginActivity::class.java, toEmail)
        // The organisation name is passed on in the org_name extra.
        assertEquals("globex", toEmail.getStringExtra("org_name"))
        // The organisation's primary colour is saved in Prefs under primaryColor.
        assertEquals("#6A1B9A", Prefs.getString("primaryColor", ""))
    }

    @Test
    fun aWrongOrganisationNameOffersTheRemindAndHelpScreens() {
        val orgScreen = open(OrganizationNameActivity::class.java, OrganizationNameActivity.createIntent(app, null))
        type(orgScreen, R.id.orgNameInput, "initech")
        click(orgScreen, R.id.continueButton)
        val dialog = dialog()
        assertEquals("Wrong Organization Name", dialog.title())
        // The negative button of the wrong-name dialog opens the remind screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val toRemind = next(orgScreen)
        opens(RemindOrgNameActivity::class.java, toRemind)
        // The toolbar's text action is an action view, so its view gets the click, not the menu
        // item. It opens the help screen.
        orgScreen.findViewById<Toolbar>(R.id.toolbar_real).menu.findItem(R.id.action_textview).actionView!!.performClick()
        opens(HelpActivity::class.java, next(orgScreen))

        val remindScreen = open(RemindOrgNameActivity::class.java, toRemind)
        type(remindScreen, R.id.emailInput, "ben@acme.test")
        click(remindScreen, R.id.remindButton)
        // The reminder dialog names the organisation the email belongs to.
        assertTrue(dialog().message().contains("acme"))
    }

    @Test
    fun theOrganisationScreenWithAnEmailLeavesNoDialogBehind() {
        val orgScreen = open(OrganizationNameActivity::class.java, OrganizationNameActivity.createIntent(app, "ben@acme.test"))
        type(orgScreen, R.id.orgNameInput, "initech")
        click(orgScreen, R.id.continueButton)
        val wrongName = dialog()
        assertEquals("Wrong Organization Name", wrongName.title())
        // Exactly one dialog is showing at this point: the wrong-name one.
        assertEquals(listOf(wrongName), ShadowDialog.getShownDialogs().filter { it.isShowing })
        wrongName.dismiss()
        type(orgScreen, R.id.orgNameInput, "acme")
        click(orgScreen, R.id.continueButton)
        // Because the email came with the intent, the right organisation name goes straight to the
        // password screen and skips the email screen.
        opens(LoginActivity::class.java, next(orgScreen))
        // No dialog is left showing after moving on.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun anInactiveAccountIsActivatedWithItsCodeFromTheOnboardingsOrganisationEntry() {
        val onBoard = open(OnBoardActivity::class.java, OnBoardActivity.createIntent(app))
        val organisationButton = onBoard.findViewById<Button>(R.id.organizationButton)
        assertEquals("Organization Name", organisationButton.text.toString())
        organisationButton.performClick()
        val toOrg = next(onBoard)
        opens(OrganizationNameActivity::class.java, toOrg)

        val orgScreen = open(OrganizationNameActivity::class.java, toOrg)
        type(orgScreen, R.id.orgNameInput, "acme")
        click(orgScreen, R.id.continueButton)
        val toEmail = next(orgScreen)
        opens(EmailLoginActivity::class.java, toEmail)

        val emailScreen = open(EmailLoginActivity::class.java, toEmail)
        type(emailScreen, R.id.emailInput, "eko@acme.test")
        click(emailScreen, R.id.continueButton)
        val toActivation = next(emailScreen)
        // An inactive account's email opens the activation screen instead of the password screen.
        opens(ActivationActivity::class.java, toActivation)

        val activation = open(ActivationActivity::class.java, toActivation)
        type(activation, R.id.codeInput, "000000")
        click(activation, R.id.nextButton)
        // A code the server does not accept leaves the user on the screen with a snackbar.
        assertEquals("Wrong verification code, please try again...", snackbar(activation))
        type(activation, R.id.codeInput, "482913")
        click(activation, R.id.nextButton)
        val toReset = next(activation)
        opens(ResetPasswordActivity::class.java, toReset)
        // The accepted code is handed to the reset screen as its token extra.
        assertEquals("482913", toReset.getStringExtra("token"))
    }

    @Test
    fun theActivationNextButtonsLabelIsWhiteOnThePrimaryColour() {
        val activation = open(ActivationActivity::class.java,
                ActivationActivity.newIntent(app, "acme", "eko@acme.test", "", "activation"))
        type(activation, R.id.codeInput, "482913")
        val nextButton = activation.findViewById<Button>(R.id.nextButton)
        // The button's background tint is the organisation's primary colour from ColorUtil.
        assertEquals(ColorUtil.primaryColor(app), ViewCompat.getBackgroundTintList(nextButton)!!.defaultColor)
        assertEquals(Color.WHITE, nextButton.currentTextColor)
    }

    @Test
    fun resendingTheCodeReplacesTheOldOne() {
        val activation = open(ActivationActivity::class.java,
                ActivationActivity.newIntent(app, "acme", "eko@acme.test", "", "activation"))
        click(activation, R.id.resendButton)
        // Resend shows a dialog while the request runs. Waiting until it is no longer showing
        // means the new code has been issued.
        TestSupport.awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
        type(activation, R.id.codeInput, "482913")
        click(activation, R.id.nextButton)
        // The code accepted before is now refused, because resending replaced it.
        assertEquals("Wrong verification code, please try again...", snackbar(activation))
    }

    @Test
    fun aNewPasswordActivatesTheAccountAndSignsIn() {
        val reset = open(ResetPasswordActivity::class.java,
                ResetPasswordActivity.newIntent(app, "acme", "eko@acme.test", "", "482913"))
        type(reset, R.id.passwordInput, "Lantern99")
        type(reset, R.id.confirmPasswordInput, "Lantern99")
        click(reset, R.id.submitButton)
        opens(MainActivity::class.java, next(reset))
        assertTrue(dataManager.isLoggedIn)
        // Setting a password signs in under the organisation given in the intent.
        assertEquals("acme", dataManager.subdomain)
    }

    @Test
    fun eachPasswordRuleGivesItsMessageAndNothingIsSent() {
        val reset = open(ResetPasswordActivity::class.java,
                ResetPasswordActivity.newIntent(app, "acme", "eko@acme.test", "", "482913"))
        // Submits both fields and returns the two layouts' errors as (password, confirmation).
        fun submit(password: String, confirmation: String): Pair<String?, String?> {
            type(reset, R.id.passwordInput, password)
            type(reset, R.id.confirmPasswordInput, confirmation)
            click(reset, R.id.submitButton)
            return error(reset, R.id.passwordLayout) to error(reset, R.id.confirmPasswordLayout)
        }
        // The checks run in order, with length first: "Short1" fails on length before the other
        // rules. "lantern99" fails on uppercase, and "Lanterns" on the missing digit.
        assertEquals("At least 8 characters" to null, submit("Short1", "Short1"))
        assertEquals("Contains an uppercase letter" to null, submit("lantern99", "lantern99"))
        assertEquals("Contains a number" to null, submit("Lanterns", "Lanterns"))
        // A valid password that differs from its confirmation is flagged on the confirmation field
        // only.
        assertEquals(null to "Passwords do not match", submit("Lantern99", "Lantern98"))
        assertNull(shadowOf(reset).nextStartedActivity)
        assertFalse(dataManager.isLoggedIn)
    }

    @Test
    fun signingOutOfAnSsoOrganisationPassesItsLogoutPageBackToTheStart() {
        // Logs in and saves the session through the data manager, so the test can start from
        // settings.
        val session = dataManager.login(LoginRequest("kim@umbrella.test", "Raincoat8", "umbrella", "", "", "")).blockingFirst()
        dataManager.saveLoginData(session)
        dataManager.setOrgName("umbrella")

        val settings = open(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java))
        // For an SSO organisation, logging out opens SSOLogoutActivity with the provider's logout
        // page.
        click(settings, R.id.text_view_settings_logout)
        val toLogout = next(settings)
        opens(SSOLogoutActivity::class.java, toLogout)

        val logoutScreen = open(SSOLogoutActivity::class.java, toLogout)
        val (webView, logoutUrl) = webPage(logoutScreen)
        assertTrue(fetch(logoutUrl).contains("signed out"))
        // The logout page appearing is what makes the screen go back to BootstrapActivity.
        shadowOf(webView).webViewClient.onPageCommitVisible(webView, logoutUrl)
        val toStart = next(logoutScreen)
        opens(BootstrapActivity::class.java, toStart)
        // Signed out, bootstrap routes to onboarding.
        opens(OnBoardActivity::class.java, next(open(BootstrapActivity::class.java, toStart)))

        val auth = URL("http://127.0.0.1:${StubServer.DEFAULT_PORT}/v2/auth").openConnection() as HttpURLConnection
        auth.setRequestProperty("Authorization", "Bearer " + session.accessToken)
        // The old access token is refused with 401 after logout.
        assertEquals(401, auth.responseCode)
    }

    @Test
    fun anEmptyFieldOnEachFormGivesItsMessage() {
        val emailScreen = open(EmailLoginActivity::class.java, EmailLoginActivity.newIntent(app))
        // Each form is submitted empty. Each field's own message is then checked: a snackbar, a
        // dialog, a layout error, or a disabled button.
        click(emailScreen, R.id.continueButton)
        assertEquals("email is required", snackbar(emailScreen))

        val orgScreen = open(OrganizationNameActivity::class.java, OrganizationNameActivity.createIntent(app, null))
        click(orgScreen, R.id.continueButton)
        assertEquals("Wrong Organization Name", dialog().title())

        val loginScreen = open(LoginActivity::class.java, LoginActivity.newIntent(app, "ben@acme.test", "acme", "", false))
        click(loginScreen, R.id.loginButton)
        assertEquals("Should not be empty", error(loginScreen, R.id.passwordLayout))

        val activation = open(ActivationActivity::class.java,
                ActivationActivity.newIntent(app, "acme", "eko@acme.test", "", "activation"))
        // The activation Next button stays disabled until a code is typed.
        assertFalse(activation.findViewById<View>(R.id.nextButton).isEnabled)

        val reset = open(ResetPasswordActivity::class.java,
                ResetPasswordActivity.newIntent(app, "acme", "eko@acme.test", "", "482913"))
        click(reset, R.id.submitButton)
        assertEquals("Should not be empty", error(reset, R.id.passwordLayout))

        val remindScreen = open(RemindOrgNameActivity::class.java, RemindOrgNameActivity.createIntent(app))
        click(remindScreen, R.id.remindButton)
        assertEquals("Should not be empty", error(remindScreen, R.id.emailLayout))
    }
}
