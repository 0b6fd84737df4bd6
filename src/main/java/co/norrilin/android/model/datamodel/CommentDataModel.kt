/*
 * Gson shape of one comment: its text, its author, its mention metadata and its reply count. Any
 * key that is missing keeps its default, and the user may be null.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class CommentDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("comment") val comment: String = "",
        @SerializedName("user") val user: UserDataModel? = null,
        @SerializedName("created_at") val createdAt: String = "",
        @SerializedName("replies_count") val repliesCount: Int = 0,
        @SerializedName("meta_mentions") val metaMentions: ArrayList<MetaMentionDataModel> = ArrayList()
)
