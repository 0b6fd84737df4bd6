package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Posts found by a search.
 */
data class SearchPostDataModel(
        @SerializedName("data") val data: ArrayList<FeedDataModel> = ArrayList()
)
