/*
 * Reports every committed page of the logout web view to the navigator and keeps the loading flag
 * in step with page starts, commits and errors. logoutPending is stored here, but the activity
 * reads and clears it, so only the first report acts.
 */
package co.norrilin.android.v2.ui.auth.sso

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

class SSOLogoutViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SSOLogoutNavigator>(dataManager, schedulerProvider) {

    val webUrl = ObservableField<String>()
    val loading = ObservableBoolean(false)

    /**
     * Starts true and is never reset in this class, so a new view model allows one logout
     * navigation.
     */
    var logoutPending: Boolean = true

    override fun onEvent(arguments: Any) {
    }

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
            loading.set(false)

            // Called on every commit, redirects included; deciding whether to act is left to the
            // navigator.
            getNavigator()?.onLogoutFinished()
        }

        override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError?) {
            super.onReceivedError(view, req, rerr)
            // A load error only clears the spinner and never reports the logout as finished.
            loading.set(false)
        }
    }
}
