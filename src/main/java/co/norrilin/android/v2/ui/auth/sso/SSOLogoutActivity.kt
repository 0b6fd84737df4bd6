/*
 * Shows the SSO logout page in a web view and returns the app to bootstrap once a page commits.
 * The logout url arrives in the "url" extra and is copied into the view model's webUrl. The
 * activity then sets the toolbar and registers itself as navigator. The first onLogoutFinished
 * starts bootstrap and clears the task, and logoutPending makes later calls do nothing.
 */
package co.norrilin.android.v2.ui.auth.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.ActivitySsoLogoutBinding
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.bootstrap.BootstrapActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class SSOLogoutActivity : BaseActivity<ActivitySsoLogoutBinding, SSOLogoutViewModel>(), SSOLogoutNavigator {

    @Inject
    lateinit var ssoLogoutViewModel: SSOLogoutViewModel

    companion object {
        /**
         * The "url" key must match the one read in loadUrlFromIntent.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, SSOLogoutActivity::class.java)
            intent.putExtra("url", url)
            return intent
        }
    }

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.activity_sso_logout

    override val viewModel: SSOLogoutViewModel
        get() = ssoLogoutViewModel

    override fun onLogoutFinished() {
        // The flag is cleared before navigating, so further page commits cannot start bootstrap
        // again.
        if (viewModel.logoutPending) {
            viewModel.logoutPending = false
            startActivity(BootstrapActivity.createIntent(this))
            // Closes this activity and every activity below it in the task with the same affinity,
            // leaving bootstrap as the fresh entry point.
            finishAffinity()
        }
    }

    // MARK: - Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadUrlFromIntent()

        setupToolbar()

        // Bound after webUrl is set, so the navigator is attached once the url is in place.
        bindNavigator()
    }

    // MARK: - Steps

    private fun loadUrlFromIntent() {
        viewModel.webUrl.set(intent.getStringExtra("url"))
    }

    private fun setupToolbar() {
        setUpToolbar(stringProvider.getString("Logout"), true)
    }

    private fun bindNavigator() {
        viewModel.setNavigator(this)
    }

}
