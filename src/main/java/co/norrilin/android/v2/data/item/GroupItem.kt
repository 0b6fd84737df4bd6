package co.norrilin.android.v2.data.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The group a new post goes to, handed between the feed, the media pickers and the composer. An
 * id of -1 is the general feed.
 */
data class GroupItem(
        val id: Int,
        val name: String,
        val type: String,
        val description: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupItem> {
        override fun createFromParcel(parcel: Parcel): GroupItem {
            return GroupItem(parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString())
        }

        override fun newArray(size: Int): Array<GroupItem?> {
            return arrayOfNulls(size)
        }
    }
}
