/*
 * Callbacks the organization-name view model uses to drive its screen: login and SSO navigation,
 * trial link, wrong-name dialog and loading overlay.
 */
package co.norrilin.android.v2.ui.auth.org

import co.norrilin.android.v2.ui.base.BaseNavigator

interface OrganizationNameNavigator : BaseNavigator {
    fun openTrialLink()
    fun showWrongOrgNameDialog()
    fun openLogin(orgName: String, logoUrl: String?, useTfa: Boolean)
    fun openEmailLogin(orgName: String, logoUrl: String?)
    fun openGoogleAuth(url: String, email: String)
    fun openAzureAuth(url: String, email: String)
    fun showLoading()
    fun hideLoading()
}
