/*
 * Serves seeded picture files to code that queries MediaStore images under Robolectric. seed fills
 * the shared companion map and registers this provider under MediaStore.AUTHORITY. It also
 * registers an input-stream supplier for each picture's content uri. query then lists the pictures
 * newest first with only the requested columns, and openFile opens the file named by a uri's
 * trailing id. The map and counter live in the companion, so every provider instance and every
 * later seed call share them.
 */
package co.norrilin.android

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.FileInputStream
import java.io.File

/**
 * The device's media store for tests: the pictures [seed] is given, newest first, answered under
 * MediaStore's own authority with the columns asked for; each reads as its file.
 */
class MediaStoreStandIn : ContentProvider() {

    companion object {
        /** The pictures by id; like a device's store, ids are never used again. */
        private val pictures = LinkedHashMap<Long, File>()
        /**
         * This counter is never reset, so ids keep rising across seed calls: seeding two files and
         * then one gives ids 1, 2, then 3.
         */
        private var nextId = 1L

        /** Registers the store holding these pictures (the last is the newest). */
        fun seed(vararg files: File) {
            // Clearing drops the earlier pictures but not nextId, so a uri from an earlier seed
            // finds no file.
            pictures.clear()
            files.forEach { pictures[nextId++] = it }
            // Registering under MediaStore.AUTHORITY routes the content resolver's media uris to
            // this provider.
            Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create(MediaStore.AUTHORITY)
            val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            // Streams are also registered on the shadow resolver per uri, so openInputStream on a
            // picture's uri reads its file.
            pictures.forEach { (id, file) ->
                resolver.registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)) { FileInputStream(file) }
            }
        }
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // With no projection, only _ID and DISPLAY_NAME are returned.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        // A uri outside external images gets an empty cursor with the requested columns, not null.
        if (!uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) return cursor
        // Insertion order is oldest first, so reversing gives newest first: seed(a, b) lists b (id
        // 2) before a (id 1).
        pictures.entries.reversed().forEach { (id, file) ->
            val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Decoding bounds only fills outWidth and outHeight without building a bitmap; a file
            // that fails to decode leaves them at -1.
            android.graphics.BitmapFactory.decodeFile(file.absolutePath, options)
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> id
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    // SIZE, WIDTH and HEIGHT go in as strings; MatrixCursor still parses them when
                    // they are read with getLong or getInt.
                    MediaStore.MediaColumns.SIZE -> file.length().toString()
                    MediaStore.MediaColumns.WIDTH -> options.outWidth.toString()
                    MediaStore.MediaColumns.HEIGHT -> options.outHeight.toString()
                    MediaStore.MediaColumns.RELATIVE_PATH -> "Pictures/"
                    MediaStore.MediaColumns.DATA -> file.absolutePath
                    else -> null
                }
            })
        }
        return cursor
    }

    /**
     * The last path segment is read as the picture id, matching the uris seed registers; a segment
     * that is not a number throws.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(pictures[uri.lastPathSegment!!.toLong()], ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * Every uri reports image/png, whatever the file holds.
     */
    override fun getType(uri: Uri): String = "image/png"

    /**
     * Nothing is written: insert gives no uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
