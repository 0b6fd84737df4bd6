package co.norrilin.android.ui.util

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * File names, types and sizes, and opening or downloading a file by its URL.
 */
object FileUtil {

    private val documentTypes = listOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "rtf", "zip")
    private val imageTypes = listOf("jpg", "jpeg", "png", "bmp", "webp", "heic", "gif")
    private val videoTypes = listOf("mp4", "3gp", "mkv", "webm", "mov", "avi")

    /**
     * The extension after the last dot of a name, path or URL (query left out), e.g. "pdf" for
     * "report.pdf?v=2"; "" when there is none.
     */
    @JvmStatic
    fun getFileType(name: String?): String {
        val plain = name?.substringBefore('?')?.substringAfterLast('/') ?: return ""
        return if (plain.contains('.')) plain.substringAfterLast('.') else ""
    }

    private fun typeOf(path: String?) = getFileType(path).lowercase(Locale.getDefault())

    @JvmStatic
    fun isDocumentFile(url: String?): Boolean = typeOf(url) in documentTypes

    @JvmStatic
    fun isGif(path: String?): Boolean = typeOf(path) == "gif"

    @JvmStatic
    fun isImageFromUrl(path: String?): Boolean = typeOf(path) in imageTypes

    @JvmStatic
    fun isVideo(path: String?): Boolean = typeOf(path) in videoTypes

    /**
     * A byte count as text ("2048" gives "2.0 KB"); text that is no number gives "0 B".
     */
    @JvmStatic
    fun formatSize(size: String?): String {
        var value = size?.toDoubleOrNull() ?: 0.0
        val units = arrayOf("B", "KB", "MB", "GB")
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) String.format(Locale.US, "%d %s", value.toLong(), units[0])
        else String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /**
     * The display name of a content Uri, or the last part of its path.
     */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) return cursor.getString(index)
                }
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }

    /**
     * The file-system path of a Uri: the path of a file Uri, or the data column of a media or
     * downloads document. Null when the Uri has none.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        var contentUri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    val parts = docId.split(":")
                    return if (parts.size > 1) "${Environment.getExternalStorageDirectory()}/${parts[1]}" else null
                }
                "com.android.providers.downloads.documents" ->
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return null)
                "com.android.providers.media.documents" -> {
                    val parts = docId.split(":")
                    contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(parts.getOrElse(1) { "" })
                }
            }
        }
        if (contentUri.scheme != "content") return null
        return try {
            context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Opens the file at url in an app that shows its type (a browser when none does).
     */
    @JvmStatic
    fun openFile(context: Context, url: String) {
        val uri = Uri.parse(url)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(typeOf(url))
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (mime != null) intent.setDataAndType(uri, mime) else intent.data = uri
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Downloads the file at url to the public Downloads folder with the system download manager;
     * returns the download's id.
     */
    @JvmStatic
    fun downloadFile(context: Context, url: String): Long {
        val uri = Uri.parse(url)
        val name = uri.lastPathSegment?.let { java.io.File(it).name } ?: "download"
        val request = DownloadManager.Request(uri)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
