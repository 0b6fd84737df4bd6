/*
 * Callbacks that SSOAuthActivity implements so its view model can show dialogs or navigate.
 */
package co.norrilin.android.v2.ui.auth.sso

import co.norrilin.android.v2.ui.base.BaseNavigator

interface SSOAuthNavigator : BaseNavigator {
    fun showNullCultureRoleDialog()

    fun navigateToMain()

    fun showDeactivateAlertDialog()
}
