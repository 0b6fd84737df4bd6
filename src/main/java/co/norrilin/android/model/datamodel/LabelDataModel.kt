/*
 * Gson model of a label as the server sends it: id, title, colour string, type, and two optional
 * badge image urls that stay null when the server sends none.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class LabelDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("color") val color: String = "",
        @SerializedName("type") val type: String = "",
        @SerializedName("badge_image_url") val badgeImageUrl: String? = null,
        @SerializedName("badge_title_image_url") val badgeTitleImageUrl: String? = null
)
