package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The login response: the session token and the signed-in user.
 */
data class LoginDataModel(
        @SerializedName("access_token") val accessToken: String = "",
        @SerializedName("me") val me: UserDataModel = UserDataModel()
)
