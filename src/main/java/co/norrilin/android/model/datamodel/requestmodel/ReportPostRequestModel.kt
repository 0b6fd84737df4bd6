package co.norrilin.android.model.datamodel.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Request body for reporting a post: why it is reported.
 */
class ReportPostRequestModel {
    @SerializedName("reason")
    private var reason: String? = null

    fun setReason(reason: String?): ReportPostRequestModel {
        this.reason = reason
        return this
    }
}
