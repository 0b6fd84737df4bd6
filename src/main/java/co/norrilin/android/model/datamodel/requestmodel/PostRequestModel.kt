/*
 * Builds the JSON body for a post through one PostItemRequestModel, which is created with the
 * outer object and reached by getPost. Callers chain its setters, each of which stores the value
 * and returns the same item, and they fill the media through getMediaAttributes, which hands out
 * the PictureRequestModel held inside. post and mediaAttributes are vals that start non-null, so
 * with Gson's default settings an untouched request still serializes as
 * {"post":{"media_attributes":{}}}, while every nullable field left unset is omitted.
 */
package co.norrilin.android.model.datamodel.requestmodel

import co.norrilin.android.model.datamodel.MetaMentionDataModel
import com.google.gson.annotations.SerializedName

/**
 * Request body for creating or editing a post: {"post": {"media_attributes": {...}}}. The media
 * attributes are filled in place once an upload has finished.
 */
class PostRequestModel {

    /**
     * There is one item per request. getPost always returns this same instance, so edits made
     * through it change the body that will be sent.
     */
    @SerializedName("post")
    private val post: PostItemRequestModel = PostItemRequestModel()

    fun getPost(): PostItemRequestModel {
        return post
    }

    class PostItemRequestModel {

        /**
         * Never replaced after construction: setting media means changing this object, not
         * assigning a new one.
         */
        @SerializedName("media_attributes")
        private val mediaAttributes: PictureRequestModel = PictureRequestModel()

        @SerializedName("post_type_v2")
        private var postTypeV2: String? = null

        @SerializedName("group_id")
        private var groupId: Int? = null

        @SerializedName("content")
        private var content: String? = null

        /**
         * The list is kept by reference, so changes made to it after setLabelIds still reach the
         * serialized body.
         */
        @SerializedName("label_ids")
        private var labelIds: ArrayList<Int>? = null

        /**
         * Uses the response mention type, whose three Int fields default to 0 and are never null,
         * so each mention is sent with user_id, start_index and length.
         */
        @SerializedName("meta_mentions")
        private var metaMentions: ArrayList<MetaMentionDataModel>? = null

        @SerializedName("tagged_user_ids")
        private var taggedUserIds: ArrayList<Int>? = null

        /**
         * Left null, the key is omitted; setAsAdmin(false) sends an explicit false.
         */
        @SerializedName("as_admin")
        private var asAdmin: Boolean? = null

        @SerializedName("multiple_content")
        private var multipleContent: MultipleContentRequestModel? = null

        @SerializedName("poll")
        private var poll: Map<String, Any?>? = null

        @SerializedName("feeling")
        private var feeling: Map<String, Any?>? = null

        fun getMediaAttributes(): PictureRequestModel {
            return mediaAttributes
        }

        fun setPostTypeV2(postTypeV2: String?): PostItemRequestModel {
            this.postTypeV2 = postTypeV2
            return this
        }

        fun setGroupId(groupId: Int?): PostItemRequestModel {
            this.groupId = groupId
            return this
        }

        fun setContent(content: String?): PostItemRequestModel {
            this.content = content
            return this
        }

        fun setLabelIds(labelIds: ArrayList<Int>?): PostItemRequestModel {
            this.labelIds = labelIds
            return this
        }

        fun setMetaMentions(metaMentions: ArrayList<MetaMentionDataModel>?): PostItemRequestModel {
            this.metaMentions = metaMentions
            return this
        }

        fun setTaggedUserIds(taggedUserIds: ArrayList<Int>?): PostItemRequestModel {
            this.taggedUserIds = taggedUserIds
            return this
        }

        fun setAsAdmin(asAdmin: Boolean?): PostItemRequestModel {
            this.asAdmin = asAdmin
            return this
        }

        fun setMultipleContent(multipleContent: MultipleContentRequestModel?): PostItemRequestModel {
            this.multipleContent = multipleContent
            return this
        }

        /** A poll: question, poll_options ([{option}]) and expiration. */
        fun setPoll(poll: Map<String, Any?>?): PostItemRequestModel {
            this.poll = poll
            return this
        }

        /** A feeling: id, title, reason and sticker_url. */
        fun setFeeling(feeling: Map<String, Any?>?): PostItemRequestModel {
            this.feeling = feeling
            return this
        }
    }

    /** Several uploaded pictures or videos with one caption. */
    class MultipleContentRequestModel(
            @SerializedName("caption") val caption: String?,
            @SerializedName("resources") val resources: ArrayList<PictureRequestModel>
    )
}
