/*
 * Navigation callbacks for the email login screen: one for each next screen it can open, plus one
 * to show the dialog for an email that was not found.
 */
package co.norrilin.android.v2.ui.auth.email

import co.norrilin.android.v2.ui.base.BaseNavigator

interface EmailLoginNavigator : BaseNavigator {
    fun openLogin(email: String, orgName: String, urlLogo: String, showPassword: Boolean)
    fun openOrganizationName(email: String)
    fun openGoogleSso(url: String, email: String)
    fun openAzureSso(url: String, email: String)
    fun openActivation(email: String, orgName: String, urlLogo: String)
    fun showNotFoundEmailDialog()
}
