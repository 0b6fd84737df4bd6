/*
 * Parses hex colour text, with or without '#', placing frontCode right after '#'; for example,
 * "FF0000" with "80" becomes "#80FF0000".
 */
package co.norrilin.android.v2.util

import android.graphics.Color

object ColorUtil {

    fun String.parseHexaToColor(frontCode: String = ""): Int = if (contains("#")) {
        Color.parseColor("#$frontCode${removePrefix("#")}")
    } else {
        Color.parseColor("#$frontCode$this")
    }
}
