/*
 * Holds the recognition config's skills flag, false by default.
 */
package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

data class RecognitionConfigDataModel(
        @SerializedName("skills") val skills: Boolean = false
) {
    /**
     * Java-style accessor for skills.
     */
    fun isSkills(): Boolean {
        return skills
    }
}
