/*
 * Gson reads the response's data array into a list of users.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Users found by a search.
 */
data class SearchDataModel(
        @SerializedName("data") private val data: ArrayList<UserDataModel> = ArrayList()
) {
    /**
     * Returns the stored list itself, not a copy.
     */
    fun getData(): ArrayList<UserDataModel> {
        return data
    }
}
