package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The share token the server issues for a post.
 */
data class TokenDataModel(
        @SerializedName("token") val token: String = ""
)
