package co.norrilin.android.v2.util.textfont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import co.norrilin.android.R
import co.norrilin.libraries.adapterdelegate.extra.happycomponents.TypeFace

/**
 * Text field that takes the same app:typeface codes as TextFont (0 regular, 1 medium, 2 bold,
 * 3 italic; left out, regular) and the same fonts.
 */
class EditTextFont(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TextFont, 0, 0)
        val style = try {
            a.getInteger(R.styleable.TextFont_typeface, 0)
        } finally {
            a.recycle()
        }
        typeface = TypeFace.getTypeface(context, style)
    }
}
