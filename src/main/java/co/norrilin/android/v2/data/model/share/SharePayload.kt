package co.norrilin.android.v2.data.model.share

import com.google.gson.annotations.SerializedName

/**
 * What a share token stands for: the organization, the post, who shared it and its group.
 */
data class SharePayload(
        @SerializedName("organization") val organization: Organization,
        @SerializedName("post") val post: Post,
        @SerializedName("user") val user: User,
        @SerializedName("group") val group: Group
)
