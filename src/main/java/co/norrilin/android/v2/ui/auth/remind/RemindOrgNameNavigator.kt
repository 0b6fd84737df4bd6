/*
 * Callbacks the remind view model makes to its screen for each outcome of the email lookup.
 */
package co.norrilin.android.v2.ui.auth.remind

import co.norrilin.android.v2.ui.base.BaseNavigator

interface RemindOrgNameNavigator : BaseNavigator {
    fun showEmailError(message: String)

    fun showOrganizationName(orgName: String)

    fun showNotFoundEmailDialog()
}
