/*
 * Runs the screen where the user enters an organization name, while OrganizationNameViewModel does
 * the backend check and calls back through the navigator methods here. onCreate must run first: it
 * registers this activity as navigator, copies the "email" extra into the view model and builds
 * both dialogs. The view model then calls showLoading and hideLoading around each request. It
 * finishes with a jump to email, password or SSO login, or with the wrong-name dialog. The same
 * slide animation is applied when the screen opens and when it finishes.
 */
package co.norrilin.android.v2.ui.auth.org

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.norrilin.android.databinding.V2ActivityOrganizationNameBinding
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivity
import co.norrilin.android.v2.ui.auth.help.HelpActivity
import co.norrilin.android.v2.ui.auth.login.LoginActivity
import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameActivity
import co.norrilin.android.v2.ui.auth.sso.SSOAuthActivity
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

class OrganizationNameActivity : BaseActivity<V2ActivityOrganizationNameBinding, OrganizationNameViewModel>(), OrganizationNameNavigator {

    @Inject
    lateinit var organizationNameViewModel: OrganizationNameViewModel
    /**
     * Built in onCreate; showLoading or hideLoading before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Built in onCreate and only shown later, when the view model reports a 404.
     */
    private lateinit var wrongOrgNameDialog: AlertDialog

    override val viewModel: OrganizationNameViewModel
        get() = organizationNameViewModel

    companion object {
        /**
         * A null email is stored as a null extra, which onCreate reads back as "", so the view
         * model takes the organization-only check.
         */
        fun createIntent(context: Context, email: String?): Intent {
            return Intent(context, OrganizationNameActivity::class.java).apply {
                putExtra("email", email)
            }
        }
    }

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_organization_name

    private fun initLoadingDialog() {
        // A full-screen translucent dialog showing the splash layout, so the whole screen is
        // covered while a request runs.
        loadingDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        loadingDialog.setContentView(R.layout.layout_splash_screen)
        val window = loadingDialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun initWrongOrgNameDialog() {
        // The lambda starts RemindOrgNameActivity; the other action is null.
        wrongOrgNameDialog = ViewUtils.getDialog(
            this,
            stringProvider.getString("Wrong Organization Name"),
            stringProvider.getString("Hmm.. It seems you have a trouble with your organization name. Maybe we can help to remind your company domain."),
            false,
            stringProvider.getString("I'm Okay"),
            null,
            stringProvider.getString("Remind"),
            { startActivity(RemindOrgNameActivity.createIntent(this)) })
    }

    override fun openEmailLogin(orgName: String, logoUrl: String?) {
        // A missing logo URL is passed on as "".
        startActivity(EmailLoginActivity.newIntentWithOrg(this, orgName, logoUrl.orEmpty()))
    }

    override fun openLogin(orgName: String, logoUrl: String?, useTfa: Boolean) {
        // Uses the email onCreate copied into the view model, so this path is reached only when an
        // email was supplied.
        startActivity(LoginActivity.newIntent(this, viewModel.email, orgName, logoUrl.orEmpty(), useTfa))
    }

    override fun openGoogleAuth(url: String, email: String) {
        // The "google" or "azure" tag tells SSOAuthActivity which provider the URL belongs to.
        startActivity(SSOAuthActivity.newIntent(this, url, email, "google"))
    }

    override fun openAzureAuth(url: String, email: String) {
        startActivity(SSOAuthActivity.newIntent(this, url, email, "azure"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any request can start, so every callback from the view model reaches this
        // activity.
        viewModel.setNavigator(this)
        // getString returns the default "" both when the key is absent and when it maps to null.
        viewModel.email = intent.extras?.getString("email", "").orEmpty()
        stringProvider.getString("Organization Name").also { label -> setUpToolbar(label, true) }
        overridePendingTransition(R.anim.slide_up_in_left_top, R.anim.slide_down_out)
        initLoadingDialog()
        initWrongOrgNameDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_textview, menu)
        // The cast requires menu_textview to give action_textview a TextView action view; a null
        // menu or another view type makes it fail.
        val button = menu?.findItem(R.id.action_textview)?.actionView as TextView
        button.text = stringProvider.getString("Help")
        // The colour is applied only when one is set; otherwise the TextView keeps its own colour.
        viewModel.themeColor.get()?.let { button.setTextColor(it) }
        button.setOnClickListener {
            Intent(this, HelpActivity::class.java).also(this::startActivity)
        }
        return true
    }

    override fun openTrialLink() {
        val url = getString(R.string.trial_link)
        // The URL comes from a string resource and opens in whichever app handles ACTION_VIEW for
        // it.
        Intent(Intent.ACTION_VIEW).also { trialLinkIntent -> trialLinkIntent.data = Uri.parse(url) }.also(this::startActivity)
    }

    override fun showWrongOrgNameDialog() {
        wrongOrgNameDialog.show()
    }

    override fun finish() {
        overridePendingTransition(R.anim.slide_up_in_left_top, R.anim.slide_down_out)
        super.finish()
    }

    override fun showLoading() {
        // The check keeps a second showLoading from showing the dialog again while it is already
        // up.
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    override fun hideLoading() {
        // Dismisses only a showing dialog, so hideLoading can be called on every result or error.
        // The with-email check also shows the progress dialog: it goes with the overlay.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        hideProgress()
    }
}
