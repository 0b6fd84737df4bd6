package co.norrilin.android.v2.data.event

import co.norrilin.android.model.datamodel.UserDataModel

/**
 * Readers use both user and getUser(), so user is a plain field.
 */
class UpdateValuesSkillsEvent(@JvmField val user: UserDataModel) {
    fun getUser(): UserDataModel {
        return user
    }
}
