/*
 * Lets the name step's view model ask its screen for a cover photo.
 */
package co.norrilin.android.v2.ui.group.name

import co.norrilin.android.v2.ui.base.BaseNavigator

interface GroupNameNavigator : BaseNavigator {
    fun chooseCoverPhoto()
}
