package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The preview of a link the server read from the page: its title, description and image.
 */
data class UrlInfoDataModel(
        @SerializedName("url") val url: String = "",
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null
)
