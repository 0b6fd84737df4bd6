package co.norrilin.android.v2.ui.auth

import co.norrilin.android.Happy5Application
import co.norrilin.android.TestSupport
import co.norrilin.android.v2.data.AppDataManager
import co.norrilin.android.v2.ui.auth.activation.ActivationNavigator
import co.norrilin.android.v2.ui.auth.activation.ActivationViewModel
import co.norrilin.android.v2.ui.auth.email.EmailLoginNavigator
import co.norrilin.android.v2.ui.auth.email.EmailLoginViewModel
import co.norrilin.android.v2.ui.auth.org.OrganizationNameNavigator
import co.norrilin.android.v2.ui.auth.org.OrganizationNameViewModel
import co.norrilin.android.util.Prefs
import co.norrilin.android.v2.util.rx.AppSchedulerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private fun submitEmail(email: String, orgName: String? = null): List<String> {
        val viewModel = EmailLoginViewModel(dataManager, AppSchedulerProvider())
        viewModel.setNavigator(TestSupport.recordingNavigator(EmailLoginNavigator::class.java, calls))
        viewModel.email.set(email)
        viewModel.orgName.set(orgName)
        viewModel.submitEmail()
        TestSupport.awaitUntil { calls.any { it.startsWith("open") || it.startsWith("show") && it != "showProgress" } }
        return calls.filter { it != "showProgress" && it != "hideProgress" }
    }

    @Test
    fun anEmailOfOneOrganisationGoesToPasswordLogin() {
        assertEquals(listOf("openLogin:ben@acme.test,acme,,false"), submitEmail(" ben@acme.test "))
    }

    @Test
    fun anEmailOfSeveralOrganisationsAsksForTheOrganisation() {
        assertEquals(listOf("openOrganizationName:ana@acme.test"), submitEmail("ana@acme.test"))
    }

    @Test
    fun anUnknownEmailShowsTheNotFoundDialog() {
        assertEquals(listOf("showNotFoundEmailDialog"), submitEmail("nobody@acme.test"))
    }

    @Test
    fun anInactiveAccountOfTheChosenOrganisationGoesToActivation() {
        assertEquals(listOf("openActivation:eko@acme.test,acme,"), submitEmail("eko@acme.test", "acme"))
    }

    @Test
    fun theActivationCodeIsCheckedByTheServer() {
        val viewModel = ActivationViewModel(dataManager, AppSchedulerProvider())
        viewModel.setNavigator(TestSupport.recordingNavigator(ActivationNavigator::class.java, calls))
        viewModel.init("acme", "eko@acme.test", "", "activation")

        viewModel.activationCode.set("000000")
        viewModel.verifyCode()
        TestSupport.awaitUntil { calls.any { it.startsWith("showError") } }

        viewModel.activationCode.set("482913")
        viewModel.verifyCode()
        TestSupport.awaitUntil { calls.any { it.startsWith("openResetPassword") } }
        assertTrue(calls.contains("showError:Wrong verification code, please try again..."))
        assertTrue(calls.contains("openResetPassword:acme,eko@acme.test,,482913"))
    }

    private fun checkOrganization(orgName: String, email: String = ""): List<String> {
        val viewModel = OrganizationNameViewModel(dataManager, AppSchedulerProvider())
        viewModel.setNavigator(TestSupport.recordingNavigator(OrganizationNameNavigator::class.java, calls))
        viewModel.orgName.set(orgName)
        viewModel.email = email
        viewModel.checkOrganization()
        TestSupport.awaitUntil { calls.any { it.startsWith("open") || it.startsWith("showWrong") || it.startsWith("showError") } }
        return calls.filter { it !in setOf("showProgress", "hideProgress", "showLoading", "hideLoading") }
    }

    @Test
    fun aKnownOrganisationLeadsToEmailLoginInItsColours() {
        assertEquals(listOf("openEmailLogin:globex,"), checkOrganization("globex"))
        assertEquals("#6A1B9A", Prefs.getString("primaryColor", ""))
    }

    @Test
    fun anUnknownOrganisationShowsTheWrongNameDialog() {
        assertEquals(listOf("showWrongOrgNameDialog"), checkOrganization("initech"))
    }

    @Test
    fun withAnEmailTheUsersOrganisationLeadsToPasswordLogin() {
        assertEquals(listOf("openLogin:globex,,false"), checkOrganization("globex", "ana@acme.test"))
    }
}
