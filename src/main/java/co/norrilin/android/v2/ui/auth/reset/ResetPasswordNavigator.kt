/*
 * Callbacks the reset-password view model makes to its screen: a field error or the move to main.
 */
package co.norrilin.android.v2.ui.auth.reset

import co.norrilin.android.v2.ui.base.BaseNavigator

interface ResetPasswordNavigator : BaseNavigator {
    fun showPasswordError(message: String)

    fun showConfirmationError(message: String)

    fun navigateToMain()
}
