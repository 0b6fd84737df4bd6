package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * A null group id is left out of the JSON.
 */
class RepostItemRequestModel {

    @SerializedName("group_id")
    private var groupId: Int? = null

    fun setGroupId(groupId: Int?): RepostItemRequestModel {
        this.groupId = groupId
        return this
    }
}
