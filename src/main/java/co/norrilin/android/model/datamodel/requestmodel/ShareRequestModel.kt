package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Records where a post was shared to, e.g. "facebook" or "twitter".
 */
class ShareRequestModel {

    @SerializedName("share_to")
    private var shareTo: String? = null

    fun setShareTo(shareTo: String?): ShareRequestModel {
        this.shareTo = shareTo
        return this
    }
}
