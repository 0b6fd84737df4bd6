package co.norrilin.android.v2.data.model.share

import com.google.gson.annotations.SerializedName

/**
 * id -1 means the shared post has no group.
 */
data class Group(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?
)
