package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The newest post of a group; only its creation time is read.
 */
data class NewLastPostDataModel(
        @SerializedName("last_post") val lastPostDataModel: LastPostDataModel = LastPostDataModel()
) {
    data class LastPostDataModel(
            @SerializedName("created_at") val createdAt: String = ""
    )
}
