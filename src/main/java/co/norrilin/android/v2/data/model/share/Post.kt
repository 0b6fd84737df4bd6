package co.norrilin.android.v2.data.model.share

import com.google.gson.annotations.SerializedName

/**
 * type names the kind of post shared, e.g. "thought", "photo" or "poll".
 */
data class Post(
        @SerializedName("id") val id: Int,
        @SerializedName("type") val type: String
)
