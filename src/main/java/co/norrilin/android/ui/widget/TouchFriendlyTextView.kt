package co.norrilin.android.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose links (clickable spans such as mentions and hashtags) answer taps without a
 * movement method. A movement method would make the whole view take every touch; here a touch
 * that lands on no link is left to the view's normal handling, so a click on the row or card
 * around the text still reaches its parent.
 */
class TouchFriendlyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var pressedSpan: ClickableSpan? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val span = findSpanAt(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = span
                if (span != null) return true
            }
            MotionEvent.ACTION_MOVE -> if (pressedSpan != null) return true
            MotionEvent.ACTION_UP -> pressedSpan?.let { pressed ->
                // The link fires only when the finger lifts on the link it went down on.
                if (span === pressed) pressed.onClick(this)
                pressedSpan = null
                return true
            }
            MotionEvent.ACTION_CANCEL -> if (pressedSpan != null) {
                pressedSpan = null
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun findSpanAt(event: MotionEvent): ClickableSpan? {
        val spanned = text as? Spanned ?: return null
        val layout = layout ?: return null
        val x = event.x.toInt() - totalPaddingLeft + scrollX
        val y = event.y.toInt() - totalPaddingTop + scrollY
        val line = layout.getLineForVertical(y)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return spanned.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
