/*
 * Drives the two sign-in view models against a stub server and records each navigator call as a
 * string in calls. The tests then assert on what is left after the progress and loading calls are
 * filtered out. setUp starts a fresh server before each test and tearDown stops it, and JUnit
 * builds a new instance for each test, so calls starts empty every time.
 */
package co.norrilin.android.v2.ui.auth

import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.ui.auth.email.EmailLoginNavigator
import co.norrilin.android.v2.ui.auth.email.EmailLoginViewModel
import co.norrilin.android.v2.ui.auth.org.OrganizationNameNavigator
import co.norrilin.android.v2.ui.auth.org.OrganizationNameViewModel
import co.norrilin.android.v2.util.rx.AppSchedulerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {

    private lateinit var server: StubServer
    private val dataManager = AppDataManager(Happy5Application.getInstance())
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        server = TestSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun anEmailOfSeveralOrganisationsAsksForTheOrganisation() {
        val viewModel = EmailLoginViewModel(dataManager, AppSchedulerProvider())
        viewModel.setNavigator(TestSupport.recordingNavigator(EmailLoginNavigator::class.java, calls))
        viewModel.email.set("ana@acme.test")
        viewModel.submitEmail()
        // && binds tighter than ||, so this reads: any call starting with "open", or any "show"
        // call other than showProgress. An error shown through a show call also ends the wait, and
        // the assertion below then reports it.
        TestSupport.awaitUntil { calls.any { it.startsWith("open") || it.startsWith("show") && it != "showProgress" } }
        // Only the progress calls are dropped, so one "open" call with the email, and nothing
        // else, must remain.
        assertEquals(listOf("openOrganizationName:ana@acme.test"), calls.filter { it != "showProgress" && it != "hideProgress" })
    }

    @Test
    fun withAnEmailTheUsersOrganisationLeadsToPasswordLogin() {
        val viewModel = OrganizationNameViewModel(dataManager, AppSchedulerProvider())
        viewModel.setNavigator(TestSupport.recordingNavigator(OrganizationNameNavigator::class.java, calls))
        viewModel.orgName.set("globex")
        // The email is set on the view model directly, as the previous screen would hand it over,
        // rather than typed into a field.
        viewModel.email = "ana@acme.test"
        viewModel.checkOrganization()
        // Waiting on showWrong and showError as well means a rejected organisation ends the wait
        // at once, and the failure shows in the assertion's diff.
        TestSupport.awaitUntil { calls.any { it.startsWith("open") || it.startsWith("showWrong") || it.startsWith("showError") } }
        // Both the progress pair and the loading pair are removed from the expected calls,
        // whatever order they came in; the empty middle argument is part of the expected string.
        assertEquals(listOf("openLogin:globex,,false"),
                calls.filter { it !in setOf("showProgress", "hideProgress", "showLoading", "hideLoading") })
    }
}
