package co.norrilin.android.v2.data.model

import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel

/**
 * The organization check and the white-label strings, zipped into one emission.
 */
data class ZipResetPasswordData(
        val orgNameDataModel: DataModel<OrgNameDataModel>,
        val localeDataModel: LocaleDataModel
) {
    // Some callers read the two parts under these shorter names.
    val orgName: DataModel<OrgNameDataModel>
        get() = orgNameDataModel

    val locale: LocaleDataModel
        get() = localeDataModel
}
