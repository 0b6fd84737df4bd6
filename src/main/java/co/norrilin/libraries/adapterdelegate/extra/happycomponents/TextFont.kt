/*
 * A text view that reads an integer typeface attribute from its XML attributes, maps it to a
 * bundled font through TypeFace and turns off the extra font padding.
 */
package co.norrilin.libraries.adapterdelegate.extra.happycomponents

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import co.norrilin.libraries.adapterdelegate.R

open class TextFont(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    init {

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TextFont, 0, 0)
        // The typed array is recycled in finally, so it is released even if reading fails, and a
        // missing attribute reads as 0.
        val typeFace = try {
            a.getInteger(R.styleable.TextFont_typeface, 0)
        } finally {
            a.recycle()
        }
        setCustomFont(typeFace)
        includeFontPadding = false
    }


    private fun setCustomFont(typface: Int) {
        typeface = TypeFace.getTypeface(context, typface)
    }
}
