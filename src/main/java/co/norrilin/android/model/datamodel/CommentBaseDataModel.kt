/*
 * Generic Gson envelope for comment responses: the payload of type T, optional pagination, and
 * counts of earlier comments and replies, which default to zero.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class CommentBaseDataModel<out T>(
		@SerializedName("data") val data: T? = null,
		@SerializedName("pagination") val pagination: PaginationDataModel.PaginationModel? = null,
		@SerializedName("previous_comments_count") val previousCommentsCount: Int = 0,
		@SerializedName("previous_replies_count")val previousRepliesCount: Int = 0
)
