/*
 * Screen callbacks for the verification view model, beyond those of BaseNavigator.
 */
package co.norrilin.android.v2.ui.auth.activation

import co.norrilin.android.v2.ui.base.BaseNavigator

interface ActivationNavigator : BaseNavigator {
    fun openResetPassword(orgName: String, email: String, urlLogo: String, token: String)
}
