package co.norrilin.android.v2

import android.app.DownloadManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

/**
 * Saves a post's video to the device's Downloads folder, through the system download manager
 * (which shows the progress as a notification).
 */
class DownloadService : IntentService("DownloadService") {

    override fun onHandleIntent(intent: Intent?) {
        val url = intent?.getStringExtra(EXTRA_URL) ?: return
        val postId = intent.getIntExtra(EXTRA_POST_ID, 0)
        val uri = Uri.parse(url)
        val name = uri.lastPathSegment?.takeIf { it.isNotEmpty() } ?: "video_$postId.mp4"
        val request = DownloadManager.Request(uri)
            .setTitle(name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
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
