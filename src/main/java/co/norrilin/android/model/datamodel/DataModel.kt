package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The common response wrapper. next_cursor is set only by paged endpoints.
 */
data class DataModel<T>(
        @SerializedName("data") val data: T? = null,
        @SerializedName("next_cursor") val nextCursor: Int? = null
)
