/*
 * Two repost flags of a post from the server, both false by default.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class RepostStatusDataModel(
        @SerializedName("repostable") val repostable: Boolean = false,
        @SerializedName("reposted") val reposted: Boolean = false
)
