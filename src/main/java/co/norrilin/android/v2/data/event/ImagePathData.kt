/*
 * Parcels a picked image as its path followed by its uri, and rebuilds it by reading them back in
 * that order.
 */
package co.norrilin.android.v2.data.event

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A picked image: its file path and its uri.
 */
data class ImagePathData(val path: String, val uri: Uri?) : MultipleMediaData {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        // The uri may be null; writeParcelable writes a null marker that createFromParcel reads
        // back as null.
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagePathData> {
        override fun createFromParcel(parcel: Parcel): ImagePathData {
            // Reads must follow write order: path first, then uri, or the fields swap and fail.
            return ImagePathData(parcel.readString()!!, parcel.readParcelable(Uri::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ImagePathData?> {
            return arrayOfNulls(size)
        }
    }
}
