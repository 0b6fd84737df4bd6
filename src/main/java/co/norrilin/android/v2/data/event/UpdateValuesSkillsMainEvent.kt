package co.norrilin.android.v2.data.event

import co.norrilin.android.model.datamodel.UserDataModel

/**
 * The same as UpdateValuesSkillsEvent, for profile screens opened outside the main screen.
 */
class UpdateValuesSkillsMainEvent(@JvmField val user: UserDataModel) {
    fun getUser(): UserDataModel {
        return user
    }
}
