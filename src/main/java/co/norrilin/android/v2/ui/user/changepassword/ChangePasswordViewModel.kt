/*
 * Checks the three password texts locally, then sends them through the data manager. Progress,
 * errors and success are reported back through the navigator.
 */
package co.norrilin.android.v2.ui.user.changepassword

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.remote.request.ChangePasswordRequest
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

/**
 * Changes the signed-in user's password. The server refuses a wrong current password.
 */
class ChangePasswordViewModel(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<ChangePasswordNavigator>(dataManager, schedulerProvider) {

    /**
     * Every field must be filled and the new password typed twice alike, or nothing is sent.
     */
    fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String) {
        val stringProvider = StringProvider.getInstance()
        // The checks run in order, so an empty field is reported before a mismatch. Nothing is
        // trimmed, so a field of spaces counts as filled.
        if (currentPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            navigator?.showError(stringProvider.getString("Shouldn't be empty"))
            return
        }
        if (newPassword != confirmPassword) {
            navigator?.showError(stringProvider.getString("PasswordNotMatch"))
            return
        }
        navigator?.showProgress()
        // The confirmation is sent along with the other two passwords.
        compositeDisposable.add(dataManager.changePassword(ChangePasswordRequest(currentPassword, newPassword, confirmPassword))
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    navigator?.hideProgress()
                    navigator?.onPasswordChanged()
                }, {
                    navigator?.hideProgress()
                    navigator?.showError(getErrorMessage(it))
                }))
    }

    override fun onEvent(event: Any) {}
}
