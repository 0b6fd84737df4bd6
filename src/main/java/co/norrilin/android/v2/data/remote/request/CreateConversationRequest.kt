/*
 * Request body for creating a conversation from a nullable name and a list of participant Metadata
 * entries.
 */
package co.norrilin.android.v2.data.remote.request

import co.norrilin.android.v2.data.model.Metadata
import com.google.gson.annotations.SerializedName

data class CreateConversationRequest(
        @SerializedName("name") val name: String?,
        @SerializedName("participants") val participants: List<Metadata>
)
