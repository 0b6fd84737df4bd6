/*
 * Wraps a RepostItemRequestModel under the repost key; setRepost returns this for chaining, and a
 * null item leaves the key out.
 */
package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for reposting a post: {"repost": {...}}.
 */
class RepostRequestModel {

    @SerializedName("repost")
    private var repost: RepostItemRequestModel? = null

    fun setRepost(repost: RepostItemRequestModel?): RepostRequestModel {
        this.repost = repost
        return this
    }
}
