/*
 * Runs password sign-in as a chain: initArguments fills the fields, and login sends the request.
 * On success it stores the session data, the organization name and the organization id. It then
 * starts fetchWhiteLabel, which loads the organisation's app name, colour and locale strings
 * together before opening the main screen. The progress indicator appears in login and is hidden
 * only at the end of either branch, so it stays visible across both network steps. Subscriptions
 * go into compositeDisposable, and the navigator is reached null-safely, so calls made while no
 * navigator is set are skipped.
 */
package co.norrilin.android.v2.ui.auth.login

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
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.sentry.Sentry

/**
 * Signs in to the organisation with the email and password, then loads the organisation's
 * branding before opening the main screen.
 */
class LoginViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
        BaseViewModel<LoginNavigator>(dataManager, schedulerProvider) {

    /**
     * Email, organisation name and logo URL are set once by initArguments; password is filled from
     * the bound input.
     */
    val email = ObservableField<String>()
    val password = ObservableField<String>()
    val orgName = ObservableField<String>()
    val logoUrl = ObservableField<String>()

    /**
     * The organisation's two-factor flag as the previous screen found it.
     */
    var useTfa = false
        /**
         * Only initArguments can change this value.
         */
        private set

    override fun onEvent(event: Any) {}

    fun initArguments(email: String, orgName: String, logoUrl: String, useTfa: Boolean) {
        this.email.set(email)
        this.orgName.set(orgName)
        this.logoUrl.set(logoUrl)
        this.useTfa = useTfa
    }

    /**
     * An empty password is refused before anything is sent.
     */
    fun login() {
        // A null password counts as empty. isBlank also rejects whitespace-only input such as "
        // ", but a non-blank password is sent untrimmed.
        val password = password.get() ?: ""
        if (password.isBlank()) {
            navigator?.showPasswordError(StringProvider.getInstance().getString("ShouldNotEmpty"))
            return
        }
        // Progress is shown here and only hidden by the error branch below or by fetchWhiteLabel.
        navigator?.showProgress()
        navigator?.hideKeyboard()
        val organization = orgName.get() ?: ""
        // The email is trimmed, and the team name is always sent empty from this screen. The
        // offset and device token come from DataManager at the moment of the call.
        compositeDisposable.add(
                dataManager.login(LoginRequest(email.get()?.trim() ?: "", password, organization, "",
                        dataManager.getOffset(), dataManager.getDeviceToken()))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                {
                                    // The login data is saved before anything else runs, so the
                                    // later steps and the main screen see the new session.
                                    dataManager.saveLoginData(it)
                                    dataManager.setOrgName(organization)
                                    // When the response carries no organization, -1 is stored as
                                    // the id.
                                    dataManager.setOrganizationId(it.me.organization?.id ?: -1)

                                    AnalyticProvider.updateOrganization()
                                    Happy5Application.getInstance().setSessionExpired(false)
                                    // Progress is deliberately left showing here; fetchWhiteLabel
                                    // hides it when it finishes.
                                    fetchWhiteLabel()
                                },
                                {
                                    // A failed sign-in stays on this screen and ends the progress.
                                    navigator?.showError(getErrorMessage(it))
                                    navigator?.hideProgress()
                                }
                        )
        )
    }

    /**
     * A branding failure is only reported to Sentry: the main screen opens either way.
     */
    private fun fetchWhiteLabel() {
        // Notification subscription starts as soon as sign-in succeeds, before the branding
        // requests.
        ViewModelUtil.subscribeNotification(this, dataManager)
        // zip waits for both the organization check and the white-label locale data and pairs them
        // into one result. If either request fails, the whole zip takes the error branch.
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
                                        // App name and colour are stored only when the
                                        // organization response has data.
                                        dataManager.setAppName(it.app_name)
                                        dataManager.setColor(it.color)
                                    }
                                    // Each locale key and value pair overwrites the stored string
                                    // for that key.
                                    for ((key, value) in t.localeDataModel.data) {
                                        dataManager.setLocaleString(key, value)
                                    }
                                    // Both branches end the same way, so sign-in always reaches
                                    // the main screen even if branding fails.
                                    navigator?.hideProgress()
                                    navigator?.navigateToMain()
                                },
                                { t ->
                                    Sentry.captureException(t)
                                    // On failure, any branding values already stored stay
                                    // unchanged.
                                    navigator?.hideProgress()
                                    navigator?.navigateToMain()
                                }
                        )
        )
    }
}
