/*
 * Callbacks LoginViewModel needs beyond the base navigator's progress and error handling.
 */
package co.norrilin.android.v2.ui.auth.login

import co.norrilin.android.v2.ui.base.BaseNavigator

interface LoginNavigator : BaseNavigator {
    fun showPasswordError(message: String)

    fun navigateToMain()
}
