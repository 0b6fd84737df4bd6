package co.norrilin.android.v2.data.model

import co.norrilin.android.model.datamodel.OrgNameDataModel
import com.google.gson.annotations.SerializedName

/**
 * A user's account status, with the organization the email belongs to. requiresOrgName is true
 * when the email alone does not pick an organization.
 */
data class UserStatusDataModel(
        @SerializedName("status") private val status: String = "",
        @SerializedName("requires_org_name") private val requiresOrgName: Boolean = false,
        @SerializedName("organization") val organization: OrgNameDataModel = OrgNameDataModel()
) {
    fun data(): OrgNameDataModel {
        return organization
    }

    fun status(): String {
        return status
    }

    fun requiresOrgName(): Boolean {
        return requiresOrgName
    }
}
