package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Callers read the secure url both as secureUrl and as getSecureUrl(), so it is a plain field
 * beside the getter.
 */
data class PictureDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("url") val url: String? = null,
        @JvmField @SerializedName("secure_url") val secureUrl: String? = null,
        @SerializedName("height") val height: Int = 0,
        @SerializedName("width") val width: Int = 0,
        @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
) {
    fun getSecureUrl(): String? {
        return secureUrl
    }
}
