/*
 * Decides where the bootstrap screen goes and runs the network chain for switching organization.
 * checkLoginState copies legacy stored login fields and survey answers into current storage, and
 * routeAfterLogin then picks onboarding or main. switchOrganization logs in to the target team,
 * fetchWhiteLabel then loads branding and locale strings, and fetchAboutUs stores the culture host
 * and calls navigateToMain. A failure at any step stops the chain, shows an error and hides
 * progress.
 */
package co.norrilin.android.v2.ui.bootstrap

import co.norrilin.android.Happy5Application
import co.norrilin.android.analytics.AnalyticProvider
import co.norrilin.android.model.datamodel.ColorDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.util.ViewModelUtil
import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.data.model.ZipResetPasswordData
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.ui.base.BaseViewModel
import co.norrilin.android.v2.util.PrefShareUtil
import co.norrilin.android.v2.util.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.sentry.Sentry
import javax.inject.Inject

class BootstrapViewModel @Inject constructor(dataManager: DataManager,
                         schedulerProvider: SchedulerProvider) : BaseViewModel<BootstrapNavigator>(dataManager, schedulerProvider) {

    /**
     * This is the last step of the switch chain. The culture host is stored before navigateToMain
     * so the activity compares the link against the new organization's host.
     */
    private fun fetchAboutUs() {
        compositeDisposable.add(dataManager
                .getAboutUs()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    dataManager.setCultureHost(it.data?.cultureHost)
                    navigator?.navigateToMain()
                }, {
                    navigator?.showError(it.message)
                    navigator?.hideProgress()
                }))
    }

    private fun fetchWhiteLabel() {
        navigator?.showProgress()
        ViewModelUtil.subscribeNotification(this, dataManager)
        // zip emits only when both the organization check and the white-label request succeed. An
        // error from either goes to the error handler, and no branding from this call is stored.
        compositeDisposable.add(
                Observable.zip(dataManager.checkOrganization(dataManager.subdomain),
                        dataManager.getWhiteLabel(),
                        BiFunction<DataModel<OrgNameDataModel>, LocaleDataModel, ZipResetPasswordData> { orgNameDataModel,
                                                                                                         localeDataModel ->
                            ZipResetPasswordData(orgNameDataModel, localeDataModel)
                        })
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ responses ->
                            responses.orgNameDataModel.data?.let {
                                dataManager.setAppName(it.app_name)
                                dataManager.setColor(it.color)
                            }
                            // Each locale entry is saved as its own string under its key.
                            responses.localeDataModel.data.forEach { (key, value) ->
                                dataManager.setLocaleString(key, value)
                            }

                            fetchAboutUs()
                        }, {
                            navigator?.showError(it.message)
                            // Besides the on-screen error, the failure is reported to Sentry.
                            it.let { throwable ->
                                Sentry.captureException(throwable)
                            }
                            navigator?.hideProgress()
                        }))
    }

    fun checkLoginState() {
        // This runs only when the legacy loggedin key exists and the current session is not logged
        // in. The legacy flag is cleared, and the old access token, organization and user fields
        // are copied into the current accessors.
        if (dataManager.hasKey("loggedin") && !dataManager.isLoggedIn) {
            dataManager.putBoolean("loggedin", false)
            dataManager.setAllowDownloadFile(true)
            dataManager.accessToken = dataManager.getString("accessToken")
            dataManager.setOrgName(dataManager.getString("orgname"))
            dataManager.setOrgCreated(dataManager.getString("orgCreated"))
            dataManager.setUserEmail(dataManager.getString("userEmail"))
            dataManager.setUserId(dataManager.getInt("userID"))
            dataManager.setUserName(dataManager.getString("logInUser"))
        }
        if (dataManager.isLoggedIn) {
            val surveyOptions = PrefShareUtil.getSurveyOptionAnswer()
            // Stored survey answers are converted to strings, saved through the new setter and
            // then cleared, so a later launch finds nothing left to convert.
            if (surveyOptions.size > 0) {
                val surveyList = ArrayList<String>()
                for (item in surveyOptions) surveyList.add(item.toString())
                PrefShareUtil.setSurveyOptionAnswers(surveyList)
                PrefShareUtil.clearSurveyOptionAnswer()
            }
        }
    }

    fun routeAfterLogin() {
        // The legacy flag is cleared before routing, and the routing decision rests on isLoggedIn
        // alone.
        dataManager.putBoolean("loggedin", false)
        if (dataManager.isLoggedIn) {
            navigator?.navigateToMain()
        } else {
            navigator?.navigateToOnboard()
        }
    }

    override fun onEvent(event: Any) {
    }

    fun resetColors() {
        dataManager.setColor(ColorDataModel())
    }

    fun switchOrganization() {
        val subdomain = dataManager.subdomain
        val teamName = dataManager.featureConfig.targetSwitchOrganization.teamName
        navigator?.showProgress()
        // Logs in with the device id, the current subdomain, the configured target team name and
        // the device token.
        compositeDisposable.add(dataManager
                .login(LoginRequest(dataManager.deviceId, "", subdomain,
                        teamName, "", dataManager.deviceToken))
                .compose(schedulerProvider.applySchedulers())
                .subscribe({
                    dataManager.saveLoginData(it)
                    dataManager.setOrgName(teamName)
                    // An organization missing from the login response is stored as -1.
                    dataManager.setOrganizationId(it.me.organization?.id ?: -1)
                    AnalyticProvider.trackLogin()
                    Happy5Application.getInstance().setFirstLaunch(false)
                    // The chain continues while progress stays shown; fetchWhiteLabel shows it
                    // again, and a failed request hides it.
                    fetchWhiteLabel()
                }, {
                    navigator?.showError(getErrorMessage(it))
                    navigator?.hideProgress()
                }))
    }
}
