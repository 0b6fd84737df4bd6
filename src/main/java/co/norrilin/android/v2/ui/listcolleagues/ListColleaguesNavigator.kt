/*
 * Calls the view model makes on the colleagues screen to update its list.
 */
package co.norrilin.android.v2.ui.listcolleagues

import co.norrilin.android.v2.ui.base.BaseNavigator

interface ListColleaguesNavigator : BaseNavigator {
    fun clearColleagues()
    fun showEmptyState()
    fun showLoadMore()
}
