/*
 * Screen actions for group selection: list, error and empty state.
 */
package co.norrilin.android.v2.ui.auth.group

import co.norrilin.android.v2.ui.base.BaseNavigator

interface SelectGroupV2Navigator : BaseNavigator {

    fun showGroupSelection()

    fun showGroupSelectionError()

    fun showEmptyGroups()
}
