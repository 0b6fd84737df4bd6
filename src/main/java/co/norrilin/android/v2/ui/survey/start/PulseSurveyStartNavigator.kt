/*
 * Lists the callbacks through which the start popup view model drives its dialog host.
 */
package co.norrilin.android.v2.ui.survey.start

import co.norrilin.android.v2.ui.base.BaseNavigator

interface PulseSurveyStartNavigator : BaseNavigator {
    fun openSurveyField()
    fun dismissDialog()
    fun fetchPopupQuiz()
    fun onDismissRequested()
}
