/*
 * Loads the image at a Uri as a Bitmap through Glide, and get() blocks the caller until the load
 * finishes.
 */
package co.norrilin.android.v2.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.Glide

object BitmapUtil {
    fun Context.getBitmapFromUri(uri: Uri?): Bitmap = Glide.with(this)
            .asBitmap()
            .load(uri)
            .submit().get()
}
