package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for inviting users to a group. The list is kept by reference.
 */
class InviteMemberRequestModel {

    @SerializedName("target_ids")
    private var targetIds: ArrayList<Int>? = null

    @SerializedName("all")
    private var all: Boolean? = null

    fun setTargetIds(targetIds: ArrayList<Int>?): InviteMemberRequestModel {
        this.targetIds = targetIds
        return this
    }

    fun setAll(all: Boolean): InviteMemberRequestModel {
        this.all = all
        return this
    }
}
