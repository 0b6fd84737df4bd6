/*
 * Wraps one page of a response: data carries the payload of type T, and pagination carries the
 * cursors for the next and previous pages.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class PaginationDataModel<T>(
    @SerializedName("data") val data: T? = null,
    @SerializedName("pagination") val pagination: PaginationModel? = null,
    @SerializedName("see_more") val seeMore: Int = 0,
    @SerializedName("last_updated") val lastUpdated: String = ""
) {
    /**
     * A cursor can be either a timestamp-style olderThan/newerThan value or a numeric offset.
     * Every field is nullable, so callers must check a cursor before using it.
     */
    data class PaginationModel(
        @SerializedName("next") val next: NextModel? = null,
        @SerializedName("prev") val prev: PrevModel? = null,
        @SerializedName("next_offset") val nextOffset: Int? = null,
        @SerializedName("prev_offset") val prevOffset: Int? = null
    ) {
        data class NextModel(
            @SerializedName("older_than") val olderThan: Int? = null
        )
        data class PrevModel(
            @SerializedName("newer_than") val newerThan: Int? = null
        )
    }
}
