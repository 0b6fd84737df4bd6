package co.norrilin.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A floating action button image with an on/off state. A tap flips the state, turns the icon by
 * 45 degrees (a "+" becomes an "x") and tells the OnToggleListener; toggle flips the state and the
 * icon from code without telling the listener.
 */
class FabImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface OnToggleListener {
        fun onToggle(on: Boolean)
    }

    private var toggled = false
    private var onToggleListener: OnToggleListener? = null

    init {
        setOnClickListener {
            toggle(true)
            onToggleListener?.onToggle(toggled)
        }
    }

    fun setOnToggleListener(listener: OnToggleListener?) {
        onToggleListener = listener
    }

    /** Flips the state; the icon turns with an animation when animate is true. */
    fun toggle(animate: Boolean) {
        toggled = !toggled
        val angle = if (toggled) TOGGLED_ROTATION else 0f
        animate().cancel()
        if (animate) {
            animate().rotation(angle).setDuration(ROTATION_DURATION_MS).start()
        } else {
            rotation = angle
        }
    }

    fun isToggled(): Boolean = toggled

    private companion object {
        const val TOGGLED_ROTATION = 45f
        const val ROTATION_DURATION_MS = 200L
    }
}
