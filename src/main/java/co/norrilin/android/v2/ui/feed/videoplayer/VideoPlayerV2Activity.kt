/*
 * Shows a posted video full screen. newIntent packs the poster's name, the time, the video url and
 * the post and group details into extras. onCreate fills the two labels, makes the close button
 * finish the screen, attaches a media controller and starts playback once the VideoView reports it
 * is prepared.
 */
package co.norrilin.android.v2.ui.feed.videoplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import co.norrilin.culture.reconnect.R

/**
 * Plays a post's video full screen, with who posted it and when. The post and group it came from
 * travel along in the extras.
 */
class VideoPlayerV2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player_v2)
        findViewById<TextView>(R.id.name).text = intent.getStringExtra(EXTRA_NAME)
        findViewById<TextView>(R.id.time).text = intent.getStringExtra(EXTRA_TIME)
        findViewById<android.view.View>(R.id.close).setOnClickListener { finish() }
        val video = findViewById<VideoView>(R.id.video)
        // Anchoring the controller to the video view places its play and seek bar over the video.
        video.setMediaController(MediaController(this).also { it.setAnchorView(video) })
        // With no url extra no source is set, so the prepared listener never fires and nothing
        // plays.
        intent.getStringExtra(EXTRA_URL)?.let { video.setVideoURI(Uri.parse(it)) }
        // Playback starts only after preparation, because the stream has to load before start can
        // play it.
        video.setOnPreparedListener { video.start() }
    }

    companion object {
        private const val EXTRA_NAME = "name"
        private const val EXTRA_TIME = "time"
        private const val EXTRA_URL = "url"
        private const val EXTRA_POST_ID = "postId"
        private const val EXTRA_GROUP_ID = "groupId"
        private const val EXTRA_GROUP = "group"

        /**
         * Each putExtra returns the same Intent, so the chain fills and returns one intent.
         */
        fun newIntent(
            context: Context,
            name: String?,
            time: String?,
            url: String?,
            postId: Int,
            groupId: Int,
            group: String?
        ): Intent = Intent(context, VideoPlayerV2Activity::class.java)
            .putExtra(EXTRA_NAME, name)
            .putExtra(EXTRA_TIME, time)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_POST_ID, postId)
            .putExtra(EXTRA_GROUP_ID, groupId)
            .putExtra(EXTRA_GROUP, group)
    }
}
