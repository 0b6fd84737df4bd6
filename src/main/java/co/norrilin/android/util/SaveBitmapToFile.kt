/*
 * Writes a bitmap to a JPEG in the public Pictures folder off the main thread, then hands the
 * saved File, or null, back to onFinish on the main thread. doInBackground rotates the bitmap
 * through PhotoUtils, builds an app-named folder and a timestamped file name, and compresses at
 * quality 50. onPostExecute only forwards the result. newInstance just calls the constructor.
 */
package co.norrilin.android.util

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Environment

import co.norrilin.android.ui.post.photo.PhotoUtils
import co.norrilin.android.v2.util.AppLogger
import co.norrilin.culture.reconnect.R

import io.sentry.Sentry

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SaveBitmapToFile(
    private val context: Context,
    private val mBitmap: Bitmap,
    private val onFinish: (File?) -> Unit
) : AsyncTask<Any?, Void?, File?>() {

    private val tag = "SaveBitmapToFileTask"

    override fun doInBackground(vararg params: Any?): File? {
        var fos: OutputStream? = null
        try {
            val rotatedBitmap = PhotoUtils.rotateBitmap(mBitmap)
            // If rotateBitmap returns null, the original bitmap is saved unrotated.
            val bmp = rotatedBitmap ?: mBitmap

            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.resources.getString(R.string.app_name)
            )
            // If the folder cannot be made, opening the stream below throws FileNotFoundException,
            // and the task returns null.
            file.mkdirs()
            // The name has one-second resolution, so two saves in the same second resolve to the
            // same path.
            val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            ) + ".jpg"
            val photo = File(file, imageFileName)
            fos = BufferedOutputStream(FileOutputStream(photo))
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos)
            return photo
        } catch (e: FileNotFoundException) {
            Sentry.captureException(e)
            AppLogger.logError(tag, "File not found : $e")
        } finally {
            try {
                // Runs after `return photo` is evaluated, so the buffered bytes are flushed and
                // closed before the caller sees the file.
                fos?.close()
            } catch (e: IOException) {
                Sentry.captureException(e)
            }
        }
        // Reached only after a FileNotFoundException; other exceptions are not caught here.
        return null
    }

    override fun onPostExecute(result: File?) {
        super.onPostExecute(result)
        onFinish(result)
    }

    companion object {
        fun newInstance(context: Context, bitmap: Bitmap, onFinish: (File?) -> Unit): SaveBitmapToFile {
            return SaveBitmapToFile(context, bitmap, onFinish)
        }
    }
}
