/*
 * How the visibility view model hands the picked type to its screen.
 */
package co.norrilin.android.v2.ui.group.visibility

import co.norrilin.android.v2.ui.base.BaseNavigator

interface GroupVisibilityNavigator : BaseNavigator {
    fun onVisibilitySelected(visibility: String)
}
