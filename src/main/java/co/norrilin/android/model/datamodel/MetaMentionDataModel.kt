package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * A mention of a user inside a text: length characters from startIndex.
 */
data class MetaMentionDataModel(
        @SerializedName("user_id") val userId: Int = 0,
        @SerializedName("start_index") val startIndex: Int = 0,
        @SerializedName("length") val length: Int = 0
)
