package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for giving a recognition: to colleagues (target_ids) or to a group (group_id), for
 * a value or key behaviour, with optional skills and a message.
 */
class RecognitionRequestModel(
        @SerializedName("target_ids") val targetIds: ArrayList<Int>,
        @SerializedName("group_id") val groupId: Int?,
        @SerializedName("value_ids") val valueIds: ArrayList<Int>,
        @SerializedName("skill_ids") val skillIds: ArrayList<Int>,
        @SerializedName("message") val message: String,
        @SerializedName("source") val source: String?
)
