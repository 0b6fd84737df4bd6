/*
 * Gson request body for a free-text survey answer, holding the answer text and a status such as
 * the draft value below.
 */
package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

data class PostSurveyFreeAnswerOptionRequestModel(
    @SerializedName("answer")
    private val answer: String? = null,
    @SerializedName("status")
    private val status: String? = null
) {

    companion object{
        const val STATUS_DRAFT = "draft"
    }
}
