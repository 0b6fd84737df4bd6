/*
 * Screen callback the onboarding view model uses to start email sign-in.
 */
package co.norrilin.android.v2.ui.onboard

import co.norrilin.android.v2.ui.base.BaseNavigator

interface OnBoardNavigator : BaseNavigator {
    fun openEmailLogin()
}
