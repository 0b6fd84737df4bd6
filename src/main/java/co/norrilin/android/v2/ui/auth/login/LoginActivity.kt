/*
 * Hosts password sign-in: the caller builds the intent with newIntent, and onCreate feeds those
 * extras into LoginViewModel after registering this activity as its navigator. The view model then
 * calls back to show a password error or to open the main screen. Opening the main screen also
 * finishes every activity in this task below it, so the sign-in screens are gone from the back
 * stack.
 */
package co.norrilin.android.v2.ui.auth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityLoginBinding
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Password sign-in for an email whose organisation is already known.
 */
class LoginActivity : BaseActivity<V2ActivityLoginBinding, LoginViewModel>(), LoginNavigator {

    @Inject
    lateinit var loginViewModel: LoginViewModel

    companion object {
        /**
         * The extra keys written here must match the ones read in onCreate; a mismatch makes the
         * view model receive empty strings or false.
         */
        fun newIntent(context: Context, email: String, orgName: String, urlLogo: String, useTfa: Boolean): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("org_name", orgName)
            intent.putExtra("url_logo", urlLogo)
            intent.putExtra("use_tfa", useTfa)
            return intent
        }
    }

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_login

    override val viewModel: LoginViewModel
        get() = loginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // Missing extras fall back to empty strings and false, so the view model never receives
        // null; for example, no "use_tfa" extra gives useTfa = false.
        viewModel.initArguments(
            intent.getStringExtra("email") ?: "",
            intent.getStringExtra("org_name") ?: "",
            intent.getStringExtra("url_logo") ?: "",
            intent.getBooleanExtra("use_tfa", false)
        )
        setUpToolbar(stringProvider.getString("Login"), true)
    }

    override fun showPasswordError(message: String) {
        // Shows the message on the password field's layout instead of in a general error.
        viewDataBinding.passwordLayout.error = message
    }

    override fun navigateToMain() {
        startActivity(MainActivity.createIntent(this))
        // The sign-in screens are dropped, so back does not return to them.
        finishAffinity()
    }
}
