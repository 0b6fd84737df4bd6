/*
 * Reads the three password fields when the save button is tapped and hands them to
 * ChangePasswordViewModel, which checks and sends them. On success, onPasswordChanged shows a
 * toast and closes the screen.
 */
package co.norrilin.android.v2.ui.user.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import co.norrilin.android.databinding.V2ActivityChangePasswordBinding
import co.norrilin.android.v2.ui.base.BaseActivity
import co.norrilin.culture.reconnect.R
import javax.inject.Inject

/**
 * Change password: the current password, the new one twice, and save.
 */
class ChangePasswordActivity : BaseActivity<V2ActivityChangePasswordBinding, ChangePasswordViewModel>(),
        ChangePasswordNavigator {

    @Inject
    override lateinit var viewModel: ChangePasswordViewModel

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ChangePasswordActivity::class.java)
    }

    override val layoutId: Int = R.layout.v2_activity_change_password

    override val bindingVariableId: Int = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set before the button handler exists, so the view model's replies
        // always reach this activity.
        viewModel.setNavigator(this)
        setUpToolbar(stringProvider.getString("Change Password"), true)
        findViewById<android.view.View>(R.id.button_change_password).setOnClickListener {
            // The fields are read at tap time and passed untrimmed.
            viewModel.changePassword(
                    findViewById<EditText>(R.id.edit_text_current_password).text.toString(),
                    findViewById<EditText>(R.id.edit_text_new_password).text.toString(),
                    findViewById<EditText>(R.id.edit_text_confirm_password).text.toString())
        }
    }

    override fun onPasswordChanged() {
        showToast(stringProvider.getString("Password changed"))
        finish()
    }
}
