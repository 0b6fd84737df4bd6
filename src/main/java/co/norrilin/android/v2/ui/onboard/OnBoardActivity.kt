/*
 * Signed-out entry screen. onCreate registers the activity as its view model's navigator and wires
 * the organisation button to OrganizationNameActivity with a null argument. openEmailLogin,
 * reached when the view model's openLogin runs, starts the email sign-in.
 */
package co.norrilin.android.v2.ui.onboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import co.norrilin.android.databinding.V2ActivityOnBoardBinding
import co.norrilin.android.v2.ui.auth.email.EmailLoginActivity
import co.norrilin.android.v2.ui.auth.org.OrganizationNameActivity
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Where signed-out users land; it leads to the email sign-in, or to the organisation name (no
 * email), whose flow also activates an inactive account.
 */
class OnBoardActivity : BaseActivity<V2ActivityOnBoardBinding, OnBoardViewModel>(), OnBoardNavigator {

    @Inject
    lateinit var onBoardViewModel: OnBoardViewModel

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardActivity::class.java)
        }
    }

    override val bindingVariableId: Int
        get() = 11

    override val layoutId: Int
        get() = R.layout.v2_activity_on_board

    /**
     * The injected instance is handed to BaseActivity through this getter, so it is valid only
     * after injection.
     */
    override val viewModel: OnBoardViewModel
        get() = onBoardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        findViewById<Button>(R.id.organizationButton).apply {
            // The label is looked up through stringProvider by its English text.
            text = stringProvider.getString("Organization Name")
            setOnClickListener { startActivity(OrganizationNameActivity.createIntent(this@OnBoardActivity, null)) }
        }
    }

    /**
     * Called by OnBoardViewModel.openLogin.
     */
    override fun openEmailLogin() {
        startActivity(EmailLoginActivity.newIntent(this))
    }
}
