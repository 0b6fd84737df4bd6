/*
 * Lets the list view model switch the screen between loading, paging and end-of-list states.
 */
package co.norrilin.android.v2.ui.survey.list.listfragment

import co.norrilin.android.v2.ui.base.BaseNavigator

interface PulseSurveyListNavigator : BaseNavigator {

    fun showLoadingState()

    fun showLoadingMore()

    fun showEndOfList()
}
