/*
 * Carries the current password and the new one twice, serialized by Gson under the snake_case keys
 * shown.
 */
package co.norrilin.android.v2.data.remote.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
        @SerializedName("current_password") val currentPassword: String,
        @SerializedName("password") val password: String,
        @SerializedName("password_confirmation") val confirmPassword: String
)
