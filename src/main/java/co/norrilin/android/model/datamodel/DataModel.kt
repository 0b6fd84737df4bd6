package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * The common response wrapper. next_cursor is set only by paged endpoints. Callers read the
 * payload both as data and as getData(), so data is a plain field beside the getter.
 */
data class DataModel<T>(
        @JvmField @SerializedName("data") val data: T? = null,
        @SerializedName("next_cursor") val nextCursor: Int? = null
) {
    fun getData(): T? {
        return data
    }
}
