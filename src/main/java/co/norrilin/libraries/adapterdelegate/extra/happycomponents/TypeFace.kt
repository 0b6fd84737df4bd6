/*
 * Maps a style code to one of four fonts, creating one TypeFactory lazily on the first call and
 * reusing it for every later call.
 */
package co.norrilin.libraries.adapterdelegate.extra.happycomponents

import android.content.Context
import android.graphics.Typeface

object TypeFace {

    private var factory: TypeFactory? = null

    // Style codes: 1 = medium, 2 = bold, 3 = italic, anything else = regular
    fun getTypeface(context: Context, style: Int): Typeface {
        // The factory is built from the first context passed in, and later contexts are ignored.
        if (factory == null)
            factory = TypeFactory(context)

        var typeface = factory!!.getRegular()

        when (style) {
            0 -> typeface = factory!!.getRegular()
            1 -> typeface = factory!!.getMedium()
            2 -> typeface = factory!!.getBold()
            3 -> typeface = factory!!.getItalic()
        }

        return typeface
    }
}
