package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Translated strings by key, with the server's stamp of their last change.
 */
data class LocaleDataModel(
        @SerializedName("data") val data: Map<String, String> = HashMap(),
        @SerializedName("last_modified") val lastModified: String = ""
)
