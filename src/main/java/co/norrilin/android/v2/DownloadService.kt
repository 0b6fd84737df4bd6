/*
 * Runs on the IntentService worker thread and saves one video per intent. newIntent packs the post
 * id and URL as extras. onHandleIntent streams the HTTP body into a ".part" file and renames it to
 * video_<postId>.mp4 only after the copy finishes without an exception.
 */
package co.norrilin.android.v2

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Environment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Saves a post's video into the app's Downloads folder: fetches its address and writes the
 * bytes to video_<postId>.mp4 (a failed fetch leaves no file).
 */
class DownloadService : IntentService("DownloadService") {

    override fun onHandleIntent(intent: Intent?) {
        // With no URL extra, the job ends before any connection is opened.
        val url = intent?.getStringExtra(EXTRA_URL) ?: return
        // A missing id reads as 0, which names the file video_0.mp4.
        val postId = intent.getIntExtra(EXTRA_POST_ID, 0)
        // getExternalFilesDir gives null when shared storage is unavailable; the app's internal
        // files folder is used then.
        val folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
        val target = File(folder, "video_$postId.mp4")
        val partial = File(folder, target.name + ".part")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Any status other than 200 returns before anything is written; the finally block
            // still disconnects.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return
            connection.inputStream.use { input -> partial.outputStream().use { input.copyTo(it) } }
            partial.renameTo(target)
        } catch (e: java.io.IOException) {
            partial.delete()
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val EXTRA_POST_ID = "postId"
        private const val EXTRA_URL = "url"

        fun newIntent(context: Context, postId: Int, url: String?): Intent {
            return Intent(context, DownloadService::class.java)
                .putExtra(EXTRA_POST_ID, postId)
                .putExtra(EXTRA_URL, url)
        }
    }
}
