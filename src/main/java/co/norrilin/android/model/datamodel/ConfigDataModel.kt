/*
 * Gson-mapped configuration that is Serializable, so it can go into a Parcel whole. A missing key
 * keeps its default: "behavior" for both levels, an empty subtitle field and false permissions.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigDataModel(
        @SerializedName("public_value_recognition_level") val publicValueRecognitionLevel: String = "behavior",
        @SerializedName("company_culture_list_value_level") val companyCultureListValueLevel: String = "behavior",
        @SerializedName("user_subtitle_field") val userSubtitleField: String = "",
        @SerializedName("permissions") val permissions: PermissionsDataModel = PermissionsDataModel())
    : Serializable {

    fun isKeyBehavior(): Boolean {
        // True only for the exact string "key_behavior", so the default "behavior" gives false.
        return publicValueRecognitionLevel == "key_behavior"
    }

    /**
     * The JSON keys contain dots, so each field is bound through SerializedName.
     */
    data class PermissionsDataModel(@SerializedName("surveys.answers.see") val surveysAnswersSee: Boolean = false,
                     @SerializedName("culture.group.default.manage") val cultureGroupDefaultManage: Boolean = false)
        : Serializable
}
