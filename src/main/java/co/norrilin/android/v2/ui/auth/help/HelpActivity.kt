/*
 * Shows the sign-in help screen, with HelpViewModel injected and this activity registered as its
 * navigator, so the view model's three actions come back here as screen changes or outside
 * intents. The first opens the organisation-name reminder screen. The second starts a mail to the
 * support address from resources. The third opens the trial link with a view intent. BaseActivity
 * builds the screen from the layout and view model supplied through the overridden properties.
 */
package co.norrilin.android.v2.ui.auth.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import co.norrilin.android.databinding.V2ActivityHelpBinding
import co.norrilin.android.util.ColorUtil
import co.norrilin.android.v2.ui.auth.remind.RemindOrgNameActivity
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Help for users who cannot get past the organisation name.
 */
class HelpActivity : BaseActivity<V2ActivityHelpBinding, HelpViewModel>(), HelpNavigator {

    @Inject
    lateinit var helpViewModel: HelpViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_help

    override val viewModel: HelpViewModel
        get() = helpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any action fires, because the view model reaches the navigator through a
        // null-safe call and would silently do nothing otherwise.
        viewModel.setNavigator(this)
        setUpToolbar(stringProvider.getString("Help"), true)
        ColorUtil.setPrimaryButtonColor(viewDataBinding.thirdButton)
    }

    override fun openRemindOrgName() {
        startActivity(RemindOrgNameActivity.createIntent(this))
    }

    override fun openSupportEmail() {
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))).also(this::startActivity)
    }

    override fun openTrialLink() {
        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.trial_link))).also(this::startActivity)
    }
}
