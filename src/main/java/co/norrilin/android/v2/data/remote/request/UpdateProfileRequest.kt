package co.norrilin.android.v2.data.remote.request

import co.norrilin.android.model.datamodel.requestmodel.PictureRequestModel
import com.google.gson.annotations.SerializedName

/**
 * The editable part of the signed-in user's profile. A picture left null is not changed.
 */
data class UpdateProfileRequest(
        @SerializedName("full_name") val fullName: String,
        @SerializedName("profile_picture_attributes") val profilePicture: PictureRequestModel? = null,
        @SerializedName("cover_picture_attributes") val coverPicture: PictureRequestModel? = null
)
