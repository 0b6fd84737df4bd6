package co.norrilin.android.v2.ui.home

import co.norrilin.android.v2.ui.base.BaseNavigator

/**
 * Navigation actions for the home screen, on top of those in BaseNavigator.
 */
interface HomeNavigator : BaseNavigator {

    fun goBack()

    fun openHome()

    fun openHighlights()

    fun openSurveys()

    fun openProfile()

    fun openNotifications()

    fun openGroups()

    fun openSearch()

    fun openSettings()

    fun openCreateGroup()

    fun openProjects()

    fun openCloseFriends()

    fun openSameProject()
}
