package co.norrilin.android.v2.ui.user.profile.activities

import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseNavigator

/**
 * Called by ActivitiesViewModel when a profile update carries the user's activity counts.
 */
interface ActivitiesNavigator : BaseNavigator {
    fun onUserLoaded(userDataModel: UserDataModel)
}
