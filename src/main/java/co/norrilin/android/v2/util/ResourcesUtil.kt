package co.norrilin.android.v2.util

import androidx.core.text.HtmlCompat

object ResourcesUtil {

    /** Texts from the server may carry simple HTML (bold names and the like). */
    fun formatText(text: String?): CharSequence =
            HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
