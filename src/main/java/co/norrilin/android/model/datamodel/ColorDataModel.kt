/*
 * A Gson theme-colour model that also crosses Android Parcels, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Theme colors as "#RRGGBB" strings. No-argument construction gives the app's default colors.
 */
data class ColorDataModel(
        @SerializedName("primary") val primary: String = "#1565C0",
        @SerializedName("header") val header: String = "#FFFFFF",
        @SerializedName("text") val text: String = "#212121",
        @SerializedName("accent") val accent: String = "#1565C0"
) : Parcelable {

    /**
     * Writes in the order primary, header, text, accent, and createFromParcel reads back by
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primary)
        parcel.writeString(header)
        parcel.writeString(text)
        parcel.writeString(accent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ColorDataModel> {
        override fun createFromParcel(parcel: Parcel): ColorDataModel {
            // The four reads fill the constructor's positional parameters in the order they were
            // written.
            return ColorDataModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Slots start null, and the Parcel fills them when reading an array.
         */
        override fun newArray(size: Int): Array<ColorDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
