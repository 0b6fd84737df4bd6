package co.norrilin.android.ui.util

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import java.io.File
import java.io.IOException

/**
 * Copies the content behind a Uri (a picked document) into the app's cache, named fileName or
 * the current time with the file type as extension, and hands the file (null on failure) to
 * onFinish on the main thread.
 */
class SaveUriToFile private constructor(
    private val context: Context,
    private val uri: Uri,
    private val fileType: String?,
    private val fileName: String?,
    private val onFinish: (File?) -> Unit
) : AsyncTask<Void?, Void?, File?>() {

    override fun doInBackground(vararg params: Void?): File? {
        val name = fileName ?: (System.currentTimeMillis().toString() + if (fileType.isNullOrEmpty()) "" else ".$fileType")
        val file = File(context.cacheDir, name)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        } catch (e: IOException) {
            null
        }
    }

    override fun onPostExecute(result: File?) {
        onFinish(result)
    }

    companion object {
        fun create(context: Context, uri: Uri, fileType: String?, fileName: String?, onFinish: (File?) -> Unit): SaveUriToFile {
            return SaveUriToFile(context, uri, fileType, fileName, onFinish)
        }
    }
}
