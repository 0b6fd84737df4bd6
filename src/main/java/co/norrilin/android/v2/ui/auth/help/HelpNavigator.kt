/*
 * Screen actions that HelpViewModel triggers and HelpActivity implements.
 */
package co.norrilin.android.v2.ui.auth.help

import co.norrilin.android.v2.ui.base.BaseNavigator

interface HelpNavigator : BaseNavigator {
    fun openRemindOrgName()

    fun openSupportEmail()

    fun openTrialLink()
}
