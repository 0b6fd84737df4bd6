/*
 * The sharing organisation's name and logo url; the logo url may be null.
 */
package co.norrilin.android.v2.data.model.share

import com.google.gson.annotations.SerializedName

data class Organization(
        @SerializedName("name") val name: String,
        @SerializedName("logo_url") val logoUrl: String?
)
