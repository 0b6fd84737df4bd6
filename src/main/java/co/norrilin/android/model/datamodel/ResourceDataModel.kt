/*
 * Holds one resource record parsed by Gson, where type and occurrenceId take their values from the
 * JSON keys notificationType and survey_occurrence_id.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class ResourceDataModel(
        @SerializedName("id")
        val id: Int = -1,
        @SerializedName("notificationType")
        val type: String = "",
        @SerializedName("type_v2")
        val typeV2: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("imageUrl")
        val imageUrl: String = "",
        @SerializedName("survey_occurrence_id")
        val occurrenceId: Int? = null
)
