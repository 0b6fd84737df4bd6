/*
 * Callbacks a view model uses to drive the list adapter's loading, new-item and end states.
 */
package co.norrilin.android.v2.ui.listactivities

import co.norrilin.android.v2.ui.base.BaseNavigator

interface ListActivitiesNavigator : BaseNavigator {
    fun resetAdapter()
    fun notifyDataChanged()
    fun onLoadFinished()
}
