/*
 * The view model reads the bound email, rejects an empty one, and otherwise asks the DataManager
 * for that email's user status. The request runs on the io scheduler and reports on the ui
 * scheduler, with progress shown until either outcome. Each outcome becomes one navigator call.
 */
package co.norrilin.android.v2.ui.auth.remind

import androidx.databinding.ObservableField
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * Looks up the organisation an email belongs to, for users who forgot its name.
 */
class RemindOrgNameViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseViewModel<RemindOrgNameNavigator>(dataManager, schedulerProvider) {

    /**
     * Holds the typed email. remind reads it and trims it, and this field is never written here.
     */
    val email = ObservableField<String>()

    /**
     * Bus events are ignored on this screen.
     */
    override fun onEvent(event: Any) {}

    /**
     * An email in more than one organisation has no single name to give, so that answer shows a
     * message instead. A 404 means the email is unknown.
     */
    fun remind() {
        val email = email.get()?.trim() ?: ""
        if (email.isEmpty()) {
            navigator?.showEmailError(StringProvider.getInstance().getString("ShouldNotEmpty"))
            return
        }
        // The keyboard is hidden so the progress and the result dialog aren't covered.
        navigator?.showProgress()
        navigator?.hideKeyboard()
        // Added to the base's composite, so the request is disposed when the view model is cleared
        // and a late answer can't reach a destroyed screen.
        compositeDisposable.add(
            dataManager.checkUserStatus(email)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        navigator?.hideProgress()
                        // A response without data only hides the progress and shows nothing.
                        response.data?.let {
                            if (it.requiresOrgName()) {
                                navigator?.showError(StringProvider.getInstance()
                                    .getString("Your email is registered in more than one organization"))
                            } else {
                                navigator?.showOrganizationName(it.data().team_name)
                            }
                        }
                    },
                    {
                        navigator?.hideProgress()
                        // Only a 404 HTTP status opens the not-found dialog. Other statuses and
                        // network failures go through the shared error message.
                        if (it is HttpException && it.code() == 404) {
                            navigator?.showNotFoundEmailDialog()
                        } else {
                            navigator?.showError(getErrorMessage(it))
                        }
                    }
                )
        )
    }
}
