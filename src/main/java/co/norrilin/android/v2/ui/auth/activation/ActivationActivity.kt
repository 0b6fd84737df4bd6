/*
 * Hosts the verification-code screen used both for account activation and for the reset-password
 * check. Extras packed by newIntent are read in onCreate and handed to ActivationViewModel.init,
 * and the same type string picks the toolbar title. The view model then calls back through
 * ActivationNavigator, and openResetPassword moves on to ResetPasswordActivity.
 */
package co.norrilin.android.v2.ui.auth.activation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityActivationBinding
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.auth.reset.ResetPasswordActivity
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class ActivationActivity : BaseActivity<V2ActivityActivationBinding, ActivationViewModel>(),
    ActivationNavigator {

    @Inject
    lateinit var activationViewModel: ActivationViewModel

    /**
     * Stays empty when the intent has no extras, so such a launch falls through to the
     * reset-password title below.
     */
    private var activationType = ""

    companion object {
        /**
         * Null arguments are stored as null extras, and onCreate turns them into empty strings
         * when reading them back.
         */
        fun newIntent(
            context: Context,
            orgName: String?,
            email: String?,
            urlLogo: String?,
            type: String
        ): Intent {
            val intent = Intent(context, ActivationActivity::class.java)
            intent.putExtra("org_name", orgName)
            intent.putExtra("email", email)
            intent.putExtra("url_logo", urlLogo)
            intent.putExtra("type", type)
            return intent
        }
    }

    // Data binding variable id of the view model
    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_activation

    override val viewModel: ActivationViewModel
        get() = activationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached first so the view model's later showProgress, showError and openResetPassword
        // calls reach this activity.
        viewModel.setNavigator(this)
        intent?.let { intent ->
            intent.extras?.let { extra ->
                activationType = extra.getString("type") ?: ""
                viewModel.init(extra.getString("org_name") ?: "",
                    extra.getString("email") ?: "",
                    extra.getString("url_logo") ?: "", activationType)
            }
        }
        // Only the exact value "activation" gives the activation title; any other type, for
        // example "" or a reset type, shows the verification title.
        if (activationType == "activation") {
            setUpToolbar(stringProvider.getString("Account Activation"), true)
        } else {
            setUpToolbar(stringProvider.getString("Reset Password Verification"), true)
        }
        ColorUtil.setPrimaryButtonColor(viewDataBinding.resendButton)
        ColorUtil.setButtonBackgroundColor(viewDataBinding.nextButton)
        ColorUtil.setButtonTextColor(viewDataBinding.nextButton)
        ColorUtil.setPrimaryTextColor(viewDataBinding.resendText)
        ColorUtil.setSecondaryTextColor(viewDataBinding.referenceText)
    }

    /**
     * The token passed on is the code the user typed, forwarded once the server accepted it.
     */
    override fun openResetPassword(orgName: String, email: String, urlLogo: String, token : String) {
        startActivity(
            ResetPasswordActivity.newIntent(
                this@ActivationActivity,
                orgName,
                email,
                urlLogo,
                token
            )
        )
    }
}
