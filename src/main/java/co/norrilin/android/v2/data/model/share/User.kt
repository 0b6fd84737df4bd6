/*
 * The sharer's full name and picture url; either one may be null.
 */
package co.norrilin.android.v2.data.model.share

import com.google.gson.annotations.SerializedName

data class User(
        @SerializedName("full_name") val fullName: String?,
        @SerializedName("picture_url") val pictureUrl: String?
)
