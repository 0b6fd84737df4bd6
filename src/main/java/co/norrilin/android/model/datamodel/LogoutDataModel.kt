package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * logoutUrl is set when the organization signs out through an external page.
 */
data class LogoutDataModel(
        @SerializedName("logout_url") val logoutUrl: String? = null
)
