/*
 * Receives the media scanner's result for the saved picture and posts a PictureDeliverTask to the
 * UI thread, since delivering starts or finishes activities. If the fragment has no activity by
 * then, the result is dropped.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2

import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

//------------------------------------
//
//  On Scan Completed Listener
//
//------------------------------------
internal class PictureScanCompletedListener(internal var scanFunction: PictureScanFunction, internal val file: File) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        val activity = scanFunction.handler.listener.fragment.getBaseActivity() ?: return
        activity.runOnUiThread(PictureDeliverTask(this, uri))
    }
}
