/*
 * Inner saved_post object carrying one post id; setPostId returns this so it chains inside
 * SavedPostRequestModel.
 */
package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

class SavedPostItemRequestModel {

    @SerializedName("post_id")
    private var postId: Int? = null

    fun setPostId(postId: Int?): SavedPostItemRequestModel {
        this.postId = postId
        return this
    }
}
