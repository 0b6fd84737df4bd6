package co.norrilin.android.v2.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Login body. teamName is the team to sign in to when switching organization, and is empty
 * otherwise.
 */
data class LoginRequest(
        @SerializedName("username") val username: String,
        @SerializedName("password") val password: String,
        @SerializedName("organization") val organization: String,
        @SerializedName("team_name") val teamName: String,
        @SerializedName("offset") val offset: String,
        @SerializedName("device_token") val deviceToken: String
)
