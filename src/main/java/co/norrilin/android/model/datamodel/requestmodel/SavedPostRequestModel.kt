/*
 * With Gson defaults, setSavedPost(SavedPostItemRequestModel().setPostId(42)) serializes as
 * {"saved_post":{"post_id":42}}; a null item or id drops that key.
 */
package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for saving a post: {"saved_post": {...}}.
 */
class SavedPostRequestModel {

    @SerializedName("saved_post")
    private var savedPost: SavedPostItemRequestModel? = null

    fun setSavedPost(savedPost: SavedPostItemRequestModel?): SavedPostRequestModel {
        this.savedPost = savedPost
        return this
    }
}
