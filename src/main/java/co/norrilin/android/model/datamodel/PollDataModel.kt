/*
 * Holds one poll question with its options, mapped from JSON keys by Gson's SerializedName, and
 * lets it travel between Android components as a Parcelable. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, or every later value shifts. The nested
 * options list is written as a count followed by each option's own writeToParcel output. It is
 * read back through PollOptionDataModel.createFromParcel, so both classes' field orders must stay
 * in step.
 */
package co.norrilin.android.model.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollDataModel(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("question")
        val question: String = "",
        @SerializedName("expiration")
        val expiration: String = "",
        @SerializedName("voted")
        val voted: Boolean? = false,
        @SerializedName("voter_count")
        val voterCount: Int = 0,
        @SerializedName("participant_count")
        val participantCount: Int = 0,
        @SerializedName("order_level")
        val orderLevel: Int = 0,
        @SerializedName("type")
        val type: String = "",
        @SerializedName("poll_options")
        val pollOptions: ArrayList<PollOptionDataModel> = ArrayList(),
        @SerializedName("answer")
        val answer: String? = "",
        @SerializedName("question_point")
        val questionPoint: Int = 0
) : Parcelable {
    /**
     * The reads mirror writeToParcel step by step; the nullable voted consumes one or two ints
     * depending on its presence flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            ArrayList<PollOptionDataModel>().apply {
                // The leading int is the option count, so a stored size of 3 makes three nested
                // option reads from the same parcel position.
                repeat(parcel.readInt()) {
                    add(PollOptionDataModel.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(question)
        parcel.writeString(expiration)
        // Nullable voted is encoded as a presence flag and then a value: null writes a single 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (voted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (voted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(voterCount)
        parcel.writeInt(participantCount)
        parcel.writeInt(orderLevel)
        parcel.writeString(type)
        // The size must come before the options so the reader knows how many nested records
        // follow.
        parcel.writeInt(pollOptions.size)
        pollOptions.forEach {
            it.writeToParcel(parcel, 0)
        }
        // Answer may be null, and writeString and readString carry null through, so it is read
        // without a non-null assertion.
        parcel.writeString(answer)
        parcel.writeInt(questionPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Parcelable.Creator by the name CREATOR to rebuild instances and arrays
     * from parcels.
     */
    companion object CREATOR : Parcelable.Creator<PollDataModel> {
        override fun createFromParcel(parcel: Parcel): PollDataModel {
            return PollDataModel(parcel)
        }

        override fun newArray(size: Int): Array<PollDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
