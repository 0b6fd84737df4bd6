/*
 * Gson model of one skill entry, with an optional icon wrapper and an optional parent of the same
 * type, so entries can nest.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class SkillDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("icon_image_attributes") val iconImageAttributes: IconImageAttributes? = null,
        /** The value a key behaviour belongs to; null for a value. */
        @SerializedName("parent") val parent: SkillDataModel? = null
) {
    /**
     * Holds the icon_image_attributes object; iconUrl stays null when none is sent.
     */
    data class IconImageAttributes(
            @SerializedName("icon_url") val iconUrl: String? = null
    )
}
