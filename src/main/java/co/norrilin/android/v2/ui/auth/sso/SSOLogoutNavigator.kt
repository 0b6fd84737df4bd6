/*
 * Callback the logout view model uses to tell its screen that a page became visible.
 */
package co.norrilin.android.v2.ui.auth.sso

import co.norrilin.android.v2.ui.base.BaseNavigator

interface SSOLogoutNavigator : BaseNavigator {
    fun onLogoutFinished()
}
