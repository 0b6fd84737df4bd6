/*
 * Callbacks ValuesViewModel uses to hand a loaded user to the values screen, one per list.
 */
package co.norrilin.android.v2.ui.user.profile.values

import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseNavigator

interface ValuesNavigator : BaseNavigator {
    fun onValuesLoaded(user: UserDataModel)

    fun onParentValuesLoaded(user: UserDataModel)
}
