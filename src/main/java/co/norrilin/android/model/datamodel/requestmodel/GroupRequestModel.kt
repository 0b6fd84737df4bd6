package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for creating or editing a group: {"group": {...}}.
 */
class GroupRequestModel {

    @SerializedName("group")
    private var group: GroupItemRequestModel? = null

    fun setGroup(group: GroupItemRequestModel?): GroupRequestModel {
        this.group = group
        return this
    }
}
