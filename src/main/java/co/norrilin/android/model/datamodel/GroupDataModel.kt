package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * name, description, groupType, groupPicture and notification are vars because a local copy is
 * updated in place after a successful edit.
 */
data class GroupDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") var name: String = "",
        @SerializedName("description") var description: String = "",
        @SerializedName("slug") val slug: String = "",
        @SerializedName("group_type") var groupType: String = "",
        @SerializedName("membership_status") val membershipStatus: String = "",
        @SerializedName("member_count") val memberCount: Int = 0,
        @SerializedName("allow_post") val allowPost: Boolean = false,
        @SerializedName("downloadable") val downloadable: Boolean = false,
        @SerializedName("allow_extensions") val allowExtensions: ArrayList<String> = ArrayList(),
        @SerializedName("notification") var notification: Boolean = false,
        @SerializedName("created_at") val createdAt: String = "",
        @SerializedName("group_picture") var groupPicture: PictureDataModel? = null,
        @SerializedName("last_post") val lastPost: LastPostDataModel? = null,
        @SerializedName("feed_tabs_config") val feedTabs: ArrayList<FeedTabsConfig> = ArrayList(),
        @SerializedName("creator") val creator: UserDataModel? = null,
        /**
         * The group's first members, which the group's response does not carry:
         * Repository.getGroupDetail adds them from the group's members list (transient: Gson
         * neither reads nor writes them).
         */
        @Transient var members: List<UserDataModel> = ArrayList()
) {

    data class LastPostDataModel(
            @SerializedName("created_at") val createdAt: String = ""
    )

    /**
     * One tab of a group feed. It is Parcelable because view models that hold a list of tabs are
     * parcelled with writeList.
     */
    data class FeedTabsConfig(
            @SerializedName("title") val title: String = "",
            @SerializedName("type") val type: String = ""
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FeedTabsConfig> {
            override fun createFromParcel(parcel: Parcel): FeedTabsConfig {
                return FeedTabsConfig(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FeedTabsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
