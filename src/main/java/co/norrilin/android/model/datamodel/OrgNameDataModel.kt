/*
 * Holds an organisation's settings, read from JSON through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together. Booleans travel as ints, and the nested color is written inline by its own
 * writeToParcel.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrgNameDataModel(
        @SerializedName("id") val id: Int = -1,
        @SerializedName("name") val name: String = "",
        @SerializedName("team_name") val team_name: String = "",
        @SerializedName("login_mech") val login_mech: String = "",
        @SerializedName("logo_url") val logo_url: String = "",
        @SerializedName("company_logo") val company_logo: String = "",
        @SerializedName("app_name") val app_name: String = "",
        @SerializedName("use_tfa") val use_tfa: Boolean = false,
        @SerializedName("disable_log_out") val disable_log_out: Boolean = false,
        @SerializedName("reset_password_allowed") val reset_password_allowed: Boolean = true,
        @SerializedName("login_url") val loginUrl: String = "https://login.microsoftonline.com",
        @SerializedName("color") val color: ColorDataModel = ColorDataModel(),
        @SerializedName("login_type") val loginType: String = "default"
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(team_name)
        parcel.writeString(login_mech)
        parcel.writeString(logo_url)
        parcel.writeString(company_logo)
        parcel.writeString(app_name)
        // Booleans are stored as 1 or 0 and read back with != 0, so true writes 1 and reads as
        // true.
        parcel.writeInt(if (use_tfa) 1 else 0)
        parcel.writeInt(if (disable_log_out) 1 else 0)
        parcel.writeInt(if (reset_password_allowed) 1 else 0)
        parcel.writeString(loginUrl)
        // The color fields are written inline with no marker, so createFromParcel must call
        // ColorDataModel.createFromParcel at exactly this position.
        color.writeToParcel(parcel, 0)
        parcel.writeString(loginType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrgNameDataModel> {
        override fun createFromParcel(parcel: Parcel): OrgNameDataModel {
            return OrgNameDataModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    ColorDataModel.createFromParcel(parcel),
                    parcel.readString()!!)
        }

        /**
         * The array starts with all slots null, and its elements are typed nullable to match.
         */
        override fun newArray(size: Int): Array<OrgNameDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
