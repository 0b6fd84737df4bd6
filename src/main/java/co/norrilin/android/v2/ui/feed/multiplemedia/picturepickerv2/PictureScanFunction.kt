/*
 * Asks the media scanner to index the saved picture, letting it infer the type from the file, and
 * attaches a PictureScanCompletedListener holding this object and the file. A null file, left by a
 * failed save, ends the flow with nothing delivered.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import java.io.File

//------------------------------------
//
//  Picture Scan Function
//
//------------------------------------
internal class PictureScanFunction(internal val handler: PictureTakenHandler, private val bitmap: Bitmap) {

    fun scanPicture(file: File?) {
        if (file != null) {
            MediaScannerConnection.scanFile(
                handler.listener.fragment.getBaseActivity(), arrayOf(
                    file.absolutePath
                )
                , null
                , PictureScanCompletedListener(this, file)
            )
        }
    }
}
