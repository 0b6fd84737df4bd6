package co.norrilin.android.v2.data.model

import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.RecognitionConfigDataModel
import co.norrilin.android.model.datamodel.UserDataModel

/**
 * A user profile and the recognition config, zipped into one emission.
 */
data class ZipUserProfileData(
        val recognitionConfigDataModel: DataModel<RecognitionConfigDataModel>,
        val userDataModel: DataModel<UserDataModel>
)
