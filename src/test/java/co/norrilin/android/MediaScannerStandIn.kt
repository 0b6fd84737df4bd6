package co.norrilin.android

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * The device's media scanner for tests: a scanned file is known at once and each caller hears back
 * off the main thread, as on a device, with the file's own uri.
 */
@Implements(MediaScannerConnection::class)
class MediaScannerStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context?, paths: Array<String>?, mimeTypes: Array<String>?,
                     callback: MediaScannerConnection.OnScanCompletedListener?) {
            val scanned = paths ?: return
            Thread { scanned.forEach { callback?.onScanCompleted(it, Uri.fromFile(File(it))) } }.start()
        }
    }
}
