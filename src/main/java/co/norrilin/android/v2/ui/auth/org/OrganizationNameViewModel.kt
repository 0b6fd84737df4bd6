/*
 * Checks an entered organization name against the backend and decides which login screen comes
 * next. A blank email calls checkOrganization and always leads to email login. Any other email
 * calls checkUserOrganization, stores the organization's settings in DataManager and routes by
 * login type. Both paths show loading first, hide it on success or error, and add their
 * subscription to compositeDisposable. Errors come back through handleErrorCallback.
 */
package co.norrilin.android.v2.ui.auth.org

import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

class OrganizationNameViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<OrganizationNameNavigator>(dataManager, schedulerProvider) {

    /**
     * Read each time a check runs; a null value is sent as "".
     */
    val orgName = ObservableField<String>()
    /**
     * Text colour of the toolbar's Help entry; nothing sets it yet, so the entry keeps its default.
     */
    val themeColor = ObservableField<Int>()
    /**
     * Set by the activity from its intent; blank or whitespace-only input, such as "  ", selects
     * the organization-only check.
     */
    var email = ""

    fun openTrialLink() {
        navigator?.openTrialLink()
    }

    fun checkOrganization() {
        if (email.isBlank()) {
            navigator?.showLoading()
            compositeDisposable.add(dataManager.checkOrganization(
                orgName.get().orEmpty()
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        navigator?.hideLoading()
                        // The colour is stored only when the response carries one.
                        response.data?.color?.let { dataManager.setColor(it) }
                        navigator?.openEmailLogin(orgName.get().orEmpty(), response.data?.logo_url)
                    },
                    { handleErrorCallback(it) }
                )
            )
        } else {
            navigator?.showProgress()
            navigator?.showLoading()
            compositeDisposable.add(dataManager.checkUserOrganization(
                email, orgName.get().orEmpty()
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        navigator?.hideLoading()
                        val data = response.data?.organization
                        // If the fields are missing, log-out stays enabled and password reset
                        // stays allowed.
                        dataManager.setDisableLogOut(data?.disable_log_out ?: false)
                        dataManager.setResetPasswordAllowed(data?.reset_password_allowed ?: true)
                        data?.color?.let { dataManager.setColor(it) }
                        var urlString: String? = null
                        // The login URL is run through toJsonString; without a loginUrl,
                        // routeLogin gets null and SSO opens with "".
                        data?.loginUrl?.let {
                            urlString = toJsonString(it)
                        }
                        // A missing login type becomes "default", which leads to password login.
                        routeLogin(
                            data?.loginType ?: "default",
                            orgName.get().orEmpty(),
                            data?.logo_url.orEmpty(),
                            data?.use_tfa ?: false,
                            urlString
                        )
                    },
                    { handleErrorCallback(it) }
                ))
        }
    }

    private fun routeLogin(loginType: String, orgName: String, logoUrl: String, useTfa: Boolean, url: String?) {
        // Only "google" and "azure" open SSO; every other value, including unknown ones, goes to
        // password login.
        when (loginType) {
            "google" -> {
                navigator?.openGoogleAuth(url.orEmpty(), email)
            }
            "azure" -> {
                navigator?.openAzureAuth(url.orEmpty(), email)
            }
            else -> {
                navigator?.openLogin(orgName, logoUrl, useTfa)
            }
        }
    }

    private fun handleErrorCallback(t: Throwable) {
        // Hidden first, so the overlay never stays up after a failure.
        navigator?.hideLoading()
        when (t) {
            is HttpException -> {
                when (t.code()) {
                    // A 404 means the organization was not found; other HTTP codes and non-HTTP
                    // errors show the generic error message.
                    404 ->  navigator?.showWrongOrgNameDialog()
                    else -> navigator?.showError(getErrorMessage(t))
                }
            }
            else -> navigator?.showError(getErrorMessage(t))
        }
    }

    private fun toJsonString(url: String): String {
        // HTML escaping is off, so "a?x=1&y=2" serializes as "\"a?x=1&y=2\"" and keeps its = and
        // &.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        // The replace strips every double quote, not only the outer pair.
        return gsonBuilder.create().toJson(url).replace("\"", "")
    }

    override fun onEvent(obj: Any) {}
}
