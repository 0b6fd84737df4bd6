/*
 * Holds one answer choice of a poll, mapped from JSON by Gson's SerializedName, and writes and
 * reads it as a Parcelable. Its fields go into the parcel in a fixed order that the Parcel
 * constructor reads back in the same order. Both booleans travel as ints.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollOptionDataModel(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("option")
        val option: String = "",
        @SerializedName("answer")
        val answer: String = "",
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("voted")
        val voted: Boolean = false,
        @SerializedName("custom_type")
        val customType: Boolean = false
) : Parcelable {
    /**
     * The read order must match writeToParcel, and any nonzero int decodes as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(option)
        parcel.writeString(answer)
        parcel.writeInt(count)
        // Voted true is stored as 1 and false as 0, and customType uses the same rule.
        parcel.writeInt(if (voted) 1 else 0)
        parcel.writeInt(if (customType) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollOptionDataModel> {
        override fun createFromParcel(parcel: Parcel): PollOptionDataModel {
            return PollOptionDataModel(parcel)
        }

        override fun newArray(size: Int): Array<PollOptionDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
