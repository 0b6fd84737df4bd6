/*
 * Holds a device check that reads Build's fields to tell an emulator from real hardware.
 */
package co.norrilin.android.v2.util

import android.os.Build

object AppUtil {

    /** True on the SDK's emulator images and the common third-party emulators. */
    fun isEmulator(): Boolean {
        // Any single match gives true. A generic brand counts only together with a generic device
        // name.
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "ranchu"
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT.startsWith("sdk_gphone"))
    }
}
