package co.norrilin.android.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import co.norrilin.android.provider.StringProvider
import co.norrilin.android.v2.util.videotrimmer.interfaces.OnRangeSeekBarListener
import co.norrilin.android.v2.util.videotrimmer.view.ProgressBarView
import co.norrilin.android.v2.util.videotrimmer.view.RangeSeekBarView
import co.norrilin.culture.reconnect.R

import java.io.File
import java.nio.ByteBuffer
import java.util.Locale

/**
 * Plays a video and lets the user keep a range of it. Saving cuts the range into a new file in
 * the cache and returns it as the result's data, with its path ("imagePath") and the range kept
 * ("START TRIM MS", "END TRIM MS"). When the video can't be cut here, the source is returned with
 * the range, for the upload to cut.
 */
class TrimVideoActivity : AppCompatActivity(), OnRangeSeekBarListener {

    private lateinit var videoView: VideoView
    private lateinit var rangeSeekBar: RangeSeekBarView
    private lateinit var progressBar: ProgressBarView
    private lateinit var rangeText: TextView
    private var durationMs = 0L
    private var startMs = 0L
    private var endMs = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val progressTask = object : Runnable {
        override fun run() {
            if (videoView.isPlaying) {
                if (videoView.currentPosition >= endMs) {
                    videoView.pause()
                    videoView.seekTo(startMs.toInt())
                }
                if (durationMs > 0) {
                    progressBar.updateProgress(videoView.currentPosition, durationMs.toInt(),
                            videoView.currentPosition * 100f / durationMs)
                }
            }
            handler.postDelayed(this, 100)
        }
    }

    private val source: Uri
        get() = intent.getParcelableExtra(EXTRA_URI)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trim_video)
        val strings = StringProvider.getInstance()
        videoView = findViewById(R.id.video_view)
        rangeSeekBar = findViewById(R.id.range_seek_bar)
        progressBar = findViewById(R.id.progress_bar_trim)
        rangeText = findViewById(R.id.text_view_trim_range)
        rangeSeekBar.addOnRangeSeekBarListener(progressBar)
        rangeSeekBar.addOnRangeSeekBarListener(this)

        durationMs = readDuration(source)
        endMs = durationMs
        showRange()

        findViewById<TextView>(R.id.button_trim_cancel).apply {
            text = strings.getString("Cancel")
            setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        findViewById<TextView>(R.id.button_trim_save).apply {
            text = strings.getString("Save")
            setOnClickListener { save() }
        }

        videoView.setVideoURI(source)
        videoView.setOnPreparedListener { player ->
            if (durationMs <= 0) {
                durationMs = player.duration.toLong()
                endMs = durationMs
                showRange()
            }
            videoView.seekTo(startMs.toInt())
            videoView.start()
        }
        handler.post(progressTask)
    }

    override fun onDestroy() {
        handler.removeCallbacks(progressTask)
        super.onDestroy()
    }

    /** Sets the range to keep, in milliseconds; the thumbs follow. */
    fun setRange(startMs: Long, endMs: Long) {
        this.startMs = startMs.coerceAtLeast(0)
        this.endMs = if (durationMs > 0) endMs.coerceAtMost(durationMs) else endMs
        if (durationMs > 0) {
            rangeSeekBar.setThumbValue(0, this.startMs * 100f / durationMs)
            rangeSeekBar.setThumbValue(1, this.endMs * 100f / durationMs)
        }
        showRange()
    }

    private fun showRange() {
        rangeText.text = String.format(Locale.US, "%s - %s", format(startMs), format(endMs))
    }

    private fun format(ms: Long): String {
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun readDuration(uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(this, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    private fun valueToMs(value: Float): Long = (durationMs * value / 100f).toLong()

    override fun onRangeCreated(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {}

    override fun onRangeSeek(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
        if (index == 0) startMs = valueToMs(value) else endMs = valueToMs(value)
        showRange()
    }

    override fun onRangeSeekStarted(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
        videoView.pause()
    }

    override fun onRangeSeekStopped(rangeSeekBarView: RangeSeekBarView, index: Int, value: Float) {
        onRangeSeek(rangeSeekBarView, index, value)
        videoView.seekTo(startMs.toInt())
        videoView.start()
    }

    private fun save() {
        val output = File(cacheDir, "trimmed_" + System.currentTimeMillis() + ".mp4")
        val result = Intent()
        val trimmed = try {
            trim(source, output, startMs, endMs)
        } catch (e: Exception) {
            output.delete()
            false
        }
        if (trimmed) {
            result.data = Uri.fromFile(output)
            result.putExtra("imagePath", output.absolutePath)
        } else {
            result.data = source
            result.putExtra("imagePath", intent.getStringExtra(EXTRA_PATH))
        }
        result.putExtra("START TRIM MS", startMs)
        result.putExtra("END TRIM MS", endMs)
        result.putExtra(EXTRA_IS_ADMIN, intent.getBooleanExtra(EXTRA_IS_ADMIN, false))
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * Copies the samples of every audio and video track between startMs and endMs into output. The
     * cut starts at the key frame at or before startMs, as a copy without re-encoding must.
     */
    private fun trim(uri: Uri, output: File, startMs: Long, endMs: Long): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(this, uri, null)
            muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var bufferSize = 1024 * 1024
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(android.media.MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(android.media.MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(android.media.MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            if (trackMap.isEmpty()) return false
            val endUs = if (endMs > 0) endMs * 1000 else Long.MAX_VALUE
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            muxer.start()
            var firstUs = -1L
            while (true) {
                info.offset = 0
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                val time = extractor.sampleTime
                if (time > endUs) break
                if (firstUs < 0) firstUs = time
                info.presentationTimeUs = time - firstUs
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                muxer.writeSampleData(trackMap[extractor.sampleTrackIndex]!!, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            return firstUs >= 0
        } finally {
            try {
                muxer?.release()
            } catch (e: Exception) {
            }
            extractor.release()
        }
    }

    companion object {
        private const val EXTRA_URI = "extra_video_uri"
        private const val EXTRA_PATH = "extra_video_path"
        private const val EXTRA_IS_ADMIN = "is_admin"

        fun newIntent(context: Context?, uri: Uri, path: String?, isAdmin: Boolean): Intent {
            return Intent(context, TrimVideoActivity::class.java)
                    .putExtra(EXTRA_URI, uri)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_IS_ADMIN, isAdmin)
        }
    }
}
