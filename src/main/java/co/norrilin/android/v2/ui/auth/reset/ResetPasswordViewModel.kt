/*
 * Runs the reset-password screen. It checks the new password locally, submits it with the token
 * and organization, logs in with the stored email and the new password, then loads organization
 * branding and locale strings before opening the main screen. initArguments must run before
 * submit, because token, orgName and email come only from it. Control flows submit → login →
 * fetchWhiteLabel through chained subscriptions, each added to compositeDisposable. The progress
 * indicator shown in submit stays up through the chain and is hidden by whichever step ends it.
 */
package co.norrilin.android.v2.ui.auth.reset

import androidx.databinding.ObservableField

import co.norrilin.android.Happy5Application
import co.norrilin.android.analytics.AnalyticProvider
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.util.ViewModelUtil
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.model.ZipResetPasswordData
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.data.remote.request.ResetPasswordRequest
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.extension.containsDigit
import co.norrilin.android.v2.util.extension.containsUppercase
import co.norrilin.android.v2.util.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.sentry.Sentry

import java.util.Locale

class ResetPasswordViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<ResetPasswordNavigator>(dataManager, schedulerProvider) {

    /**
     * Two-way bound from the view and read only when submitting or logging in; a null value is
     * treated as an empty string at those points.
     */
    private val password = ObservableField<String>()
    private val confirmation = ObservableField<String>()
    private val logoUrl = ObservableField<String>()

    /**
     * Empty until initArguments sets them, so a request made earlier carries empty strings.
     */
    private var orgName = ""
    private var email = ""
    private var token = ""

    fun getConfirmPassword(): ObservableField<String> {
        return confirmation
    }

    fun getPassword(): ObservableField<String> {
        return password
    }

    fun getLogoUrl(): ObservableField<String> {
        return logoUrl
    }

    override fun onEvent(event: Any) {}

    /**
     * zip emits only after both the organization check and the white-label call emit, and a
     * failure in either goes to the error handler. Both handlers hide progress and open the main
     * screen, so a branding failure after a successful login still lets the user in.
     */
    private fun fetchWhiteLabel() {
        ViewModelUtil.subscribeNotification(this, dataManager)
        compositeDisposable.add(
                Observable.zip(
                        dataManager.checkOrganization(dataManager.getSubdomain()),
                        dataManager.whiteLabel,
                        BiFunction<DataModel<OrgNameDataModel>, LocaleDataModel,
                                ZipResetPasswordData> { t1, t2 ->
                            ZipResetPasswordData(t1, t2)
                        }
                )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                { t ->
                                    t.orgNameDataModel.data?.let {
                                        // The app name is stored only when organization data is
                                        // present, and the color only when it is also non-null.
                                        dataManager.setAppName(it.app_name)
                                        it.color?.let {
                                            dataManager.setColor(it)
                                        }
                                    }
                                    // Each locale entry is stored one key at a time, so a key
                                    // already stored is overwritten with the new value.
                                    for ((key, value) in t.localeDataModel.data) {
                                        dataManager.setLocaleString(key, value)
                                    }

                                    navigator?.hideProgress()
                                    navigator?.navigateToMain()
                                },
                                { t ->
                                    Sentry.captureException(t)

                                    navigator?.hideProgress()
                                    navigator?.navigateToMain()
                                }
                        )
        )
    }

    /**
     * If validation fails, validatePasswords has already shown the message and no progress
     * indicator is shown. If it passes, progress stays visible until login or fetchWhiteLabel
     * finishes.
     */
    fun submit() {
        if (validatePasswords())  {
            navigator?.showProgress()

            // These locals shadow the fields of the same names for the rest of this block.
            val password = password.get() ?: ""
            val confirmPassword = confirmation.get() ?: ""
            compositeDisposable.add(
                    dataManager.submitNewActivationCode(ResetPasswordRequest(token, password,
                            confirmPassword, orgName))
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                    {
                                        // A successful reset leads straight to login, using the
                                        // same password field value.
                                        login()
                                    },
                                    {
                                        navigator?.showError(getErrorMessage(it))
                                        navigator?.hideProgress()
                                    }
                            )
            )
        }
    }

    /**
     * Checks run in order, and only the first rule that fails is reported. For example, "abcdefgh"
     * passes the length check but fails the uppercase check. "Abcdefg1" against a confirmation of
     * "Abcdefg2" passes every password rule and fails only the match, so the error appears on the
     * confirmation field. A password of only whitespace counts as blank.
     */
    private fun validatePasswords(): Boolean {
        if (password.get().isNullOrBlank()) {
            navigator?.showPasswordError(StringProvider.getInstance().getString("ShouldNotEmpty"))
            return false
        } else if ((password.get()?.length ?: 0) < 8) {
            navigator?.showPasswordError(String.format(Locale.getDefault(),
                    StringProvider.getInstance().getString("MinimalCharacterAndroid"),
                    PASSWORD_LENGTH))
            return false
        } else if (password.get()?.containsUppercase() == false) {
            navigator?.showPasswordError(StringProvider.getInstance().getString("HasUppercase"))
            return false
        } else if (password.get()?.containsDigit() == false) {
            navigator?.showPasswordError(StringProvider.getInstance().getString("HasDigit"))
            return false
        } else if (password.get() != confirmation.get()) {
            navigator?.showConfirmationError(StringProvider.getInstance().getString("NotMatch"))
            return false
        }

        return true
    }

    companion object {

        private const val PASSWORD_LENGTH = 8
    }

    /**
     * Must be called before submit, because login and the reset request read these values.
     */
    fun initArguments(orgName: String, email: String, urlLogo: String, token: String) {
        this.orgName = orgName
        this.email = email
        logoUrl.set(urlLogo)
        this.token = token
    }

    /**
     * Sends an empty time zone string, with the offset and device id taken from dataManager.
     */
    fun login() {
        val username = email
        val password = password.get() ?: ""
        val organization = orgName
        val timeZone = ""
        val offset = dataManager.getOffset()
        val id = dataManager.getDeviceId()

        compositeDisposable.add(
                dataManager.login(LoginRequest(username, password, organization, timeZone, offset, id))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    dataManager.saveLoginData(it)
                                    dataManager.setOrgName(orgName)
                                    // Uses -1 when the login response has no organization.
                                    dataManager.setOrganizationId(it.me.organization?.id ?: -1)

                                    AnalyticProvider.updateOrganization()
                                    Happy5Application.getInstance().setSessionExpired(false)
                                    // Branding is fetched only after the login data and
                                    // organization have been saved.
                                    fetchWhiteLabel()
                                },
                                {
                                    navigator?.showError(getErrorMessage(it))
                                    navigator?.hideProgress()
                                }
                        )
        )
    }
}
