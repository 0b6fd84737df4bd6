/*
 * Wraps a user id and an optional survey so they can be passed as a Parcelable. writeToParcel
 * writes the id first, then a flag, then the survey through SurveyDataModel's own writeToParcel.
 * CREATOR reads the values back in that order and uses SurveyDataModel.CREATOR for the nested
 * record.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The id is mutable and defaults to -1 when not supplied.
 */
data class UserAuthDataModel(
        @SerializedName("id") var id: Int = -1,
        @SerializedName("survey") val survey: SurveyDataModel? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is a non-null Int, so it is written without a presence flag.
        dest.writeInt(id)

        // Presence flag for the nullable survey (1 = present, 0 = null)
        if (survey != null) {
            dest.apply {
                writeInt(1)
                survey.writeToParcel(this, 0)
            }
        } else {
            dest.apply {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAuthDataModel> = object : Parcelable.Creator<UserAuthDataModel> {
            override fun createFromParcel(parcel: Parcel): UserAuthDataModel {
                return UserAuthDataModel(
                        parcel.readInt(),
                         if (parcel.readInt() != 0) {
                             SurveyDataModel.CREATOR.createFromParcel(parcel)
                        } else {
                             null
                        })
            }

            override fun newArray(size: Int): Array<UserAuthDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
