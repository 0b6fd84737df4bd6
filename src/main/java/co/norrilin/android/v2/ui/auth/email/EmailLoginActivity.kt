/*
 * Runs the email step of login. The activity reads an optional org name and logo from its intent
 * into EmailLoginViewModel and builds the not-found dialog up front. After that it only reacts: a
 * next step arrives through EmailLoginNavigator, and each callback here starts the matching
 * screen, whether password login, organization choice, one of two SSO flows or activation.
 */
package co.norrilin.android.v2.ui.auth.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import co.norrilin.android.databinding.V2ActivityEmailLoginBinding
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.auth.activation.ActivationActivity
import co.norrilin.android.v2.ui.auth.login.LoginActivity
import co.norrilin.android.v2.ui.auth.org.OrganizationNameActivity
import co.norrilin.android.v2.ui.auth.sso.SSOAuthActivity
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class EmailLoginActivity : BaseActivity<V2ActivityEmailLoginBinding, EmailLoginViewModel>(),
    EmailLoginNavigator {

    @Inject
    lateinit var emailLoginViewModel: EmailLoginViewModel

    /**
     * Built in onCreate by showNoEmailDialog; calling showNotFoundEmailDialog before that would
     * hit an uninitialised lateinit and throw.
     */
    private lateinit var notFoundEmailDialog: AlertDialog

    companion object {
        /**
         * Plain launch with no extras, so onCreate leaves the view model's org name and logo
         * untouched.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, EmailLoginActivity::class.java)
        }

        fun newIntentWithOrg(context: Context, orgName: String, urlLogo: String): Intent {
            val intent = Intent(context, EmailLoginActivity::class.java)
            intent.putExtra("org_name", orgName)
            intent.putExtra("url_logo", urlLogo)
            return intent
        }
    }

    /**
     * The argument order differs from ActivationActivity.newIntent, which takes orgName before
     * email. The type "activation" makes that screen use the activation title and flag.
     */
    override fun openActivation(email: String, orgName: String, urlLogo: String) {
        startActivity(
            ActivationActivity.newIntent(
                this@EmailLoginActivity,
                orgName,
                email,
                urlLogo,
                "activation"
            )
        )
    }

    /**
     * Builds the dialog without showing it; showNotFoundEmailDialog displays it later.
     */
    private fun showNoEmailDialog() {
        val header = stringProvider.getString("No Email Found")
        val content = stringProvider.getString("Sorry, we could’t find your email address on our database")
        val cancelText = stringProvider.getString("Try again")

        notFoundEmailDialog =
            ViewUtils.getDialog(this, header, content, true, cancelText, null, null, null)
    }

    /**
     * Both SSO callbacks open the same activity and differ only in the provider tag passed as the
     * last argument.
     */
    override fun openAzureSso(url: String, email: String) {
        startActivity(SSOAuthActivity.newIntent(this, url, email, "azure"))
    }

    override fun openGoogleSso(url: String, email: String) {
        startActivity(SSOAuthActivity.newIntent(this, url, email, "google"))
    }

    override fun openOrganizationName(email: String) {
        startActivity(OrganizationNameActivity.createIntent(this, email))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setNavigator(this)

        val title = stringProvider.getString("Login")
        setUpToolbar(title, true)

        intent?.let {
            it.extras?.let { extra ->
                viewModel.orgName.set(extra.getString("org_name") ?: "")
                viewModel.urlLogo.set(extra.getString("url_logo") ?: "")
            }
        }

        showNoEmailDialog()

        ColorUtil.setPrimaryButtonColor(viewDataBinding.continueButton)
        ColorUtil.setPrimaryTextColor(viewDataBinding.emailLayout)
        ColorUtil.setSecondaryTextColor(viewDataBinding.referenceText)

    }

    override fun showNotFoundEmailDialog() {
        // The guard stops repeated not-found results from calling show on a dialog that is already
        // on screen.
        if (!notFoundEmailDialog.isShowing) {
            notFoundEmailDialog.show()
        }
    }

    // Data binding variable id of the view model
    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_email_login

    override val viewModel: EmailLoginViewModel
        get() = emailLoginViewModel

    override fun openLogin(email: String, orgName: String, urlLogo: String, showPassword: Boolean) {
        startActivity(LoginActivity.newIntent(this, email, orgName, urlLogo, showPassword))
    }

}
