package co.norrilin.android.v2.data.model

import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.AuthDataModel
import co.norrilin.android.model.datamodel.DataModel

/**
 * The auth config and the about page, zipped into one emission.
 */
data class ZipConfigAbout(
        val auth: DataModel<AuthDataModel>,
        val about: DataModel<AboutUsDataModel>
)
