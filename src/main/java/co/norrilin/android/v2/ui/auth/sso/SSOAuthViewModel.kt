/*
 * Watches the pages of the SSO login web view and signs the user in once a callback page with a
 * token loads from the expected host. It then fetches the auth profile and rejects users with no
 * culture role. For other users it saves the login data and runs the organization check and the
 * white-label request together. Once both succeed it applies the branding and locale strings and
 * opens the main screen. The loading flag follows page loads, while the navigator's progress runs
 * from the start of login until an error or navigation. webUrl must be set before the callback
 * page commits, or no host can match.
 */
package co.norrilin.android.v2.ui.auth.sso

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import co.norrilin.android.Happy5Application
import co.norrilin.android.analytics.AnalyticProvider
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.LoginDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.util.ViewModelUtil
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.model.ZipResetPasswordData
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Drives the SSO login web view. A page is treated as the SSO callback only when its url has a
 * non-empty "token" query parameter and its host matches the host of webUrl.
 */
class SSOAuthViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SSOAuthNavigator>(dataManager, schedulerProvider) {

    /**
     * Start url of the web view; its host is the only host accepted for the token callback.
     */
    val webUrl = ObservableField<String>()
    /**
     * Compared with the last stored team name after login; when they differ, the remembered
     * username is cleared.
     */
    val teamName = ObservableField<String>()
    /**
     * True from a page start until that page commits or reports an error.
     */
    val loading = ObservableBoolean(false)

    var url: String? = null

    override fun onEvent(arguments: Any) {
    }

    /**
     * Each call returns a new client that writes to this view model's fields and navigator.
     */
    fun createWebViewClient(): WebViewClient {
        return Client()
    }

    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loading.set(true)
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            // the SSO redirect carries the access token in its url
            val uri = Uri.parse(url)
            // Opaque urls such as "mailto:x" are not hierarchical, and getQueryParameter throws on
            // them, so they give null here instead.
            val token = if (uri.isHierarchical) uri.getQueryParameter("token") else null
            if (!token.isNullOrEmpty() && isSsoHost(url)) {
                // The value of the "token" query parameter is stored as the token, so
                // "...?token=abc&x=1" stores "abc".
                PrefShareUtil.setAccessToken(token)
                performSsoLogin()
            } else if (url.contains("error")) {
                // Reached for any url containing the case-sensitive substring "error", such as
                // ".../callback?error=denied", when it has no accepted token.
                getNavigator()?.showDeactivateAlertDialog()
            }
            // The auth request is only subscribed by now, so this clears the page spinner before
            // login finishes; the navigator's progress covers the rest.
            loading.set(false)
        }

        override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError?) {
            super.onReceivedError(view, req, rerr)
            loading.set(false)
        }
    }

    private fun isSsoHost(pageUrl: String): Boolean {
        val startUrl = webUrl.get() ?: return false
        val expectedHost = Uri.parse(startUrl).host ?: return false
        return expectedHost.equals(Uri.parse(pageUrl).host, ignoreCase = true)
    }

    private fun performSsoLogin() {
        getNavigator()?.showProgress()
        // The keyboard used on the provider's page is put away while the auth request runs.
        getNavigator()?.hideKeyboard()
        // The request runs on the io scheduler and reports on the ui scheduler, and the
        // subscription is kept in compositeDisposable with the others.
        compositeDisposable.add(
            dataManager.getAuth()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->

                    if (!validateCultureRole(response)) {
                        // showNullCultureRoleDialog has already been called, so login data is not saved
                        // and white-label is not requested.
                        getNavigator()?.hideProgress()
                        return@subscribe
                    }

                    // Login data is saved before the white-label requests start, so it stays saved
                    // even if they fail.
                    saveLoginData(response)

                    // Progress stays visible here; requestWhiteLabel's callbacks are what hide it.
                    requestWhiteLabel()
                }, { error ->
                    getNavigator()?.showError(getErrorMessage(error))
                    // A failed auth request stores nothing, and the token saved earlier stays in
                    // preferences.
                    getNavigator()?.hideProgress()
                })
        )
    }

    /**
     * Null and "" both count as missing, show the dialog and return false.
     */
    private fun validateCultureRole(response: LoginDataModel): Boolean {
        val cultureRole = response.me.cultureRole
        if (cultureRole.isNullOrEmpty()) {
            getNavigator()?.showNullCultureRoleDialog()
            return false
        }

        return true
    }

    private fun requestWhiteLabel() {
        // Runs before the zip and regardless of its outcome.
        ViewModelUtil.subscribeNotification(this, dataManager);

        // The zip emits only when both requests succeed. If either fails, the error branch runs
        // and navigateToMain is never called, although login data is already saved.
        compositeDisposable.add(
            Observable.zip(
                dataManager.checkOrganization(dataManager.getSubdomain()),
                dataManager.getWhiteLabel(),
                BiFunction<DataModel<OrgNameDataModel>, LocaleDataModel, ZipResetPasswordData> { orgNameModel, localeDataModel ->
                    ZipResetPasswordData(orgNameModel, localeDataModel)
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ zipData ->
                    applyWhiteLabel(zipData)
                    // Main is opened only after branding and locale strings have been written.
                    getNavigator()?.navigateToMain()
                    getNavigator()?.hideProgress()
                }, {
                    getNavigator()?.showError(getErrorMessage(it))
                    getNavigator()?.hideProgress()
                })
        )
    }

    /**
     * App name and color are set only when organization data is present. Every locale entry is
     * written, whatever the organization data holds.
     */
    private fun applyWhiteLabel(zipData: ZipResetPasswordData) {
        val orgNameData = zipData.orgNameDataModel.data
        if (orgNameData != null) {
            dataManager.setAppName(orgNameData.app_name)
            dataManager.setColor(orgNameData.color)
        }
        val localeData = zipData.localeDataModel.data
        for ((key, value) in localeData) {
            dataManager.setLocaleString(key, value)
        }
    }

    private fun saveLoginData(response: LoginDataModel) {
        dataManager.saveLoginData(response)

        // When the profile has no organization, a fixed fallback name and the id -1 are stored
        // instead.
        dataManager.setOrgName(response.me.organization?.teamName ?: "sampleteam")
        dataManager.setOrganizationId(response.me.organization?.id ?: -1)
        // Cached items are reset to an empty list for the new session.
        dataManager.setCachedItems(ArrayList<Any>())

        // A null teamName differs from any stored name, so it also clears the username.
        if (dataManager.getLastTeamName() != teamName.get()) {
            dataManager.setLastUsername("")
        }

        AnalyticProvider.identifyUser()
        // The expired-session flag is cleared only after all login data has been stored.
        Happy5Application.getInstance().setSessionExpired(false)
    }
}
