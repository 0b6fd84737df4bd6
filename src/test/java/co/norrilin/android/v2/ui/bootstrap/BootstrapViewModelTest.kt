/*
 * Exercises BootstrapViewModel directly, using a real AppDataManager backed by a stub server. A
 * RecordingNavigator appends a short word for each navigation, progress, hide, error or close call
 * and ignores the rest. The tests cover routing a signed-out user, moving a legacy Prefs session
 * into the data manager and PrefShareUtil, and switching organisations through the feature config
 * stored in Hawk under "feature_config", both when it succeeds and when it fails. The view model
 * reports its outcome only through the navigator.
 */
package co.norrilin.android.v2.ui.bootstrap

import android.content.ContentResolver
import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.FeedDataModel
import co.norrilin.android.model.datamodel.LoginDataModel
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.rx.AppSchedulerProvider
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BootstrapViewModelTest {

    private lateinit var server: StubServer
    private val dataManager = AppDataManager(Happy5Application.getInstance())
    private val navigator = RecordingNavigator()
    /**
     * Fields are set up when JUnit constructs the instance, before setUp starts the server, so
     * building the data manager and the view model must not need the server.
     */
    private val viewModel = BootstrapViewModel(dataManager, AppSchedulerProvider()).also { it.setNavigator(navigator) }

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun loggedOutGoesToOnboarding() {
        // Checking the login state comes before routing, the same order the legacy-session test
        // uses.
        viewModel.checkLoginState()
        viewModel.routeAfterLogin()
        assertEquals(listOf("onboard"), navigator.calls)
    }

    @Test
    fun legacySessionIsMigratedAndGoesToMain() {
        Prefs.putBoolean("loggedin", true)
        Prefs.putString("accessToken", "legacy-token")
        Prefs.putString("orgname", "acme")
        Prefs.putString("userEmail", "ana@acme.test")
        // userID is written as an int through the raw editor, and commit writes it at once, before
        // the check reads it.
        Prefs.getPrefs().edit().putInt("userID", 10).commit()

        viewModel.checkLoginState()
        viewModel.routeAfterLogin()

        assertTrue(dataManager.isLoggedIn)
        assertEquals("legacy-token", dataManager.accessToken)
        assertEquals("acme", PrefShareUtil.getOrgName())
        assertEquals(10, PrefShareUtil.getUserId())
        // Reading with a default of true gives false only if "loggedin" was stored as false, so
        // the legacy flag is rewritten rather than removed.
        assertFalse(Prefs.getPrefs().getBoolean("loggedin", true))
        assertEquals(listOf("main"), navigator.calls)
    }

    @Test
    fun switchOrganizationSignsInToTheTargetAndAppliesItsBranding() {
        // A real login as ana at acme through the stub; blockingFirst waits for the answer, so the
        // session is saved before the switch begins.
        val login: LoginDataModel = dataManager
                .login(LoginRequest("ana@acme.test", "Secret123", "acme", "", "", "")).blockingFirst()
        dataManager.saveLoginData(login)
        dataManager.setOrgName("acme")
        val about = dataManager.aboutUs.blockingFirst().data!!
        // switchOrganization takes its target from this stored config; the failing test stores one
        // that names globex directly.
        Hawk.put("feature_config", about.feature_config)

        viewModel.switchOrganization()
        TestSupport.awaitUntil { "main" in navigator.calls || "hide" in navigator.calls }

        // The expected list is exact: two progress calls and then main, with no hide, so an extra
        // call or a missing one fails the test.
        assertEquals(listOf("progress", "progress", "main"), navigator.calls)
        assertEquals("globex", dataManager.subdomain)
        assertEquals(2, PrefShareUtil.getOrgId())
        assertEquals(20, PrefShareUtil.getUserId())
        // The branding colour and the "OK" label must be globex's values as the stub serves them,
        // replacing acme's.
        assertEquals("#6A1B9A", Prefs.getString("primaryColor", ""))
        assertEquals("Fine", Prefs.getString("OK", ""))
        assertEquals("globex.culture.example", dataManager.cultureHost)
        assertFalse(Happy5Application.getInstance().isFirstLaunch)
    }

    @Test
    fun failedSwitchShowsTheErrorAndStops() {
        // The stub does not accept this token, so the switch's sign-in to globex fails.
        dataManager.accessToken = "not-a-session"
        dataManager.setOrgName("acme")
        Hawk.put("feature_config", AboutUsDataModel.FeatureConfig(
                targetSwitchOrganization = AboutUsDataModel.FeatureConfig.TargetSwitchOrganization("globex")))

        viewModel.switchOrganization()
        // Failure ends with hideProgress, so the test waits for "hide" rather than for a
        // navigation.
        TestSupport.awaitUntil { navigator.calls.contains("hide") }

        assertEquals("progress", navigator.calls.first())
        assertEquals("error:Cannot switch organization", navigator.calls[1])
        // After the failure the stored organisation is still acme.
        assertEquals("acme", dataManager.subdomain)
    }

    /**
     * Records only the calls the tests assert on, each as a fixed word ("error:" plus the message
     * for errors); every other member does nothing, and getContentResolver returns null.
     */
    class RecordingNavigator : BootstrapNavigator {
        val calls = mutableListOf<String>()
        override fun navigateToMain() { calls += "main" }
        override fun navigateToOnboard() { calls += "onboard" }
        override fun showProgress() { calls += "progress" }
        override fun hideProgress() { calls += "hide" }
        override fun showError(message: String?) { calls += "error:$message" }
        override fun showLoadDialog() {}
        override fun showToastResId(message: Int) {}
        override fun showToast(message: String) {}
        override fun onResult(requestCode: Int, code: Int?) {}
        override fun hideKeyboard() {}
        override fun successLoadToastDialog(runnable: Runnable) {}
        override fun getContentResolver(): ContentResolver? = null
        override fun closeScreen() { calls += "close" }
        override fun dismissLoadDialog() {}
        override fun showInAppNotification(feed: FeedDataModel) {}
    }
}
