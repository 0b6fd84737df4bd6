package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * One post. Which of the content parts is set depends on postTypeV2 (for example "media",
 * "multiple_content", "multiple_media"). The vars are flags and counters that screens update in
 * place after a successful action. id and currentPopUp are plain fields because callers also use
 * getId() and setCurrentPopUp().
 */
data class FeedDataModel(
        @JvmField @SerializedName("id") val id: Int = 0,
        @SerializedName("post_type_v2") val postTypeV2: String = "",
        @SerializedName("created_at") val createdAt: String = "",
        @SerializedName("user") val user: UserDataModel? = null,
        @SerializedName("group") val group: GroupDataModel? = null,
        @SerializedName("thought") val thought: CaptionDataModel? = null,
        @SerializedName("attachment") val attachment: CaptionDataModel? = null,
        @SerializedName("media") val media: MediaDataModel? = null,
        @SerializedName("multiple_content") val multipleContent: MultipleContentDataModel? = null,
        @SerializedName("multiple_media") val multipleMedia: MultipleContentDataModel? = null,
        @SerializedName("label") val label: LabelDataModel? = null,
        @SerializedName("labels") val labels: ArrayList<LabelDataModel>? = null,
        @SerializedName("tagged_users") val taggedUsers: ArrayList<UserDataModel> = ArrayList(),
        @SerializedName("meta_mentions") val metaMentions: ArrayList<MetaMentionDataModel> = ArrayList(),
        @SerializedName("save_status") val saveStatus: SaveStatusDataModel = SaveStatusDataModel(),
        @SerializedName("repost_status") val repostStatus: RepostStatusDataModel = RepostStatusDataModel(),
        @SerializedName("pinnable") val pinnable: Boolean = false,
        @SerializedName("pinned") var pinned: Boolean = false,
        @SerializedName("deletable") val deletable: Boolean = false,
        @SerializedName("editable") val editable: Boolean = false,
        @SerializedName("subscribed") var subscribed: Boolean = false,
        @SerializedName("highlightable") val highlightable: Boolean = false,
        @SerializedName("highlighted") var highlighted: Boolean = false,
        @SerializedName("pop_up_able") val popUpAble: Boolean = false,
        @JvmField @SerializedName("current_pop_up") var currentPopUp: Boolean = false,
        @SerializedName("loved") var loved: Boolean = false,
        @SerializedName("lovers_count") var loversCount: Int = 0,
        @SerializedName("comments_count") var commentsCount: Int = 0
) {

    fun getId(): Int {
        return id
    }

    fun setCurrentPopUp(currentPopUp: Boolean) {
        this.currentPopUp = currentPopUp
    }

    data class CaptionDataModel(
            @SerializedName("caption") val caption: String? = null
    )

    data class MediaDataModel(
            @SerializedName("caption") val caption: String? = null,
            @SerializedName("secure_url") val secureUrl: String? = null,
            @SerializedName("video") val video: String? = null
    )

    data class MultipleContentDataModel(
            @SerializedName("caption") val caption: String? = null,
            @SerializedName("resources") val resources: ArrayList<MediaDataModel>? = null
    )

    data class SaveStatusDataModel(
            @SerializedName("saveable") val saveable: Boolean = false,
            @SerializedName("saved") var saved: Boolean = false
    )
}
