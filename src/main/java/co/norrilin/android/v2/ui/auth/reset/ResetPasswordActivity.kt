/*
 * The screen sets a new password after a reset code is accepted. newIntent packs the organization,
 * email, logo URL and token into extras, and onCreate hands them to ResetPasswordViewModel
 * together with this activity as navigator. The view model reports failed rules through the two
 * error methods and calls navigateToMain once it has signed in.
 */
package co.norrilin.android.v2.ui.auth.reset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityResetPasswordBinding
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Sets a new password with the verification code just accepted, then signs in with it.
 */
class ResetPasswordActivity : BaseActivity<V2ActivityResetPasswordBinding, ResetPasswordViewModel>(),
    ResetPasswordNavigator {

    @Inject
    lateinit var resetPasswordViewModel: ResetPasswordViewModel

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads back.
         */
        fun newIntent(context: Context, orgName: String, email: String, urlLogo: String, token: String): Intent {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra("org_name", orgName)
            intent.putExtra("email", email)
            intent.putExtra("url_logo", urlLogo)
            intent.putExtra("token", token)
            return intent
        }
    }

    /**
     * Data-binding variable id under which the base class binds the view model into the layout.
     */
    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_reset_password

    override val viewModel: ResetPasswordViewModel
        get() = resetPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // A missing extra arrives as "", so the view model gets four non-null strings whether or
        // not the intent carried them.
        viewModel.initArguments(
            intent.getStringExtra("org_name") ?: "",
            intent.getStringExtra("email") ?: "",
            intent.getStringExtra("url_logo") ?: "",
            intent.getStringExtra("token") ?: ""
        )
        setUpToolbar(stringProvider.getString("Reset Password"), true)
    }

    /**
     * Only one rule's message shows at a time, so the other field's message is cleared.
     */
    override fun showPasswordError(message: String) {
        viewDataBinding.passwordLayout.error = message
        viewDataBinding.confirmPasswordLayout.error = null
    }

    override fun showConfirmationError(message: String) {
        // Mirror of showPasswordError, so the password field's message is cleared.
        viewDataBinding.passwordLayout.error = null
        viewDataBinding.confirmPasswordLayout.error = message
    }

    override fun navigateToMain() {
        startActivity(MainActivity.createIntent(this))
        // Finishes this activity and the ones below it with the same affinity, so Back from the
        // main screen doesn't return into the reset flow.
        finishAffinity()
    }
}
