package co.norrilin.android.v2.ui.user.profile.skills

import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.ui.base.BaseNavigator

/**
 * Called by SkillsViewModel when a profile update carries the user's skills.
 */
interface SkillsNavigator : BaseNavigator {
    fun onUserLoaded(user: UserDataModel)
}
