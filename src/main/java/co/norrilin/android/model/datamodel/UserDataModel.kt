package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * id and fullName come first so a tagged user can be built from just those two. The user is also
 * stored as Gson JSON, so every field here round-trips through Gson. isAdmin is a plain field
 * because callers read it both as isAdmin and as isAdmin().
 */
data class UserDataModel(
        @SerializedName("id") var id: Int = -1,
        @SerializedName("full_name") var fullName: String = "",
        @SerializedName("email") val email: String = "",
        @SerializedName("phone") val phone: String = "",
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @JvmField @SerializedName("is_admin") val isAdmin: Boolean = false,
        @SerializedName("culture_role") val cultureRole: String? = null,
        @SerializedName("layer_id") val layerId: String = "",
        @SerializedName("google_account") val googleAccount: Boolean = false,
        @SerializedName("profile_picture") val profilePicture: PictureDataModel? = null,
        @SerializedName("cover_picture") val coverPicture: PictureDataModel? = null,
        @SerializedName("organization") val organization: OrganizationDataModel? = null,
        @SerializedName("activities") val activities: ActivitiesDataModel = ActivitiesDataModel(),
        @SerializedName("skills") val skills: ArrayList<SkillDataModel> = ArrayList(),
        @SerializedName("values") val values: ArrayList<SkillDataModel> = ArrayList(),
        @SerializedName("parent_values") val parentValues: ArrayList<SkillDataModel> = ArrayList(),
        @SerializedName("recognition_given") val recognitionGiven: Int = 0,
        @SerializedName("recognition_received") val recognitionReceived: Int = 0,
        @SerializedName("current_points") val currentPoints: Int = 0,
        @SerializedName("all_time_points") val allTimePoints: Int = 0,
        @SerializedName("finished_task") val finishedTask: Int = 0,
        @SerializedName("received_task") val receivedTask: Int = 0,
        @SerializedName("assigned_badge") val assignedBadge: BadgeDataModel = BadgeDataModel(),
        @SerializedName("badge_title") val badgeTitle: String? = null,
        @SerializedName("badge_icon_url") val badgeIconUrl: String? = null
) {

    fun isAdmin(): Boolean {
        return isAdmin
    }

    /**
     * True when the server sent an assigned badge with a title or an icon.
     */
    fun shouldShowAssignedBadge(): Boolean {
        return assignedBadge.title.isNotEmpty() || assignedBadge.iconUrl.isNotEmpty()
    }

    /**
     * Post counts shown on the profile's activity rows.
     */
    data class ActivitiesDataModel(
            @SerializedName("posts") val posts: Int = 0,
            @SerializedName("recognition") val recognition: Int = 0,
            @SerializedName("feeling") val feeling: Int = 0,
            @SerializedName("saved_posts") val savedPosts: Int = 0
    )

    data class BadgeDataModel(
            @SerializedName("title") val title: String = "",
            @SerializedName("icon_url") val iconUrl: String = ""
    )
}
