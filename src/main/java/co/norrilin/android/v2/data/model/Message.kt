package co.norrilin.android.v2.data.model

import com.google.gson.annotations.SerializedName

/** One chat message of a conversation: who sent it, what it says, and when. */
data class Message(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("conversation_id") val conversationId: Int = 0,
        @SerializedName("sender_id") val senderId: Int = 0,
        @SerializedName("sender_name") val senderName: String? = null,
        @SerializedName("text") val text: String = "",
        @SerializedName("created_at") val createdAt: String? = null
)
