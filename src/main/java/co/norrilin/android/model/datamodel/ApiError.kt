package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * An error body as the API sends it: {"error": {"message": ...}}. Either part may be absent, and
 * callers then fall back to a generic message.
 */
data class ApiError(
        @SerializedName("error") val error: ErrorDataModel? = null
) {
    data class ErrorDataModel(
            @SerializedName("message") val message: String? = null
    )
}
