/*
 * Builds a Gson request body for a group, under the snake_case keys from @SerializedName. Every
 * field starts null, and each setter stores one value and returns the same instance so calls can
 * be chained. With Gson's default settings, null fields are left out of the JSON, so only the
 * values that were set are sent.
 */
package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

class GroupItemRequestModel {

    @SerializedName("all")
    private var all: Boolean? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("group_picture_attributes")
    private var groupPictureAttributes: PictureRequestModel? = null

    @SerializedName("group_type")
    private var groupType: String? = null

    @SerializedName("member_ids")
    private var memberIds: ArrayList<Int>? = null

    @SerializedName("name")
    private var name: String? = null

    /**
     * Unlike the other setters, this one takes a non-null Boolean, so once set, the all key cannot
     * be cleared back to null through the chain.
     */
    fun setAll(all: Boolean): GroupItemRequestModel {
        this.all = all
        return this
    }

    fun setDescription(description: String?): GroupItemRequestModel {
        this.description = description
        return this
    }

    fun setGroupPictureAttributes(groupPictureAttributes: PictureRequestModel?): GroupItemRequestModel {
        this.groupPictureAttributes = groupPictureAttributes
        return this
    }

    fun setGroupType(groupType: String?): GroupItemRequestModel {
        this.groupType = groupType
        return this
    }

    fun setMemberIds(memberIds: ArrayList<Int>?): GroupItemRequestModel {
        this.memberIds = memberIds
        return this
    }

    fun setName(name: String?): GroupItemRequestModel {
        this.name = name
        return this
    }
}
