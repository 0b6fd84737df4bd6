package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Whether a post may be set as the pop-up, and, when one is already set, its post id.
 */
data class PopupAvailabilityDataModel(
        @SerializedName("pop_up_availability") private val popUpAvailability: Boolean = false,
        @SerializedName("pop_up_post_id") private val popUpPostId: Int? = null
) {
    fun getPopUpAvailability(): Boolean {
        return popUpAvailability
    }

    fun getPopUpPostId(): Int? {
        return popUpPostId
    }
}
