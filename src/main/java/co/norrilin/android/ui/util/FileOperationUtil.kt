/*
 * Turns a picked document Uri into an AttachmentItem, builds the intent used to pick such
 * documents, and reads MediaStore images and videos into GalleryPickerItem lists for a paged
 * gallery. Document handling splits at Android Q: it hands the Uri to SaveUriToFile there and
 * resolves a path through FileUtil below it. The media query runs on Dispatchers.IO and queries
 * each requested MediaType in turn, appending its rows. Results are therefore grouped by type in
 * args order, with the newest first within each group.
 */
package co.norrilin.android.ui.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import co.norrilin.android.datamodel.item.AttachmentItem
import co.norrilin.android.v2.data.item.GalleryPickerItem
import co.norrilin.android.v2.util.ActivityUtil

import io.sentry.Sentry

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileOperationUtil {

    /**
     * The result comes through onFinish, not a return value, because on Q and above the item is
     * built only in the SaveUriToFile callback once execute runs.
     */
    fun Context.getDocumentFile(data: Uri, onFinish: (AttachmentItem) -> Unit) {
        val fileName = FileUtil.getFileName(this, data)
        val fileType = FileUtil.getFileType(fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SaveUriToFile.create(this, data, fileType, null) { file: File? ->
                onFinish(
                    AttachmentItem().setFileName(fileName).setPath(file?.path).setType(fileType)
                        .setSize(FileUtil.formatSize(file?.length().toString()))
                )
            }.execute()
        } else {
            val path = FileUtil.getPath(this, data)
            // When FileUtil.getPath returns null, onFinish is never called, so callers must not
            // wait on it in that case.
            path?.let {
                onFinish(
                    AttachmentItem().setFileName(fileName).setPath(it).setType(fileType)
                        .setSize(FileUtil.formatSize(File(it).length().toString()))
                )
            }
        }
    }

    /**
     * ACTION_OPEN_DOCUMENT is used from KitKat on, ACTION_GET_CONTENT before it. CATEGORY_OPENABLE
     * limits results to Uris that can be opened as a stream, and EXTRA_LOCAL_ONLY asks for data
     * already on the device.
     */
    fun createOpenDocumentIntent(intentType: String) = Intent(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) Intent.ACTION_OPEN_DOCUMENT
        else Intent.ACTION_GET_CONTENT
    ).apply {
        type = intentType
        putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        addCategory(Intent.CATEGORY_OPENABLE)
    }

    enum class MediaType() {
        IMAGE, VIDEO
    }

    /**
     * selection and selectionArgs go unchanged to every type's query. page is 1-based, and null
     * means no paging. The three filter lists are checked after rows come back, so a page can hold
     * fewer than limit items per type.
     */
    @SuppressLint("InlinedApi", "SimpleDateFormat", "Recycle")
    suspend fun queryMediasOnDevice(
        context: Context,
        args: ArrayList<MediaType>,
        selection: String,
        selectionArgs: Array<String>,
        page: Int? = null,
        imageFilter: ArrayList<String>? = null,
        videoFilter: ArrayList<String>? = null,
        excludedFile: ArrayList<String>? = null
    ): List<GalleryPickerItem> {
        val result = ArrayList<GalleryPickerItem>()
        // The limit applies per MediaType, so one page asking for both types can return up to 80
        // items.
        val limit = 40
        // For page 3 the offset is (3 - 1) * 40 = 80, so rows 81 to 120 of each type are read.
        val offset = ((page ?: 1))
            .minus(1)
            .times(limit)

        withContext(Dispatchers.IO) {
            for (i in args.indices) {
                val thisArg = args[i]
                // The projection adds RELATIVE_PATH on Q and above and DATA below it, matching how
                // path is read further down; VIDEO also asks for DURATION.
                val projection: Array<String> = (when (thisArg) {
                    MediaType.IMAGE -> arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT
                    )
                    MediaType.VIDEO -> arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.DURATION
                    )
                } + if (ActivityUtil.isSdkVersionAbove(Build.VERSION_CODES.Q)) arrayOf(
                    MediaStore.MediaColumns.RELATIVE_PATH
                ) else arrayOf(
                    MediaStore.MediaColumns.DATA
                ))

                // Sorted by date in descending order
                val sortOrder = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC" + if (page == null) {
                    ""
                } else " LIMIT $limit OFFSET $offset"
                val uri = when (thisArg) {
                    MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                // Selection criteria
                val queryArgs = Bundle().also {
                    // Below Q the paging travels in sortOrder as LIMIT/OFFSET text; on Q and above
                    // it goes in this Bundle instead.
                    if (page != null) {
                        it.putInt(
                            ContentResolver.QUERY_ARG_LIMIT, limit
                        )
                        it.putInt(
                            ContentResolver.QUERY_ARG_OFFSET, offset
                        )
                    }
                    it.putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(
                            MediaStore.MediaColumns.DATE_MODIFIED
                        )
                    )
                    it.putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    it.putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION, selection
                    )
                    it.putStringArray(
                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs
                    )
                }
                val cursor = if (ActivityUtil.isSdkVersionAbove(Build.VERSION_CODES.Q)) {
                    context.contentResolver.query(uri, projection, queryArgs, null)
                } else {
                    context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
                }
                cursor?.use { query ->
                    // Cache column indices.
                    val idColumn = query.getColumnIndex(MediaStore.Images.Media._ID)
                    val nameColumn = query.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val sizeColumn = query.getColumnIndex(MediaStore.Images.Media.SIZE)
                    val widthColumn = query.getColumnIndex(MediaStore.Images.Media.WIDTH)
                    val heightColumn = query.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                    // For images DURATION is not in the projection, so this index is -1, but it is
                    // read only for VIDEO rows.
                    val durationColumn = query.getColumnIndex(MediaStore.Images.Media.DURATION)

                    try {
                        while (query.moveToNext()) {
                            // Get values of columns for a given picture.
                            val id = query.getLong(idColumn)
                            val name = query.getString(nameColumn)
                            val size = query.getString(sizeColumn)
                            val width = query.getString(widthColumn)
                            val height = query.getString(heightColumn)
                            val duration = when (thisArg) {
                                MediaType.VIDEO -> query.getLong(durationColumn)
                                else -> null
                            }

                            val contentUri = ContentUris.withAppendedId(
                                when (thisArg) {
                                    MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                }, id
                            )

                            // On Q and above the path is RELATIVE_PATH plus the display name:
                            // "DCIM/Camera/" and "a.jpg" give "DCIM/Camera/a.jpg". Below Q it is
                            // the DATA column. excludedFile entries must match this form.
                            val path =
                                if (ActivityUtil.isSdkVersionAbove(Build.VERSION_CODES.Q)) {
                                    query.getString(
                                        query.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
                                    ) + name
                                } else {
                                    query.getString(query.getColumnIndex(MediaStore.MediaColumns.DATA))
                                }

                            // The type is lowercased, so a filter entry such as "JPG" never
                            // matches; filter lists need lowercase entries.
                            val type = FileUtil.getFileType(name).lowercase(Locale.getDefault())

                            // The duration splits into minutes and leftover seconds. 125000 ms
                            // gives 2 minutes and 125 - 120 = 5 seconds, shown as "02 : 05".
                            // Minutes never roll into hours, so 3700000 ms shows as "61 : 40".
                            val parsedDuration = if (duration != null) String.format(
                                "%02d : %02d",
                                TimeUnit.MILLISECONDS.toMinutes(duration),
                                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(duration)
                                )
                            ) else null

                            // Rows with a null size are dropped. A null filter list accepts every
                            // type, because imageFilter?.contains(type) is then null and null !=
                            // false holds. A non-null list keeps only the types it contains, and
                            // each filter applies only to its own MediaType.
                            if (size != null && (excludedFile == null || !excludedFile.contains(path)) &&
                                (thisArg != MediaType.IMAGE || (imageFilter?.contains(type) != false)) &&
                                (thisArg != MediaType.VIDEO || (videoFilter?.contains(type) != false))
                            )
                                result.add(
                                    GalleryPickerItem(
                                        id,
                                        contentUri,
                                        path,
                                        name,
                                        FileUtil.formatSize(size),
                                        type,
                                        width,
                                        height,
                                        parsedDuration
                                    )
                                )
                        }
                    } catch (e: Exception) {
                        // report the failure and keep the rows read so far
                        Sentry.captureException(e)
                        e.printStackTrace()
                    }
                }
            }
        }

        // The list is empty when every query returned a null cursor or no row passed the checks.
        return result
    }

}
