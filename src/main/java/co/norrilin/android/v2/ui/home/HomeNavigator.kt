/*
 * Lists what a home screen must offer beyond BaseNavigator: reloading, showing survey and
 * highlight states, and opening other screens. No behaviour is defined here.
 */
package co.norrilin.android.v2.ui.home

import co.norrilin.android.v2.ui.base.BaseNavigator

interface HomeNavigator : BaseNavigator {

    fun reloadContent()

    fun openSurveyList()

    fun onSurveysFailed()

    fun openRecognitionFeed()

    fun clearHighlights()

    fun openGiveRecognition()

    fun showHighlightsLoading()

    fun showSurveysEmpty()

    fun showSurveys()

    fun openSurveyFeed()

    fun restartMain()

    fun openFeelingFeed()

    fun openCreateGroup()
}
