/*
 * The user enters an email here to get their organization's name. On create, the activity
 * registers itself as the navigator of the injected RemindOrgNameViewModel, which validates the
 * email and looks it up. The view model then calls back showEmailError, showOrganizationName or
 * showNotFoundEmailDialog, and shows any other error through the base navigator. The toolbar and
 * every dialog text come from the string provider.
 */
package co.norrilin.android.v2.ui.auth.remind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityRemindOrgNameBinding
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.util.ViewUtils
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Takes an email and tells the user the name of the organisation it belongs to.
 */
class RemindOrgNameActivity : BaseActivity<V2ActivityRemindOrgNameBinding, RemindOrgNameViewModel>(),
    RemindOrgNameNavigator {

    @Inject
    lateinit var remindOrgNameViewModel: RemindOrgNameViewModel

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RemindOrgNameActivity::class.java)
        }
    }

    /**
     * Data-binding variable id under which the base class binds the view model into the layout.
     */
    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_remind_org_name

    override val viewModel: RemindOrgNameViewModel
        get() = remindOrgNameViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs to run before any lookup. The view model calls the navigator null-safely, so
        // without this its results would be dropped.
        viewModel.setNavigator(this)
        setUpToolbar(stringProvider.getString("Remind Organization Name"), true)
    }

    override fun showEmailError(message: String) {
        // Shown under the email field. It stays until a successful lookup clears it.
        viewDataBinding.emailLayout.error = message
    }

    /**
     * Okay closes this screen, back to where the name is entered.
     */
    override fun showOrganizationName(orgName: String) {
        // A lookup that succeeds after an earlier empty-email attempt removes that stale message.
        viewDataBinding.emailLayout.error = null
        ViewUtils.getDialog(
            this,
            stringProvider.getString("Organization Name"),
            String.format(stringProvider.getString("Your organization name is %s"), orgName),
            false,
            stringProvider.getString("Ok"),
            { finish() },
            null,
            null
        ).show()
    }

    override fun showNotFoundEmailDialog() {
        // "Try again" has no click action, so the dialog just closes and the user stays on this
        // screen to edit the email.
        ViewUtils.getDialog(
            this,
            stringProvider.getString("No Email Found"),
            stringProvider.getString("Sorry, we could’t find your email address on our database"),
            true,
            stringProvider.getString("Try again"),
            null,
            null,
            null
        ).show()
    }
}
