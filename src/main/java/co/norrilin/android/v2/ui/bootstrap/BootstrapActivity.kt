/*
 * Launch screen that stops on an emulator or rooted device and otherwise routes to onboarding or
 * the main screen. BootstrapViewModel makes the routing decision and calls back through
 * BootstrapNavigator. navigateToMain then reads the launching intent's link or notification extras
 * to pick the screens to open. A link for a different culture host first starts an organization
 * switch in the view model, and that switch ends by calling navigateToMain again. The
 * organizationSwitched flag must therefore persist between those two calls.
 */
package co.norrilin.android.v2.ui.bootstrap

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.app.TaskStackBuilder
import co.norrilin.android.databinding.V2ActivityBootstrapBinding
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.ui.selection.SelectEmployeesForRecognitionActivity
import co.norrilin.android.util.SecurityUtil
import co.norrilin.android.util.fcm.FcmUtils
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.android.v2.ui.conversation.ConversationActivity
import co.norrilin.android.v2.ui.main.MainActivity
import co.norrilin.android.v2.ui.onboard.OnBoardActivity
import co.norrilin.android.v2.util.AppUtil
import co.norrilin.culture.reconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import co.norrilin.android.util.ViewUtils

class BootstrapActivity : BaseActivity<V2ActivityBootstrapBinding, BootstrapViewModel>(), BootstrapNavigator {

    @Inject
    override lateinit var viewModel: BootstrapViewModel

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_bootstrap

    // A link switches the organization once; after the switch it opens in the new one.
    private var organizationSwitched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        // The security check runs first and routes only on an allowed device. The login-state
        // check below runs on every path, so on an allowed device it runs twice.
        checkDeviceSecurity()
        viewModel.checkLoginState()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, BootstrapActivity::class.java)
        }
    }

    /**
     * The emulator test comes before the root test, so a rooted emulator shows only the emulator
     * dialog.
     */
    private fun checkDeviceSecurity() {
        when {
            AppUtil.isEmulator() ->
                showBlockedDialog("You are accessing on Emulator", "Cannot be opened on Emulator")
            (SecurityUtil.isRooted()) ->
                showBlockedDialog("Your device is rooted", "Cannot be opened on rooted device")
            else -> {
                viewModel.checkLoginState()
                viewModel.routeAfterLogin()
            }
        }
    }

    /**
     * Title, message and button text are keys resolved through StringProvider. The dialog cannot
     * be cancelled and its button only dismisses it, so the activity stays here without routing
     * anywhere.
     */
    private fun showBlockedDialog(title: String, message: String) {
        val stringProvider = StringProvider.getInstance()
        val alertDialog = AlertDialog.Builder(this, R.style.ThemeDialogCustom)
                .setTitle(stringProvider.getString(title))
                .setMessage(stringProvider.getString(message))
                .setCancelable(false)
                .setPositiveButton(stringProvider.getString("OK")) { dialog, _ ->
                    dialog.dismiss()
                    hideKeyboard()
                }

        alertDialog.show().apply {
            // Sizes the shown dialog to the screen width minus 32 dp, with content height.
            window!!.setLayout(ViewUtils.getScreenWidth(this@BootstrapActivity) - ViewUtils.dpToPx(32, this@BootstrapActivity), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun navigateToMain() {
        // A token query parameter in the link takes priority over any notification extras.
        val token = intent.data?.getQueryParameter("token")
        if (viewModel.dataManager.featureConfig.buttonToSwitchCulture) {
            // A link for another culture host switches the organization first
            val cultureHost = intent.data?.host
            if (cultureHost != null) {
                val currentCultureHost = viewModel.dataManager.cultureHost
                // Example: on the first call the stored host differs from the link host, so the
                // flag is set, the switch starts and this returns. When the switch finishes it
                // stores the new host and calls this again, and the flag lets that call fall
                // through even if the hosts still differ.
                if (currentCultureHost != cultureHost && !organizationSwitched) {
                    organizationSwitched = true
                    viewModel.switchOrganization()
                    return
                }
            }
        }
        if (token != null) {
            // This activity finishes, and a fresh stack starts with MainActivity carrying the
            // token.
            finish()
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntent(MainActivity.createIntent(this, token))
            stackBuilder.startActivities()
        } else {
            intent.extras?.let { bundle ->
                val type = bundle.getString("type_v2")
                val id = bundle.getString("id")
                val message = bundle.getString("message")
                val imageUrl = bundle.getString("image_url")
                val status = bundle.getString("status")
                val action = bundle.getString("action")
                val fromPerformance = bundle.getString("from_performance", null)
                val surveyOccurrenceId = bundle.getString("survey_occurrence_id", null)
                // A recognition request from performance opens the selection screen on top of
                // MainActivity, so Back returns to the main screen.
                if (!TextUtils.isEmpty(fromPerformance) && fromPerformance == "give_recognition") {
                    val intent = Intent(this, SelectEmployeesForRecognitionActivity::class.java)
                    intent.putExtra("EXTRA_SELECT_GROUP", true)
                    intent.putExtra("EXTRA_RECOGNITION_SOURCE", "performance public recognition button")
                    val stackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addNextIntent(MainActivity.createIntent(this))
                    stackBuilder.addNextIntent(intent)
                    stackBuilder.startActivities()
                    return
                }
                // With neither an id nor a message there is nothing specific to open, so only the
                // main screen starts.
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(message)) {
                    startActivity(MainActivity.createIntent(this))
                    finish()
                    return
                }
                if (type == "direct_message") {
                    startActivity(MainActivity.createIntent(this))
                    // MainActivity goes under the conversation, and a missing or non-numeric id
                    // becomes -1.
                    startActivity(
                            ConversationActivity.createIntent(this, id?.toIntOrNull()
                                    ?: -1))
                    finish()
                } else {
                    // Other notification types go to FcmUtils.handlePayload on a background
                    // coroutine. This branch does not finish the activity, and the progress shown
                    // here is hidden when that call returns.
                    showProgress()
                    CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                        FcmUtils.handlePayload(
                                this@BootstrapActivity,
                                id,
                                message,
                                type,
                                status,
                                imageUrl,
                                false,
                                action,
                                surveyOccurrenceId
                        )
                        hideProgress()
                    }
                }
            } ?: run {
                // No extras at all leads to the plain main screen.
                startActivity(Intent(MainActivity.createIntent(this)))
                finish()
            }
        }
    }

    override fun navigateToOnboard() {
        // Colors are reset to their defaults before onboarding starts.
        viewModel.resetColors()
        startActivity(OnBoardActivity.createIntent(this))
        finish()
    }
}
