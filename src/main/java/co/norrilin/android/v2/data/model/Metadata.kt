package co.norrilin.android.v2.data.model

import com.google.gson.annotations.SerializedName

/**
 * One participant of a conversation as the chat server knows them.
 */
data class Metadata(
        @SerializedName("picture") val picture: String?,
        @SerializedName("layer_id") val layerId: String?,
        @SerializedName("name") val name: String
)
