package co.norrilin.android.v2.util.textfont

import android.content.Context
import android.util.AttributeSet

/**
 * The app's name for the text view that takes app:typeface (0 regular, 1 medium, 2 bold,
 * 3 italic). The adapterdelegate library's TextFont does the work, so both names give the same
 * view.
 */
class TextFont(context: Context, attrs: AttributeSet) :
    co.norrilin.libraries.adapterdelegate.extra.happycomponents.TextFont(context, attrs)
