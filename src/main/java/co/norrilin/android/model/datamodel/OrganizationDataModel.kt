/*
 * Carries an organization between screens as a Parcelable. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order into a new
 * instance.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * No-argument construction gives id -1 and empty values.
 */
data class OrganizationDataModel(
        @SerializedName("id") val id: Int = -1,
        @SerializedName("name") val name: String = "",
        @SerializedName("team_name") val teamName: String = "",
        @SerializedName("use_tfa") val useTfa: Boolean = false,
        @SerializedName("disable_log_out") val disableLogOut: Boolean = false,
        @SerializedName("logo_url") val logoUrl: String? = null,
        @SerializedName("created_at") val createdAt: String = ""
) : Parcelable {

    /**
     * Booleans are written as ints, 1 for true and 0 for false, and createFromParcel turns any
     * non-zero int back into true. The write order here must match the read order there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(teamName)
        parcel.writeInt(if (useTfa) 1 else 0)
        parcel.writeInt(if (disableLogOut) 1 else 0)
        parcel.writeString(logoUrl)
        parcel.writeString(createdAt)
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrganizationDataModel> {
        /**
         * name, teamName and createdAt are asserted non-null on read; logoUrl alone may come back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): OrganizationDataModel {
            return OrganizationDataModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrganizationDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
