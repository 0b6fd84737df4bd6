/*
 * Loads four Roboto font files from the app's assets once, at construction, and returns the same
 * Typeface instances through plain getters.
 */
package co.norrilin.libraries.adapterdelegate.extra.happycomponents

import android.content.Context
import android.graphics.Typeface

class TypeFactory(context: Context) {

    /**
     * Each file must exist under assets/fonts, because createFromAsset runs in the constructor and
     * a missing asset makes construction throw.
     */
    private val regularTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Regular.ttf")
    private val mediumTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
    private val boldTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Bold.ttf")
    private val italicTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Italic.ttf")

    fun getRegular(): Typeface {
        return regularTypeface
    }

    fun getMedium(): Typeface {
        return mediumTypeface
    }

    fun getBold(): Typeface {
        return boldTypeface
    }

    fun getItalic(): Typeface {
        return italicTypeface
    }


}
