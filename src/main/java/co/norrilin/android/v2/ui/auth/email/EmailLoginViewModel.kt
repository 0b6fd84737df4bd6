/*
 * Checks an email, with an organization name when one was typed, against the server and decides
 * which login screen to open next. submitEmail shows progress and starts a request on the io
 * scheduler, with the result observed on the ui scheduler. A response with data goes to
 * handleUserStatusSuccess, which hides progress, stores the log-out and password-reset flags on
 * apiHelper and tells the navigator where to go. A response without data, or a failed request,
 * goes to handleLoginError. Each subscription is kept in compositeDisposable.
 */
package co.norrilin.android.v2.ui.auth.email

import androidx.databinding.ObservableField

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.model.UserStatusDataModel
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import java.util.Locale

class EmailLoginViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<EmailLoginNavigator>(dataManager, schedulerProvider) {

    val orgName = ObservableField<String>()

    val urlLogo = ObservableField<String>()

    val email = ObservableField<String>()

    val emailHint = ObservableField<String>(stringProvider.getString("Enter your registered email"))

    override fun onEvent(obj: Any) {
    }

    /**
     * Gson writes the url as a JSON string with HTML escaping off, so characters such as = and &
     * stay literal, and then every double quote is removed, including the two that wrap the
     * string.
     */
    private fun escapeLoginUrl(url: String): String =
        GsonBuilder().disableHtmlEscaping().create().toJson(url).replace("\"", "")

    private fun routeToLoginType(
        loginType: String,
        originalEmail: String,
        originalOrgName: String,
        originalUrlLogo: String,
        isActive: Boolean,
        escapedLoginUrl: String?
    ) {
        // The match is exact and case-sensitive, so any other value, even an empty one, opens the
        // password login. A null SSO url is passed on as an empty string.
        when (loginType) {
            "google" -> navigator?.openGoogleSso(escapedLoginUrl ?: "", originalEmail)
            "azure" -> navigator?.openAzureSso(escapedLoginUrl ?: "", originalEmail)
            else -> navigator?.openLogin(originalEmail, originalOrgName, originalUrlLogo, isActive)
        }
    }

    private fun handleUserStatusSuccess(
        userStatus: UserStatusDataModel,
        isCustomFlow: Boolean
    ) {
        navigator?.hideProgress()

        // Both flags are stored before the branch below, so they are set whatever screen opens
        // next.
        apiHelper.setDisableLogOut(userStatus.data().disable_log_out)

        apiHelper.setResetPasswordAllowed(userStatus.data().reset_password_allowed)

        val escapedLoginUrl = escapeLoginUrl(userStatus.data().loginUrl)

        // This is true only when an organization name was typed. In that case the name and logo
        // come from the fields, and false fills the slot that the other path fills with use_tfa.
        if (isCustomFlow) {
            // The status must equal the lowercased "Active". Any other value, such as "inactive",
            // opens activation.
            if (userStatus.status() == "Active".lowercase(Locale.getDefault())) {
                routeToLoginType(
                    userStatus.data().loginType,
                    email.get()?.trim() ?: "",
                    orgName.get() ?: "",
                    urlLogo.get() ?: "",
                    false,
                    escapedLoginUrl
                )
            } else {
                navigator?.openActivation(
                    email.get()?.trim() ?: "",
                    orgName.get() ?: "",
                    urlLogo.get() ?: ""
                )
            }
        } else if (userStatus.requiresOrgName()) {
            navigator?.openOrganizationName(email.get()?.trim() ?: "")
        } else {
            apiHelper.setColor(userStatus.data().color)
            routeToLoginType(
                userStatus.data().loginType,
                email.get()?.trim() ?: "",
                userStatus.data().team_name,
                userStatus.data().logo_url,
                userStatus.data().use_tfa,
                escapedLoginUrl
            )
        }
    }

    /**
     * Only an HTTP 404 shows the not-found dialog. Other HTTP codes and non-HTTP errors, including
     * the IllegalStateException used for a response without data, reach showError. Progress is
     * hidden in every case.
     */
    private fun handleLoginError(throwable: Throwable) {
        if (throwable is HttpException) {
            if (throwable.code() == 404) {
                navigator?.showNotFoundEmailDialog()
            } else {
                navigator?.showError(getErrorMessage(throwable))
            }
        } else {
            navigator?.showError(getErrorMessage(throwable))
        }
        navigator?.hideProgress()
    }

    /**
     * Email is trimmed, and null becomes an empty string. If the response has no data, the error
     * handler runs.
     */
    fun submitEmail() {
        navigator?.showProgress()

        // With an organization name the activation status is checked, otherwise the status by email only
        when {
            // A null or blank organization name takes the else branch and checks by email only.
            orgName.get()?.isNotBlank() == true -> {
                // Work runs on the io scheduler and the result is delivered on the ui scheduler.
                // The disposable is added so the request can be cleared along with the view model.
                compositeDisposable.add(
                    apiHelper.checkUserOrganization(
                        email.get()?.trim() ?: "", orgName.get() ?: ""
                    )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            { response ->
                                response.data?.let { handleUserStatusSuccess(it, true) }
                                    ?: handleLoginError(IllegalStateException())
                            },
                            this::handleLoginError
                        )
                )
            }

            else -> {
                navigator?.showProgress()

                compositeDisposable.add(
                    apiHelper.checkUserStatus(
                        email.get()?.trim() ?: ""
                    )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            { response ->
                                response.data?.let { handleUserStatusSuccess(it, false) }
                                    ?: handleLoginError(IllegalStateException())
                            },
                            this::handleLoginError
                        )
                )
            }
        }
    }
}
