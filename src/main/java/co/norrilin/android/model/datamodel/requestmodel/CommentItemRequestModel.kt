package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Every setter returns this so calls can be chained. Fields never set stay null and are left out
 * of the JSON.
 */
class CommentItemRequestModel {

    @SerializedName("content")
    private var content: String? = null

    @SerializedName("admin_comment")
    private var adminComment: Boolean? = null

    @SerializedName("meta_mentions")
    private var metaMentions: ArrayList<MetaMentionRequestModel>? = null

    fun setContent(content: String?): CommentItemRequestModel {
        this.content = content
        return this
    }

    fun setAdminComment(adminComment: Boolean): CommentItemRequestModel {
        this.adminComment = adminComment
        return this
    }

    fun setMetaMentions(metaMentions: ArrayList<MetaMentionRequestModel>?): CommentItemRequestModel {
        this.metaMentions = metaMentions
        return this
    }
}
