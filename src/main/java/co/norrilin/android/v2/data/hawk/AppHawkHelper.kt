package co.norrilin.android.v2.data.hawk

import co.norrilin.android.model.datamodel.UserDataModel
import co.norrilin.android.v2.util.PrefShareUtil

/**
 * Reads the session data saved on the device.
 */
class AppHawkHelper {
    fun getCurrentUser(): UserDataModel {
        return PrefShareUtil.getUserData()
    }
}
