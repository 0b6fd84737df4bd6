/*
 * Hosts the web-based single sign-on page for a given login type. onCreate copies the URL, email
 * and login type from the launching Intent into the view model, sets the toolbar title from the
 * type, then registers itself as the navigator. The view model drives what happens next through
 * the navigator callbacks: opening the main screen, or showing the missing-culture-role or
 * deactivated-account dialogs. newIntent builds the Intent with the same extra keys that
 * readIntentExtras reads. Leaving through the deactivation dialog clears the WebView cookies and
 * opens email login.
 */
package co.norrilin.android.v2.ui.auth.sso

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import co.norrilin.android.databinding.ActivitySsoAuthBinding
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivity
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.util.ViewUtils.alertDialog
import co.norrilin.android.v2.util.ViewUtils.positiveButton
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class SSOAuthActivity : BaseActivity<ActivitySsoAuthBinding, SSOAuthViewModel>(), SSOAuthNavigator {
    @Inject
    lateinit var ssoAuthViewModel: SSOAuthViewModel

    override val layoutId: Int
        get() = R.layout.activity_sso_auth

    override val viewModel: SSOAuthViewModel
        get() = ssoAuthViewModel

    override val bindingVariableId: Int
        get() = 11

    /**
     * API 22 and later use removeAllCookies plus flush. Older versions go through
     * CookieSyncManager, which needs a context, so a null context clears nothing on those devices.
     */
    private fun clearCookies(context: Context?) {
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else if (context != null) {
            val cookieSyncManager = CookieSyncManager.createInstance(context)
            cookieSyncManager.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncManager.stopSync()
            cookieSyncManager.sync()
        }
    }

    /**
     * viewModel.url receives the login type, not the page address; the page address goes to
     * webUrl. Any extra that is absent comes back as null.
     */
    private fun readIntentExtras() {
        viewModel.url = intent.getStringExtra(BUNDLE_TYPE)
        viewModel.webUrl.set(intent.getStringExtra(BUNDLE_URL))
        viewModel.teamName.set(intent.getStringExtra(BUNDLE_EMAIL))
    }

    private fun initViewModel() {
        viewModel.setNavigator(this)
    }

    override fun showNullCultureRoleDialog() {
        val message = String.format(stringProvider.getString("Your account haven’t culture role. Please contact %s"), resources.getString(R.string.support_email))

        alertDialog(message) {
            positiveButton()
        }
    }

    /**
     * Clearing cookies keeps the next sign-in attempt from reusing the previous web session.
     */
    private fun clearSessionAndNavigate() {
        clearCookies(this)
        startActivity(EmailLoginActivity.newIntent(this))
    }

    override fun navigateToMain() {
        startActivity(MainActivity.createIntent(this))
        // finishAffinity closes this activity and the ones below it in the task, so back does not
        // return to sign-in.
        finishAffinity()
    }

    override fun showDeactivateAlertDialog() {
        alertDialog(
                stringProvider.getString("Your account had been deactivated, you are no longer able to access this page"),
                stringProvider.getString("Sign In Failed")) {
            setCancelable(false)
            setFinishOnTouchOutside(false)
            positiveButton()
            positiveButton {
                clearSessionAndNavigate()
            }
        }
    }

    /**
     * readIntentExtras must come first, because setTitleFromLoginType reads viewModel.url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()
        setTitleFromLoginType()
        initViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_refresh -> {
                reloadPage()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads the page the WebView is currently showing, which may differ from the initial URL.
     */
    private fun reloadPage() {
        viewDataBinding.webView.loadUrl("javascript:window.location.reload( true )")
    }

    /**
     * "google" and "azure" get specific titles; any other type, including null, gets the generic
     * title. Each title is looked up through stringProvider as a key.
     */
    private fun setTitleFromLoginType() {
        setUpToolbar(stringProvider.getString(when(viewModel.url) {
            "google" -> "Google Authentication"
            "azure" -> "Azure Authentication"
            else -> "Authentication"
        }), true, null)
    }

    companion object {

        private const val BUNDLE_URL = "url"
        private const val BUNDLE_EMAIL = "email"
        private const val BUNDLE_TYPE = "login_type"

        /**
         * email may be null.
         */
        fun newIntent(context: Context, url: String, email: String?,
                      loginType: String): Intent {
            val intent = Intent(context, SSOAuthActivity::class.java)
            intent.putExtra(BUNDLE_URL, url)
            intent.putExtra(BUNDLE_EMAIL, email)
            intent.putExtra(BUNDLE_TYPE, loginType)
            return intent
        }
    }
}
