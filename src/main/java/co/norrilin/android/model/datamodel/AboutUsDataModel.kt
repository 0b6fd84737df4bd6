/*
 * Gson shapes for the organization's about response: its texts, its list of values, and a block of
 * feature switches holding two nested objects. Every parameter has a default, so Kotlin generates
 * a no-argument constructor. Gson calls that constructor and then sets only the keys present, so a
 * missing key keeps its default. A key sent as an explicit JSON null is still written into the
 * field, even where the Kotlin type is non-null.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The organization's about page, with the feature switches the app reads from it.
 */
data class AboutUsDataModel(
        @SerializedName("name") val name: String = "",
        @SerializedName("created_at") val createdAt: String = "",
        @SerializedName("company_logo") val companyLogo: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("mission") val mission: String = "",
        @SerializedName("vision") val vision: String = "",
        @SerializedName("culture_host") val cultureHost: String? = null,
        @SerializedName("values") val values: ArrayList<ValueDataModel> = ArrayList(),
        @SerializedName("feature_config") val feature_config: FeatureConfig = FeatureConfig()
) {

    /**
     * Nothing here filters on deleted. An entry keeps its place in values whatever that flag
     * holds.
     */
    data class ValueDataModel(
            @SerializedName("title") val title: String? = null,
            @SerializedName("icon_image") val iconImage: PictureDataModel? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("deleted") val deleted: Boolean = false
    )

    /**
     * No-argument construction gives every switch off and no allowed post types.
     */
    data class FeatureConfig(
            @SerializedName("allowed_post_types") val allowed_post_types: List<String> = ArrayList(),
            @SerializedName("is_mission") val isMission: Boolean = false,
            @SerializedName("button_to_switch_culture") val buttonToSwitchCulture: Boolean = false,
            @SerializedName("post_allowed_for") val postAllowedFor: String = "",
            @SerializedName("create_group_by") val create_group_by: String = "",
            @SerializedName("general_group") val general_group: Boolean = false,
            @SerializedName("button_to_performance") val button_to_performance: Boolean = false,
            @SerializedName("chatting") val chatting: Boolean = false,
            @SerializedName("update_profile") val updateProfile: Boolean = false,
            @SerializedName("update_profile_picture") val updateProfilePicture: Boolean = false,
            @SerializedName("update_cover_picture") val updateCoverPicture: Boolean = false,
            @SerializedName("company_culture_list_value_level") val companyCultureListValueLevel: String = "",
            @SerializedName("action_on_other_users") val actionOnOtherUsers: ActionOnOtherUsers = ActionOnOtherUsers(),
            @SerializedName("target_switch_organization") val targetSwitchOrganization: TargetSwitchOrganization = TargetSwitchOrganization(),
            @SerializedName("media_repost") val mediaRepost: Boolean = false
    ) {
        // Three independent switches. When feature_config or this block is absent, all three stay
        // false.
        data class ActionOnOtherUsers(
                @SerializedName("call") val call: Boolean = false,
                @SerializedName("save_contact") val saveContact: Boolean = false,
                @SerializedName("send_email") val sendEmail: Boolean = false
        )

        // teamName defaults to empty and logoUrl to null, so only logoUrl needs a null check when
        // the block is absent.
        data class TargetSwitchOrganization(
                @SerializedName("team_name") val teamName: String = "",
                @SerializedName("logo_url") val logoUrl: String? = null
        )
    }
}
