/*
 * Shows an animated GIF, decoded with android.graphics.Movie from a file path, shrunk to fit the
 * measure constraints and centred in the view. Setting gifResource decodes the file and asks for a
 * new layout. onMeasure then works out the scale and scaled size, and onLayout centres those
 * scaled dimensions. Each onDraw moves the playback clock forward, draws one frame and asks for
 * the next one. This keeps the animation looping for as long as the view is unpaused and the
 * visibility callbacks leave the visible flag set.
 */
package co.norrilin.android.v2.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import co.norrilin.android.R.styleable
import co.norrilin.culture.reconnect.R
import java.io.File

class GifView @JvmOverloads @SuppressLint("NewApi") constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Null until gifResource decodes a file; every drawing and measuring path checks it first.
     */
    private var movie: Movie? = null
    /**
     * Uptime in milliseconds of the first animated frame; zero means the clock has not started
     * yet.
     */
    private var startTime: Long = 0

    /**
     * Position in milliseconds within the GIF timeline, wrapped into one loop by
     * updateCurrentTime.
     */
    private var currentTime = 0
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Ratio from GIF pixels to view pixels, set by onMeasure; it is 1 or smaller, so the GIF is
     * only ever shrunk.
     */
    private var scale = 0f
    private var scaledWidth = 0
    private var scaledHeight = 0

    @Volatile
    private var paused = false
    private var visible = true

    /**
     * Forces a software layer before any drawing happens, then reads the initial paused state from
     * the styled attributes.
     */
    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val array = context.obtainStyledAttributes(attrs, styleable.GifView, defStyleAttr, R.style.Widget_GifView)
        // Reads index 1 of the GifView styleable as the starting paused flag, with false when it
        // is absent; recycle must follow so the TypedArray is released.
        paused = array.getBoolean(1, false)
        array.recycle()
    }

    /**
     * Requires movie to be non-null; onDraw only calls this after checking that.
     */
    private fun drawFrame(canvas: Canvas) {
        movie!!.setTime(currentTime)
        canvas.save()
        canvas.scale(scale, scale)
        // The canvas is already scaled, so the offsets are divided back into GIF units. With scale
        // 0.5 and offsetX 10, the GIF is drawn at x 20, which lands at 10 screen pixels.
        movie!!.draw(canvas, offsetX / scale, offsetY / scale)
        canvas.restore()
    }

    /**
     * Does nothing while the view is hidden, which stops the self-sustaining redraw loop. On API
     * 16 and later the redraw waits for the next animation frame.
     */
    @SuppressLint("NewApi")
    private fun invalidateView() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= 16) {
                postInvalidateOnAnimation()
            } else {
                invalidate()
            }
        }
    }

    /**
     * With startTime 5000, now 7300 and a duration of 1000, currentTime is 300. A GIF that reports
     * zero duration loops over a fixed 1000 ms instead, which also avoids a modulo by zero.
     */
    private fun updateCurrentTime() {
        val now = SystemClock.uptimeMillis()
        if (startTime == 0L) {
            startTime = now
        }

        val duration = movie!!.duration()
        if (duration == 0) {
            currentTime = ((now - startTime) % 1000).toInt()
        } else {
            currentTime = ((now - startTime) % duration).toInt()
        }
    }

    /**
     * Stores the file path and decodes it with Movie.decodeFile. If decoding fails, movie is null
     * and the view draws nothing at its minimum size. requestLayout re-runs onMeasure for the new
     * dimensions.
     */
    var gifResource: String = ""
        set(movieResourceId) {
            field = movieResourceId
            movie = Movie.decodeFile(File(field).absolutePath)
            requestLayout()
        }

    /**
     * Invalidates so a paused view redraws its current frame, or so the loop restarts on resume.
     * The clock keeps running while paused, so playback resumes at the elapsed position.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
        invalidateView()
    }

    override fun onDraw(canvas: Canvas) {
        if (movie != null) {
            // When unpaused, the clock advances and the next frame is requested, so onDraw keeps
            // calling itself. When paused, the last computed frame is redrawn once.
            if (!paused) {
                updateCurrentTime()
                drawFrame(canvas)
                invalidateView()
            } else {
                drawFrame(canvas)
            }
        }
    }

    /**
     * Centres the scaled GIF. For a 300-wide view and scaledWidth 200, offsetX is 50.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        offsetX = (width - scaledWidth) / 2f
        offsetY = (height - scaledHeight) / 2f
        visible = visibility == View.VISIBLE
    }

    /**
     * A GIF 400x300 with an AT_MOST width of 200 and a height limit of 600 gives scaleW 2 and
     * scaleH 1. Scale is then 0.5 and the measured size 200x150. UNSPECIFIED modes never shrink,
     * and an EXACTLY spec larger than the GIF does not enlarge it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (movie != null) {
            val movieWidth: Int = movie!!.width()
            val movieHeight: Int = movie!!.height()

            val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
            val scaleW: Float = if (widthMode != MeasureSpec.UNSPECIFIED) {
                val maximumWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
                if (movieWidth > maximumWidth) {
                    movieWidth.toFloat() / maximumWidth.toFloat()
                } else {
                    1f
                }
            } else {
                1f
            }

            val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
            val scaleH: Float = if (heightMode != MeasureSpec.UNSPECIFIED) {
                val maximumHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
                if (movieHeight > maximumHeight) {
                    movieHeight.toFloat() / maximumHeight.toFloat()
                } else {
                    1f
                }
            } else {
                1f
            }

            scale = 1f / Math.max(scaleW, scaleH)
            scaledWidth = (movieWidth * scale).toInt()
            scaledHeight = (movieHeight * scale).toInt()
            setMeasuredDimension(scaledWidth, scaledHeight)
        } else {
            setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
        }
    }

    /**
     * Screen, view and window visibility changes all update the same visible flag and nudge the
     * redraw loop.
     */
    @SuppressLint("NewApi")
    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        visible = screenState == SCREEN_STATE_ON
        invalidateView()
    }

    @SuppressLint("NewApi")
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        visible = visibility == View.VISIBLE
        invalidateView()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible = visibility == View.VISIBLE
        invalidateView()
    }
}
