package co.norrilin.android.v2.data.model

import com.google.gson.annotations.SerializedName

/** A chat conversation: the other side's name and picture, and its last message. */
data class Conversation(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("picture") val picture: String? = null,
        @SerializedName("last_message") val lastMessage: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null
)
