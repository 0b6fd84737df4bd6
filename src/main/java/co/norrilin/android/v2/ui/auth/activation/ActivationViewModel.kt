/*
 * Holds the verification screen's input state and talks to DataManager. init fills the org, email,
 * logo and type from the activity. verifyCode checks the typed code and, on success, asks the
 * navigator to open password reset, while resendCode asks for a new code for the stored email.
 * Both requests run on the io scheduler and report back on the ui scheduler.
 */
package co.norrilin.android.v2.ui.auth.activation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

class ActivationViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<ActivationNavigator>(dataManager, schedulerProvider) {

    val activationCode = ObservableField<String>()
    val email = ObservableField<String>()
    /**
     * Derived flag built with activationCode as its dependency, so it notifies whenever the code
     * changes, and get recomputes it each time; a code of "   " counts as empty.
     */
    val activationCodeNotEmpty = object : ObservableBoolean(activationCode) {
        override fun get(): Boolean {
            return !activationCode.get().isNullOrBlank()
        }
    }

    val isActivationType = ObservableBoolean(true)

    var orgName = ""
        private set
    var urlLogo = ""
        private set

    override fun onEvent(obj: Any) {

    }

    fun verifyCode() {
        navigator?.showProgress()
        navigator?.hideKeyboard()
        compositeDisposable.add(
            dataManager.checkVerificationCode(activationCode.get() ?: "", orgName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        navigator?.hideProgress()
                        navigator?.openResetPassword(orgName, email.get() ?: "", urlLogo, activationCode.get() ?: "")
                    }, {
                        // A 404 is read as a wrong code; a 500 or a network failure both go
                        // through getErrorMessage instead.
                        when (it) {
                            is HttpException -> {
                                if (it.code() == 404) {
                                    navigator?.showError("Wrong verification code, please try again...")
                                } else {
                                    navigator?.showError(getErrorMessage(it))
                                }
                            }
                            else -> {
                                navigator?.showError(getErrorMessage(it))
                            }
                        }
                        // Progress is hidden on failure as well as on success, so the spinner is
                        // cleared on both paths.
                        navigator?.hideProgress()
                    }
                )
        )
    }

    fun init(orgName: String, email: String, urlLogo: String, verificationType: String) {
        this.orgName = orgName
        this.email.set(email)
        this.urlLogo = urlLogo
        // True only for the exact string "activation".
        this.isActivationType.set(verificationType == "activation")
    }

    fun resendCode() {
        navigator?.showProgress()
        navigator?.hideKeyboard()
        compositeDisposable.add(
            dataManager.resendVerificationCode(email.get() ?: "", orgName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // Success only clears progress; no confirmation is shown to the user.
                        navigator?.hideProgress()
                    }, {
                        navigator?.showError(getErrorMessage(it))
                        navigator?.hideProgress()
                    }
                )
        )
    }
}
