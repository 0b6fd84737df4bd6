package co.norrilin.android.v2.data.model

import co.norrilin.android.model.datamodel.AuthDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.model.datamodel.UserDataModel

/**
 * The organization, its strings, the signed-in user and the auth config, zipped into one emission.
 */
data class ZipOrgAndLocaleData(
        val orgName: DataModel<OrgNameDataModel>,
        val locale: LocaleDataModel,
        val user: DataModel<UserDataModel>,
        val auth: DataModel<AuthDataModel>
)
