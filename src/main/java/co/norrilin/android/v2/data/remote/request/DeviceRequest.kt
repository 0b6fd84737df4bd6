/*
 * Names a device's platform and its push token, which may be null.
 */
package co.norrilin.android.v2.data.remote.request

import com.google.gson.annotations.SerializedName

data class DeviceRequest(
        @SerializedName("platform") val platform: String,
        @SerializedName("token") val token: String?
)
