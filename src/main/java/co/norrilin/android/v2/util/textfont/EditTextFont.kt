package co.norrilin.android.v2.util.textfont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import co.norrilin.android.R
import co.norrilin.android.provider.StringProvider
import co.norrilin.libraries.adapterdelegate.extra.happycomponents.TypeFace

/**
 * Text field that takes the same app:typeface codes as TextFont (0 regular, 1 medium, 2 bold,
 * 3 italic; left out, regular) and the same fonts. app:hintKey, a string key, gives the hint the
 * string provider has for it.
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
        val own = context.theme.obtainStyledAttributes(attrs, R.styleable.EditTextFont, 0, 0)
        val hintKey = try {
            own.getString(R.styleable.EditTextFont_hintKey)
        } finally {
            own.recycle()
        }
        // The provider gives the key itself for a missing string, and so does this before it is set up.
        if (hintKey != null) hint = StringProvider.getInstance()?.getString(hintKey) ?: hintKey
    }
}
