package co.norrilin.android.v2.data.model

import co.norrilin.android.model.datamodel.SurveyDataModel
import com.google.gson.annotations.SerializedName

/**
 * What a survey share token stands for: the survey (with its occurrence).
 */
data class SurveyPayload(
        @SerializedName("survey") val survey: SurveyDataModel? = null
)
