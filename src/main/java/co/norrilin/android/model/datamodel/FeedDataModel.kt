/*
 * Gson shape for a feed post and for the nested parts each post type can carry. Nested classes are
 * plain holders with a default for every parameter, so Gson's no-argument construction leaves any
 * absent key at its default. Mutable state is limited to the post flags (pinned, subscribed,
 * highlighted, currentPopUp, loved), the lovers and comments counters, and saveStatus.saved. Any
 * holder of the same instance sees an in-place edit. labels and repostOf are nullable. taggedUsers
 * and metaMentions default to empty lists.
 */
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
        @SerializedName("attachment") val attachment: AttachmentDataModel? = null,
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
        @SerializedName("comments_count") var commentsCount: Int = 0,
        @SerializedName("viewers_count") val viewsCount: Int = 0,
        @SerializedName("edited") val edited: Boolean = false,
        @SerializedName("poll") val poll: PollDataModel? = null,
        @SerializedName("feeling") val feeling: FeelingPostDataModel? = null,
        @SerializedName("link") val link: LinkDataModel? = null,
        @SerializedName("leaderboard") val leaderboard: LeaderboardDataModel? = null,
        @SerializedName("recognition") val recognition: RecognitionDataModel? = null,
        @SerializedName("original_post") val originalPost: OriginalPostDataModel? = null,
        @SerializedName("repost_of") val repostOf: Int? = null
) {

    // Without @JvmField, the id property would emit its own getId() and this function would clash
    // with it on the JVM. With the annotation, callers get a plain getter over the public field.
    fun getId(): Int {
        return id
    }

    // Writes the same field that Java code can also set directly, because @JvmField exposes
    // currentPopUp as a public field.
    fun setCurrentPopUp(currentPopUp: Boolean) {
        this.currentPopUp = currentPopUp
    }

    // Wraps a single nullable caption, so an absent key and an explicit null look the same here.
    data class CaptionDataModel(
            @SerializedName("caption") val caption: String? = null
    )

    /** A file post's file: its caption, address and name. */
    data class AttachmentDataModel(
            @SerializedName("caption") val caption: String? = null,
            @SerializedName("file_url") val fileUrl: String? = null,
            @SerializedName("file_name") val fileName: String? = null
    )

    // Used both for media and for each entry of MultipleContentDataModel.resources. secureUrl and
    // video are independent: either, both or neither may be set.
    data class MediaDataModel(
            @SerializedName("caption") val caption: String? = null,
            @SerializedName("secure_url") val secureUrl: String? = null,
            @SerializedName("video") val video: String? = null
    )

    // Shared by multipleContent and multipleMedia. resources and attachments are nullable lists,
    // so a null list and an empty list are different states.
    data class MultipleContentDataModel(
            @SerializedName("caption") val caption: String? = null,
            @SerializedName("resources") val resources: ArrayList<MediaDataModel>? = null,
            @SerializedName("attachments") val attachments: ArrayList<AttachmentDataModel>? = null
    )

    // saved can change while saveable cannot. When save_status is absent, both start false, so the
    // post is treated as not saveable.
    data class SaveStatusDataModel(
            @SerializedName("saveable") val saveable: Boolean = false,
            @SerializedName("saved") var saved: Boolean = false
    )

    /** A feeling: its name, colour, sticker and reason; locked until the viewer shares theirs. */
    data class FeelingPostDataModel(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("title") val title: String = "",
            @SerializedName("color") val color: String = "",
            @SerializedName("reason") val reason: String? = null,
            @SerializedName("sticker_url") val stickerUrl: String? = null,
            @SerializedName("sticker") val sticker: PictureDataModel? = null,
            @SerializedName("caption") val caption: String? = null,
            @SerializedName("locked") val locked: Boolean = false
    )

    // url is the only non-null field. When its key is absent, it is an empty string rather than
    // null.
    data class LinkDataModel(
            @SerializedName("url") val url: String = "",
            @SerializedName("title") val title: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("domain") val domain: String? = null,
            @SerializedName("image_url") val imageUrl: String? = null
    )

    /**
     * The top users of a leaderboard, best first. type 1 ranks recognitions earned, 0 given;
     * period 0 is a week, 1 a month, 2 a year.
     */
    data class LeaderboardDataModel(
            @SerializedName("title") val title: String? = null,
            @SerializedName("type") val type: Int = 0,
            @SerializedName("period") val period: Int = 0,
            @SerializedName("entries") val entries: ArrayList<LeaderboardEntryDataModel> = ArrayList()
    )

    /** A ranked user with their points. */
    data class LeaderboardEntryDataModel(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("full_name") val fullName: String = "",
            @SerializedName("title") val title: String? = null,
            @SerializedName("profile_picture") val profilePicture: PictureDataModel? = null,
            @SerializedName("rank") val rank: Int = 0,
            @SerializedName("points") val points: Int = 0
    )

    /** A recognition of users (targets) or of a group (target_group), for a value and skills. */
    data class RecognitionDataModel(
            @SerializedName("caption") val comment: String? = null,
            @SerializedName("image_url") val imageUrl: String? = null,
            @SerializedName("receivers") val targets: ArrayList<UserDataModel> = ArrayList(),
            @SerializedName("target_group") val targetGroup: GroupDataModel? = null,
            @SerializedName("value") val value: SkillDataModel? = null,
            @SerializedName("skills") val skills: ArrayList<SkillDataModel> = ArrayList(),
            @SerializedName("anonymous") val anonymous: Boolean = false
    )

    /** The post that a repost copies. */
    data class OriginalPostDataModel(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("user") val user: UserDataModel? = null,
            @SerializedName("group") val group: GroupDataModel? = null
    )
}
