package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Users found by a search.
 */
data class SearchDataModel(
        @SerializedName("data") val data: ArrayList<UserDataModel> = ArrayList()
)
