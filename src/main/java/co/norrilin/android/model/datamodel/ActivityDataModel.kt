package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * One activity (notification) of the signed-in user: what happened (type, title) and what it is
 * about. A post's activity names the post (post_id, post_type); others name their target
 * (target_type: "user", "group", "survey", ..., target_id). group_status is "pending" for a join
 * request; occurrence_id is a survey's occurrence.
 */
data class ActivityDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("type") val type: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("post_id") val postId: Int? = null,
        @SerializedName("post_type") val postType: String? = null,
        @SerializedName("target_type") val targetType: String? = null,
        @SerializedName("target_id") val targetId: Int? = null,
        @SerializedName("group_status") val groupStatus: String? = null,
        @SerializedName("occurrence_id") val occurrenceId: Int? = null,
        @SerializedName("read") var read: Boolean = false,
        @SerializedName("seen") var seen: Boolean = false,
        @SerializedName("created_at") val createdAt: String = ""
)
