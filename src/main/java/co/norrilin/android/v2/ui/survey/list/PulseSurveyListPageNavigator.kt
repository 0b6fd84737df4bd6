package co.norrilin.android.v2.ui.survey.list

import co.norrilin.android.v2.ui.base.BaseNavigator

/**
 * The survey list page needs nothing beyond the base screen actions (its view model reports
 * errors through showError).
 */
interface PulseSurveyListPageNavigator : BaseNavigator
