/*
 * Screen callbacks BootstrapViewModel uses to route to main or onboarding.
 */
package co.norrilin.android.v2.ui.bootstrap

import co.norrilin.android.v2.ui.base.BaseNavigator

interface BootstrapNavigator : BaseNavigator {

    fun navigateToMain()

    fun navigateToOnboard()
}
