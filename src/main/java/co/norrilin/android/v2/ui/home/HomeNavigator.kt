package co.norrilin.android.v2.ui.home

import co.norrilin.android.v2.ui.base.BaseNavigator

/**
 * Navigation actions for the home screen, on top of those in BaseNavigator.
 */
interface HomeNavigator : BaseNavigator {

    fun goBack()

    fun openSurveyList()

    fun openHighlights()

    fun openRecognitionFeed()

    fun openProfile()

    fun openGiveRecognition()

    fun openGroups()

    fun openSearch()

    fun openSettings()

    fun openSurveyFeed()

    fun openProjects()

    fun openFeelingFeed()

    fun openCreateGroup()
}
