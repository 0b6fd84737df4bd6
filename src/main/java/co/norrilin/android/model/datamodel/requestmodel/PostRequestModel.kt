package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for creating or editing a post: {"post": {"media_attributes": {...}}}. The media
 * attributes are filled in place once an upload has finished.
 */
class PostRequestModel {

    @SerializedName("post")
    private val post: PostItemRequestModel = PostItemRequestModel()

    fun getPost(): PostItemRequestModel {
        return post
    }

    class PostItemRequestModel {

        @SerializedName("media_attributes")
        private val mediaAttributes: PictureRequestModel = PictureRequestModel()

        fun getMediaAttributes(): PictureRequestModel {
            return mediaAttributes
        }
    }
}
