package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Picture attributes of an uploaded image, serialized by Gson. Fields never set stay null and are
 * left out of the JSON.
 */
class PictureRequestModel {

    @SerializedName("secure_url")
    private var secureUrl: String? = null

    @SerializedName("width")
    private var width: Int? = null

    @SerializedName("height")
    private var height: Int? = null

    fun setSecureUrl(secureUrl: String?): PictureRequestModel {
        this.secureUrl = secureUrl
        return this
    }

    @SerializedName("video")
    private var video: String? = null

    @SerializedName("caption")
    private var caption: String? = null

    /** The url of an uploaded video, when the media is one. */
    fun setVideo(video: String?): PictureRequestModel {
        this.video = video
        return this
    }

    fun setCaption(caption: String?): PictureRequestModel {
        this.caption = caption
        return this
    }

    fun setWidth(width: Int): PictureRequestModel {
        this.width = width
        return this
    }

    fun setHeight(height: Int): PictureRequestModel {
        this.height = height
        return this
    }
}
