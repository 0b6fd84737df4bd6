package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for posting or editing a comment: {"comment": {...}}.
 */
class CommentRequestModel {

    @SerializedName("comment")
    private var comment: CommentItemRequestModel? = null

    fun setComment(comment: CommentItemRequestModel?): CommentRequestModel {
        this.comment = comment
        return this
    }
}
