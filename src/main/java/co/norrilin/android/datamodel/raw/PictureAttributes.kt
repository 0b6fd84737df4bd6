package co.norrilin.android.datamodel.raw

import com.google.gson.annotations.SerializedName

/** A picture's address and size, as the older screens keep it. */
data class PictureAttributes(
        @SerializedName("secure_url") var secureUrl: String? = null,
        @SerializedName("height") var height: Int = 0,
        @SerializedName("width") var width: Int = 0
)
