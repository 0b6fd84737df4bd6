/*
 * Parcelable holder for a deep link string and the parameters URLParser parses from it; getParam
 * returns "" for an absent key.
 */
package co.norrilin.android.v2.util

import android.os.Parcel
import android.os.Parcelable

class DeeplinkParameter(private val deepLinkUri: String = "") : Parcelable {
    private var params: HashMap<String, String>

    init {
        params = URLParser(deepLinkUri).parseParams()
    }

    fun getParam(key: String): String {
        return params[key] ?: ""
    }

    /**
     * Calls the primary constructor, which parses the string again, then reads the parcelled map
     * into that same map; the reads follow writeToParcel's order, string first and then map.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
        parcel.readMap(params, String::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkUri)
        parcel.writeMap(params)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeeplinkParameter> {
        override fun createFromParcel(parcel: Parcel): DeeplinkParameter {
            return DeeplinkParameter(parcel)
        }

        override fun newArray(size: Int): Array<DeeplinkParameter?> {
            return arrayOfNulls(size)
        }
    }
}
