/*
 * Carries a picked video's path, optional Uri and trim range across a Parcel. writeToParcel and
 * CREATOR must handle the four fields in the same order: path, start, end, uri.
 */
package co.norrilin.android.v2.util.videotrimmer.utils

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import co.norrilin.android.v2.data.event.MultipleMediaData

/**
 * A picked video and the range of it to keep, in milliseconds; an end of 0 keeps it whole.
 */
data class VideoTranscodeData(
        val path: String,
        val startMs: Long = 0,
        val endMs: Long = 0,
        val uri: Uri?
) : MultipleMediaData {

    /**
     * createFromParcel reads in this order, so changing one side without the other mixes up
     * startMs and endMs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeLong(startMs)
        parcel.writeLong(endMs)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoTranscodeData> {
        override fun createFromParcel(parcel: Parcel): VideoTranscodeData {
            // A null path read from the parcel becomes an empty string because path cannot be
            // null. The arguments are read left to right, so the first readLong is startMs.
            return VideoTranscodeData(parcel.readString() ?: "", parcel.readLong(), parcel.readLong(),
                    parcel.readParcelable(Uri::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<VideoTranscodeData?> {
            return arrayOfNulls(size)
        }
    }
}
