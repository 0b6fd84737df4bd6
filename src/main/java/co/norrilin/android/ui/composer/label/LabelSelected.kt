/*
 * Carries one picked label's id, name, type and colour between screens as a Parcelable, built
 * either from its four fields or from a LabelViewModel.
 */
package co.norrilin.android.ui.composer.label

import android.os.Parcel
import android.os.Parcelable

import co.norrilin.android.viewmodel.LabelViewModel

/** A label picked on a post or in the home screen's filter, to open its feed. */
data class LabelSelected(
        val id: Int,
        val name: String?,
        val type: String?,
        val color: String?
) : Parcelable {

    constructor(label: LabelViewModel) : this(label.id, label.name, label.type, label.color)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in the same order createFromParcel reads them back; changing one
        // order without the other scrambles the values.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<LabelSelected> {
        override fun createFromParcel(parcel: Parcel): LabelSelected {
            return LabelSelected(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LabelSelected?> {
            return arrayOfNulls(size)
        }
    }
}
