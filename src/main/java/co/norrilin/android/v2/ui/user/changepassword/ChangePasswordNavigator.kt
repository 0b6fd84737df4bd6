package co.norrilin.android.v2.ui.user.changepassword

import co.norrilin.android.v2.ui.base.BaseNavigator

interface ChangePasswordNavigator : BaseNavigator {
    /** The password was changed: the screen says so and closes. */
    fun onPasswordChanged()
}
