/*
 * Carries a reset token, the new password twice and the organization name; the Kotlin property
 * names differ from the JSON keys.
 */
package co.norrilin.android.v2.data.remote.request

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
        @SerializedName("token") val token: String,
        @SerializedName("password") val password: String,
        @SerializedName("password_confirmation") val confirmPassword: String,
        @SerializedName("organization") val orgName: String
)
