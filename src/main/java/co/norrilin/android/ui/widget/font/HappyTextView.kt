package co.norrilin.android.ui.widget.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The regular-weight text view of the older screens. It keeps the theme's font; HappyDemiTextView
 * is its heavier sibling.
 */
class HappyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
